/*
 * Turns a picture into pure black and white by thresholding the activity's grayscale result in
 * place, and returns that same bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.talbenix.spycamera.aga.SpyCartoonActivity;

/**
 * Comic: grayscale, then black below mid-gray (128) and white from it up.
 */
public class SecondFilter {
    public final SpyCartoonActivity activity;

    public SecondFilter(SpyCartoonActivity activity) {
        this.activity = activity;
    }

    public Bitmap apply(Bitmap source) {
        Bitmap result = activity.toGrayscale(source);
        int w = result.getWidth(), h = result.getHeight();
        int[] pixels = new int[w * h];
        result.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            // Only the green channel is read: green 127 becomes black and 128 becomes white. Alpha
            // is lost, since both colours are opaque.
            pixels[i] = Color.green(pixels[i]) < 128 ? Color.BLACK : Color.WHITE;
        }
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }
}
