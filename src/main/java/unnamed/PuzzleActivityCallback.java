package unnamed;

import com.talbenix.spycamera.aga.SpyFreePuzzleActivity;

/**
 * Told by the board when it is solved; ends the puzzle on the host's main-looper handler.
 */
public class PuzzleActivityCallback {
    public final SpyFreePuzzleActivity host;

    public PuzzleActivityCallback(SpyFreePuzzleActivity host) {
        this.host = host;
    }

    public void onSolved(PuzzleInfo info) {
        host.getHandler().post(new FinishActivityRunnable(this, info));
    }
}
