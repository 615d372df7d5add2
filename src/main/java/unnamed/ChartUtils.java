package unnamed;

public final class ChartUtils {

    /**
     * Density-independent pixels to pixels, rounded.
     */
    public static int dp2px(float density, int dp) {
        return lecho.lib.hellocharts.util.ChartUtils.dp2px(density, dp);
    }
}
