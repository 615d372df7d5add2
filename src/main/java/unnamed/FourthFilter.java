/*
 * Applies the Negative filter by passing the bitmap to the cartoon screen's invertColors and
 * returning that result.
 */
package unnamed;

import android.graphics.Bitmap;

import com.talbenix.spycamera.aga.SpyCartoonActivity;

/**
 * Negative: the RGB of every pixel inverted.
 */
public class FourthFilter {
    public final SpyCartoonActivity activity;

    public FourthFilter(SpyCartoonActivity activity) {
        this.activity = activity;
    }

    public Bitmap apply(Bitmap source) {
        return activity.invertColors(source);
    }
}
