package unnamed;

import android.app.Activity;

/**
 * Stand-in for the ad service's loader: no ad network is reached. It only records that it was
 * asked to load and to release, so the home screen's ad lifecycle can run.
 */
public class AdLoader {
    public final Activity activity;
    public boolean loaded;
    public boolean released;

    public AdLoader(Activity activity, boolean autoShow, boolean fullScreen) {
        this.activity = activity;
    }

    public void load() {
        loaded = true;
    }

    public void release() {
        released = true;
    }
}
