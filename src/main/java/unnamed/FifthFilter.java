/*
 * Applies the Mono filter by passing the bitmap to the cartoon screen's toGrayscale and returning
 * that result unchanged.
 */
package unnamed;

import android.graphics.Bitmap;

import com.talbenix.spycamera.aga.SpyCartoonActivity;

/**
 * Mono: the picture in grayscale.
 */
public class FifthFilter {
    public final SpyCartoonActivity activity;

    public FifthFilter(SpyCartoonActivity activity) {
        this.activity = activity;
    }

    public Bitmap apply(Bitmap source) {
        return activity.toGrayscale(source);
    }
}
