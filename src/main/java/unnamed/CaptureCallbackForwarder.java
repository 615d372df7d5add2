/*
 * Passes a capture action's session and each capture event on to a delegate action that the
 * subclass supplies through getDelegate(). Each method calls getDelegate() again, so events reach
 * whatever instance it returns at that moment. setSession wires a DelegateCallback onto that
 * delegate and then hands it the session.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public abstract class CaptureCallbackForwarder extends CaptureAction {
    @NonNull
    public abstract CaptureAction getDelegate();

    @Override
    public void setSession(@NonNull CaptureSession session) {
        this.session = session;
        // The callback is added before the delegate receives the session, so it is already
        // registered when the delegate's setSession runs.
        getDelegate().addCallback(new DelegateCallback(this));
        getDelegate().setSession(session);
    }

    @Override
    public void onCaptureStarted(@NonNull CaptureSession session, @NonNull CaptureRequest request) {
        getDelegate().onCaptureStarted(session, request);
    }

    @Override
    public void onCaptureProgressed(@NonNull CaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureResult result) {
        getDelegate().onCaptureProgressed(session, request, result);
    }

    @Override
    public void onCaptureCompleted(@NonNull CaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
        getDelegate().onCaptureCompleted(session, request, result);
    }

    @Override
    public void onCaptureBufferLost(@NonNull CaptureSession session) {
        getDelegate().onCaptureBufferLost(session);
    }
}
