package unnamed;

/**
 * A camera failure; reason 0 unknown, 1 failed to connect, 3 disconnected.
 */
public class CameraException extends RuntimeException {
    public final int reason;

    public CameraException(int reason) {
        super("Camera failed, reason " + reason);
        this.reason = reason;
    }
}
