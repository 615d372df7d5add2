/*
 * The title bar back listener that BaseActivity.onCreate attaches, holding the screen it serves.
 */
package unnamed;

import com.talbenix.spycamera.atea.SpyTitleBar;

public class BackHandler implements SpyTitleBar.OnBackListener {
    public final BaseActivity owner;

    public BackHandler(BaseActivity owner) {
        this.owner = owner;
    }
}
