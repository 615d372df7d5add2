/*
 * Completes a TaskCompletionSource with the outcome of opening a camera. On open it records the
 * device on the CameraEngine, loads the device's characteristics and options, sets the engine
 * state and then succeeds; a disconnection or an error fails the task instead. The try* calls only
 * complete a task that is not yet complete, so a later callback cannot overwrite an earlier
 * result.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.TaskCompletionSource;

public class CameraOpenCallback extends CameraDevice.StateCallback {
  public final TaskCompletionSource taskSource;
  public final CameraEngine owner;

  public CameraOpenCallback(CameraEngine owner, TaskCompletionSource taskSource) {
    this.owner = owner;
    this.taskSource = taskSource;
  }

  @Override
  public void onOpened(@NonNull CameraDevice camera) {
    // Stored before the try block, so the engine keeps the device even if reading its
    // characteristics then fails.
    CameraEngine.setCamera(owner, camera);

    try {
      CameraEngine.LOG.log(1, "createCamera:", "Applying default parameters.");
      CameraEngine.setCharacteristics(owner, CameraEngine.getManager(owner).getCameraCharacteristics(CameraEngine.getCameraId(owner)));

      boolean flip = owner.angles.isFlipped(AngleReference.SENSOR, AngleReference.VIEW);
      owner.cameraOptions = new CameraOptions(CameraEngine.getManager(owner), CameraEngine.getCameraId(owner), flip);

      CameraEngine.setState(owner, 1);
    } catch (CameraAccessException e) {
      taskSource.trySetException(CameraEngine.createCameraException(owner, e));
      // Returning skips the trySetResult below, so a failed open reports only the exception.
      return;
    }
    taskSource.trySetResult(null);
  }

  @Override
  public void onDisconnected(@NonNull CameraDevice camera) {
    taskSource.trySetException(new CameraException(3));
  }

  @Override
  public void onError(@NonNull CameraDevice camera, int error) {
    taskSource.trySetException(CameraEngine.createErrorException(owner, error));
  }
}
