package unnamed;

/**
 * Added to a forwarder's delegate: the delegate's new state becomes the forwarder's.
 */
public class DelegateCallback {
    public final CaptureCallbackForwarder forwarder;

    public DelegateCallback(CaptureCallbackForwarder forwarder) {
        this.forwarder = forwarder;
    }

    public void onStateChanged(int state) {
        forwarder.setState(state);
    }
}
