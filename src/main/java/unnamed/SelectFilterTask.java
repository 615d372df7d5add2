package unnamed;

import android.graphics.Bitmap;
import android.widget.TextView;

import com.talbenix.spycamera.R;
import com.talbenix.spycamera.aga.SpyCartoonActivity;

import java.util.List;

/**
 * Runs on the executor: computes the filter of the label's index (its view id), then on the main
 * thread shows it and highlights that label. Before the sweep is done it only hides the loading.
 */
public class SelectFilterTask implements Runnable {
    public final SpyCartoonActivity activity;
    public final TextView label;

    public SelectFilterTask(SpyCartoonActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void run() {
        if (!SpyCartoonActivity.isDone(activity)) {
            activity.runOnUiThread(activity::hideLoading);
            return;
        }
        Bitmap result = activity.applyFilter(SpyCartoonActivity.cachedBitmap, label.getId());
        if (Thread.currentThread().isInterrupted()) return;
        activity.runOnUiThread(() -> {
            SpyCartoonActivity.getPreviewView(activity).setImageBitmap(result);
            List<TextView> labels = SpyCartoonActivity.getThumbnailLabels(activity);
            for (TextView other : labels) {
                other.setTextColor(activity.getResources().getColor(
                        other == label ? R.color.filter_label_selected : R.color.filter_label_plain));
            }
            activity.hideLoading();
        });
    }
}
