package unnamed;

import com.talbenix.spycamera.aga.SpyMainActivity;
import com.talbenix.spycamera.aga.SpyWelcomeActivity;

/**
 * Posted by the splash screen: opens the home screen and closes the splash.
 */
public class WelcomeDelayTask implements Runnable {
    public final SpyWelcomeActivity activity;

    public WelcomeDelayTask(SpyWelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SpyMainActivity.launch(activity);
        activity.finish();
    }
}
