package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Base of the app's code-built views.
 */
public abstract class BaseView extends View {
    public BaseView(Context context) {
        super(context);
    }
}
