/*
 * Wraps one CameraCaptureSession, the object CaptureAction receives through setSession and its
 * capture hooks.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

/**
 * Stands for one CameraCaptureSession.
 */
public class CaptureSession {
    public final CameraCaptureSession captureSession;

    public CaptureSession(CameraCaptureSession captureSession) {
        this.captureSession = captureSession;
    }
}
