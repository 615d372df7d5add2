/*
 * Applies the Cartoon filter. It blurs the picture through the cartoon screen, then rewrites the
 * blurred bitmap's pixels in place.
 */
package unnamed;

import android.graphics.Bitmap;

import com.talbenix.spycamera.aga.SpyCartoonActivity;

/**
 * Cartoon: a light blur, then each channel posterised to four levels (0, 85, 170, 255).
 */
public class FirstFilter {
    public final SpyCartoonActivity activity;

    public FirstFilter(SpyCartoonActivity activity) {
        this.activity = activity;
    }

    public Bitmap apply(Bitmap source) {
        Bitmap result = activity.boxBlur(source, 2);
        int w = result.getWidth(), h = result.getHeight();
        int[] pixels = new int[w * h];
        result.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Keeps alpha and, for each channel, only the top two bits, multiplied by 85. For
            // example, red 200 (binary 11001000) becomes 3 * 85 = 255, and red 100 (01100100)
            // becomes 85.
            pixels[i] = (p & 0xff000000) | ((p >> 22 & 3) * 85 << 16) | ((p >> 14 & 3) * 85 << 8) | (p >> 6 & 3) * 85;
        }
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }
}
