/*
 * Reads one camera's stream configuration map and lists every JPEG output size it offers.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * What the camera offers: its JPEG sizes, width and height swapped when flip is set.
 */
public class CameraOptions {
    public List<Size> pictureSizes = new ArrayList<>();

    public CameraOptions(CameraManager manager, String cameraId, boolean flip) throws CameraAccessException {
        StreamConfigurationMap map = manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        for (Size size : map.getOutputSizes(ImageFormat.JPEG)) {
            // With flip set, each size is stored turned, so 4000x3000 becomes 3000x4000. This
            // matches a frame that CameraAngles.isFlipped reports as rotated by 90 or 270 degrees.
            pictureSizes.add(flip ? new Size(size.getHeight(), size.getWidth()) : size);
        }
    }
}
