package unnamed;

/**
 * The default decoder settings. There is nothing to set.
 */
public final class DecoderDefaultsImpl implements DecoderDefaults {
}
