package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.talbenix.spycamera.aga.SpyPhotosActivity;

/**
 * Once the media scanner has indexed a new capture, the photo lists are loaded again on the main
 * thread.
 */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final SpyPhotosActivity activity;

    public ScanCompletedListener(SpyPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        activity.runOnUiThread(() -> SpyPhotosActivity.getScanner(activity)
                .load(activity, SpyPhotosActivity.getScanCallback(activity)));
    }
}
