/*
 * Returns a new full-colour copy of the picture with stronger colours, leaving the source as it
 * was.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Vivid: saturation raised to 1.6 times.
 */
public class SeventhFilter {
    public Bitmap apply(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // A value of 1 keeps colours as they are and 0 makes them gray; 1.6 pushes them further
        // from gray.
        matrix.setSaturation(1.6f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0.0f, 0.0f, paint);
        return result;
    }
}
