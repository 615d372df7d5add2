package unnamed;

import android.content.Context;

/**
 * Status bar height, read once by SpyTitleBar (0 until then), and the application context it is
 * read with, set by BaseActivity.
 */
public class StatusBarCache {
    public static int height;
    public static Context context;
}
