/*
 * start chooses a camera, writes the sensor and display angles into angles, and asks CameraManager
 * to open it. Callbacks arrive on the main-looper handler. CameraOpenCallback gets this engine and
 * the task source, and uses the static setters and getters to store the device, characteristics
 * and state. An error thrown while starting is turned into a reason by createCameraException, and
 * an error code from the device callback by createErrorException. stop closes the device and marks
 * the engine closed.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Opens and closes one camera through Android's CameraManager. start() picks the back camera (else
 * the first); CameraOpenCallback completes the returned task. Reasons of CameraException: 0 unknown,
 * 1 failed to connect, 3 disconnected.
 */
public class CameraEngine {
    public static final Logger LOG = new Logger("CameraEngine");

    public Context context;
    public CameraManager manager;
    /**
     * openCamera delivers its callbacks through this handler, so they run on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public String cameraId;
    public CameraDevice camera;
    public CameraCharacteristics characteristics;
    public CameraOptions cameraOptions;
    public CameraAngles angles = new CameraAngles();
    /**
     * 1 open, 0 closed.
     */
    public int state;

    public CameraEngine(Context context) {
        this.context = context;
        this.manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public Task<Void> start() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        try {
            String[] ids = manager.getCameraIdList();
            // The first listed id is the fallback when no back-facing lens is found.
            cameraId = ids[0];
            for (String id : ids) {
                // The first back-facing id wins and ends the loop.
                if (manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK) {
                    cameraId = id;
                    break;
                }
            }
            // The sensor orientation in degrees (0, 90, 180 or 270), which CameraAngles compares
            // with the display.
            angles.sensorOffset = manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.SENSOR_ORIENTATION);
            // getRotation returns 0 to 3 for the Surface.ROTATION constants, and multiplying by 90
            // gives degrees. For example, ROTATION_90 (1) becomes 90, and ROTATION_270 (3) becomes
            // 270.
            angles.displayOffset = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation() * 90;
            // The outcome arrives later through CameraOpenCallback, which completes the source
            // this method returns.
            manager.openCamera(cameraId, new CameraOpenCallback(this, source), handler);
        } catch (CameraAccessException e) {
            // trySetException does nothing if the task has already been completed.
            source.trySetException(createCameraException(this, e));
        }
        return source.getTask();
    }

    public void stop() {
        // The null check makes a repeated stop, or a stop before the device opens, harmless.
        if (camera != null) {
            camera.close();
            camera = null;
        }
        state = 0;
    }

    public static void setCamera(CameraEngine owner, CameraDevice camera) {
        owner.camera = camera;
    }

    public static void setCharacteristics(CameraEngine owner, CameraCharacteristics characteristics) {
        owner.characteristics = characteristics;
    }

    public static CameraManager getManager(CameraEngine owner) {
        return owner.manager;
    }

    public static String getCameraId(CameraEngine owner) {
        return owner.cameraId;
    }

    public static void setState(CameraEngine owner, int state) {
        owner.state = state;
    }

    public static CameraException createCameraException(CameraEngine owner, CameraAccessException e) {
        // Groups the access error into a reason. For example, CAMERA_IN_USE gives 1,
        // CAMERA_DISCONNECTED gives 3, and any code not listed gives 0.
        switch (e.getReason()) {
            case CameraAccessException.CAMERA_DISABLED:
            case CameraAccessException.CAMERA_IN_USE:
            case CameraAccessException.MAX_CAMERAS_IN_USE:
                return new CameraException(1);
            case CameraAccessException.CAMERA_DISCONNECTED:
            case CameraAccessException.CAMERA_ERROR:
                return new CameraException(3);
            default:
                return new CameraException(0);
        }
    }

    /**
     * Maps a CameraDevice.StateCallback error code to a reason.
     */
    public static CameraException createErrorException(CameraEngine owner, int error) {
        // For example, ERROR_CAMERA_DEVICE gives 1, ERROR_CAMERA_SERVICE gives 3, and any other
        // code gives 0.
        switch (error) {
            case CameraDevice.StateCallback.ERROR_CAMERA_IN_USE:
            case CameraDevice.StateCallback.ERROR_MAX_CAMERAS_IN_USE:
            case CameraDevice.StateCallback.ERROR_CAMERA_DISABLED:
            case CameraDevice.StateCallback.ERROR_CAMERA_DEVICE:
                return new CameraException(1);
            case CameraDevice.StateCallback.ERROR_CAMERA_SERVICE:
                return new CameraException(3);
            default:
                return new CameraException(0);
        }
    }

    /**
     * Writes to android.util.Log; level 0 verbose, 1 info, 2 warning, 3 error.
     */
    public static class Logger {
        public final String tag;

        public Logger(String tag) {
            this.tag = tag;
        }

        public void log(int level, String... parts) {
            // level indexes the priority table, so level 2 logs at Log.WARN; a level outside 0 to
            // 3 throws ArrayIndexOutOfBoundsException. The parts are joined with spaces, so
            // ("open", "0") is logged as "open 0".
            Log.println(new int[]{Log.VERBOSE, Log.INFO, Log.WARN, Log.ERROR}[level], tag, TextUtils.join(" ", parts));
        }
    }
}
