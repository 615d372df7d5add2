package unnamed;

import com.talbenix.spycamera.aga.SpyFreePuzzleActivity;

public class FinishActivityRunnable implements Runnable {
    public final PuzzleActivityCallback activity;

    public final PuzzleInfo data;

    public FinishActivityRunnable(PuzzleActivityCallback activity, PuzzleInfo data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        // The flag is stored before cleanup and before the next activity starts, so that activity
        // can already read it.
        PuzzlePrefs.save(data.key, activity.host.puzzleId, false);

        activity.host.cleanUp();

        SpyFreePuzzleActivity.start(activity.host.getHostContext(), activity.host.puzzleId);

        // The host finishes last, after the next activity was launched from its context.
        activity.host.finish();
    }
}
