/*
 * Shows a short toast of a string resource, using StatusBarCache's stored context.
 */
package unnamed;

import android.widget.Toast;

public class ToastUtils {
    public static void show(int resId) {
        Toast.makeText(StatusBarCache.context, resId, Toast.LENGTH_SHORT).show();
    }
}
