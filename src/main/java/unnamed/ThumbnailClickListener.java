package unnamed;

import android.view.View;
import android.widget.TextView;

import com.talbenix.spycamera.aga.SpyCartoonActivity;

/**
 * A tap on a strip entry shows the filter of its label.
 */
public class ThumbnailClickListener implements View.OnClickListener {
    public final SpyCartoonActivity activity;
    public final TextView label;

    public ThumbnailClickListener(SpyCartoonActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        SpyCartoonActivity.runLoad(activity, label);
    }
}
