/*
 * Exposes one shared default instance, created once when the interface is initialized.
 */
package unnamed;

public interface DecoderDefaults {
    DecoderDefaults DEFAULT = new DecoderDefaultsImpl();
}
