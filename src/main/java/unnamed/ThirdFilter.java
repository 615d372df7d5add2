package unnamed;

import android.graphics.Bitmap;

import com.talbenix.spycamera.aga.SpyCartoonActivity;

/**
 * Colour pencil: the sketch steps in colour, the picture dodged by its blurred inverse.
 */
public class ThirdFilter {
    public final SpyCartoonActivity activity;

    public ThirdFilter(SpyCartoonActivity activity) {
        this.activity = activity;
    }

    public Bitmap apply(Bitmap source) {
        return activity.blendWith(activity.boxBlur(activity.invertColors(source), 7), source);
    }
}
