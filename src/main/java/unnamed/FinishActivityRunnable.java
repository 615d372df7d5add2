/*
 * Leaves the current puzzle screen. It calls PuzzlePrefs.save with data.key, the host's puzzleId
 * and false, lets the host clean up, starts SpyFreePuzzleActivity for the same puzzleId with the
 * host's context, and then finishes the host.
 */
package unnamed;

import com.talbenix.spycamera.aga.SpyFreePuzzleActivity;

public class FinishActivityRunnable implements Runnable {
    public final PuzzleActivityCallback callback;

    public final PuzzleInfo data;

    public FinishActivityRunnable(PuzzleActivityCallback callback, PuzzleInfo data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        PuzzlePrefs.save(data.key, callback.host.puzzleId, false);

        callback.host.cleanUp();

        SpyFreePuzzleActivity.start(callback.host.getHostContext(), callback.host.puzzleId);

        callback.host.finish();
    }
}
