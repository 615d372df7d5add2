/*
 * A base for work on a capture session. It keeps the session, a state number and the added
 * DelegateCallbacks. The capture hooks are empty so subclasses override only what they need.
 * setState is the one place that spreads a new state: it stores it and then tells each callback,
 * which passes it to its forwarder.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * One piece of work on a capture session. The capture callbacks do nothing here; setState tells
 * the added callbacks.
 */
public abstract class CaptureAction {
    public CaptureSession session;
    public int state;
    public List<DelegateCallback> callbacks = new ArrayList<>();

    public void addCallback(DelegateCallback callback) {
        callbacks.add(callback);
    }

    public void setSession(@NonNull CaptureSession session) {
        this.session = session;
    }

    public void onCaptureStarted(@NonNull CaptureSession session, @NonNull CaptureRequest request) {
    }

    public void onCaptureProgressed(@NonNull CaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureResult result) {
    }

    public void onCaptureCompleted(@NonNull CaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
    }

    public void onCaptureBufferLost(@NonNull CaptureSession session) {
    }

    public void setState(int state) {
        this.state = state;
        // Callbacks are told in the order they were added, and a callback added twice is told
        // twice.
        for (DelegateCallback callback : callbacks) {
            callback.onStateChanged(state);
        }
    }
}
