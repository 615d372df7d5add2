/*
 * Tests the camera screen from the home screen's camera button to an open device, a failed open
 * and a closed device. Each test fills the Robolectric camera manager with a front and a back
 * camera through addCamera, grants the camera permission and starts the screen through open(). The
 * camera itself opens on the next main-looper idle, so status() idles before reading the status
 * text. A shadow of the camera manager makes the characteristics lookup throw once its static flag
 * is set, which drives the failure path.
 */
package com.talbenix.spycamera.aga;

import android.Manifest;
import static android.hardware.camera2.CameraCharacteristics.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.hardware.camera2.*;
import android.util.Size;
import android.widget.TextView;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.talbenix.spycamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import unnamed.CameraOpenCallback;

@RunWith(RobolectricTestRunner.class)
public class SpyCameraActivityTest {
    Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers one camera with the given facing, a 90-degree sensor orientation and a single
     * 4000x3000 JPEG output size.
     */
    void addCamera(String id, int facing) {
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(c).set(LENS_FACING, facing);
        shadowOf(c).set(SENSOR_ORIENTATION, 90);
        // The builder takes the internal format: 0x21 (HAL_PIXEL_FORMAT_BLOB) is what JPEG reads from.
        shadowOf(c).set(SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21, new Size(4000, 3000)).build());
        shadowOf(app.getSystemService(CameraManager.class)).addCamera(id, c);
    }

    /** Opens the screen with the Intent launch() builds; the camera opens on the next idle. */
    ActivityController<SpyCameraActivity> open() {
        // The front camera is listed first as "0", so picking "1" in the tests shows the engine
        // chooses by facing, not by list order.
        addCamera("0", LENS_FACING_FRONT);
        addCamera("1", LENS_FACING_BACK);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The screen is reached by tapping the home screen's camera entry, and the Intent it
        // starts is replayed into a fresh controller.
        SpyMainActivity home = ShellTest.openHome().get();
        home.findViewById(R.id.ll_camera).performClick();
        return Robolectric.buildActivity(SpyCameraActivity.class, shadowOf(home).getNextStartedActivity()).create().start().resume();
    }

    String status(SpyCameraActivity a) {
        // Runs the posted open and status update first; without this the text would still hold its
        // initial value.
        ShadowLooper.idleMainLooper();
        return ((TextView) a.findViewById(R.id.tv_camera_status)).getText().toString();
    }

    @Test
    public void opensBackCameraAndShowsReady() {
        SpyCameraActivity a = open().get();
        assertEquals("Camera ready", status(a));
        // The back camera "1" was chosen. State 1 is what the engine holds once ready, and 0 after
        // a failure or a close, as the other tests assert.
        assertEquals("1", a.engine.cameraId);
        assertEquals(1, a.engine.state);
        assertNotNull(a.engine.camera);
        assertNotNull(a.engine.characteristics);
        // The 4000x3000 output comes back with its sides swapped, matching the 90-degree sensor
        // orientation set in addCamera.
        assertEquals(new Size(3000, 4000), a.engine.cameraOptions.pictureSizes.get(0));
    }

    /** Stands for a camera service that refuses access once locked. */
    @Implements(CameraManager.class)
    public static class LockedCameraManager extends ShadowCameraManager {
        /**
         * Static because Robolectric creates the shadow instance itself; the test sets it
         * directly.
         */
        static boolean locked;

        @Implementation
        @Override
        protected CameraCharacteristics getCameraCharacteristics(String id) {
            // Throws the checked CameraAccessException from a method that does not declare it, by
            // way of sneaky.
            if (locked) throw LockedCameraManager.<RuntimeException>sneaky(new CameraAccessException(CameraAccessException.CAMERA_DISABLED));
            return super.getCameraCharacteristics(id);
        }

        /**
         * The cast to E is erased at runtime, so the compiler treats the throw as E
         * (RuntimeException at the call site) while the object actually thrown is the checked
         * exception.
         */
        static <E extends Throwable> E sneaky(Throwable e) throws E {
            throw (E) e;
        }
    }

    @Test
    @Config(shadows = LockedCameraManager.class)
    public void openFailuresShowTheirReason() {
        SpyCameraActivity a = open().get();
        // Set after open() returns but before any idle, so only the open that runs on the next
        // idle hits the refusal.
        LockedCameraManager.locked = true;
        // The reason shown is the exception's code, here CAMERA_DISABLED, which is 1.
        assertEquals(a.getString(R.string.camera_failed, 1), status(a));
        assertEquals(0, a.engine.state);
        assertNotNull(a.engine.camera);

        // A TaskCompletionSource completes only once, so each simulated callback gets a fresh one
        // with the activity as its listener.
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.getTask().addOnCompleteListener(a);
        // Builds the open callback directly to simulate a disconnect; the expected text carries
        // reason 3.
        new CameraOpenCallback(a.engine, source).onDisconnected(a.engine.camera);
        assertEquals(a.getString(R.string.camera_failed, 3), status(a));
        source = new TaskCompletionSource<>();
        source.getTask().addOnCompleteListener(a);
        // ERROR_CAMERA_IN_USE is 1, and that number is what the status shows.
        new CameraOpenCallback(a.engine, source).onError(a.engine.camera, CameraDevice.StateCallback.ERROR_CAMERA_IN_USE);
        assertEquals(a.getString(R.string.camera_failed, 1), status(a));
    }

    @Test
    public void leavingClosesCamera() {
        ActivityController<SpyCameraActivity> c = open();
        SpyCameraActivity a = c.get();
        status(a);
        // Kept because the engine may drop its reference when it closes the camera.
        CameraDevice device = a.engine.camera;
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
        assertEquals(0, a.engine.state);
        // A closed CameraDevice throws IllegalStateException on createCaptureRequest, which proves
        // the close happened.
        assertThrows(IllegalStateException.class, () -> device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW));
    }
}
