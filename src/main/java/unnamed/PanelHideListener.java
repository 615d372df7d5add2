package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.talbenix.spycamera.aga.SpyPhotosActivity;

/**
 * Takes the folder panel out of the layout once its hide animation has played.
 */
public class PanelHideListener extends AnimatorListenerAdapter {
    public final SpyPhotosActivity activity;

    public PanelHideListener(SpyPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SpyPhotosActivity.getBottomPanel(activity).setVisibility(View.GONE);
    }
}
