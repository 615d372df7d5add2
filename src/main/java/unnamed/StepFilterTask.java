/*
 * Steps the filter selection one label either way, finding the current label by its highlight
 * colour.
 */
package unnamed;

import android.widget.TextView;

import com.talbenix.spycamera.R;
import com.talbenix.spycamera.aga.SpyCartoonActivity;

import java.util.List;

/**
 * Next / previous button: selects the label beside the highlighted one, kept within the strip.
 */
public class StepFilterTask implements Runnable {
    public final SpyCartoonActivity activity;
    public final boolean next;

    public StepFilterTask(SpyCartoonActivity activity, boolean next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void run() {
        if (!SpyCartoonActivity.isDone(activity)) {
            activity.runOnUiThread(activity::hideLoading);
            return;
        }
        List<TextView> labels = SpyCartoonActivity.getThumbnailLabels(activity);
        int selected = activity.getResources().getColor(R.color.filter_label_selected);
        int index = 0;
        for (TextView label : labels) {
            // A label's id is its index. If no label is highlighted, index stays 0; if several
            // match, the last one wins.
            if (label.getCurrentTextColor() == selected) index = label.getId();
        }
        // With 5 labels, next from 4 stays at 4 and previous from 0 stays at 0.
        index = Math.max(0, Math.min(labels.size() - 1, next ? index + 1 : index - 1));
        // Called directly rather than posted, so it runs on this same thread.
        new SelectFilterTask(activity, labels.get(index)).run();
    }
}
