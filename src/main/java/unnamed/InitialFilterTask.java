package unnamed;

import com.talbenix.spycamera.aga.SpyCartoonActivity;

/**
 * Runs on the executor: computes filter 0, then on the main thread hides the loading and starts
 * the reveal.
 */
public class InitialFilterTask implements Runnable {
    public final SpyCartoonActivity activity;

    public InitialFilterTask(SpyCartoonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SpyCartoonActivity.backgroundBitmap = activity.applyFilter(SpyCartoonActivity.cachedBitmap, 0);
        // Cancelled (screen left): nothing to show.
        if (Thread.currentThread().isInterrupted()) return;
        activity.runOnUiThread(() -> {
            activity.hideLoading();
            SpyCartoonActivity.getRevealContainer(activity).addView(activity.new RevealView(activity));
        });
    }
}
