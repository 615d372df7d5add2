package unnamed;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import com.talbenix.spycamera.atea.SpyColorTextView;

/**
 * Posted by SpyColorTextView: moves a light band across the text, one step per run, for as long as
 * the view lives.
 */
public class ShiftTask implements Runnable {
    public final SpyColorTextView view;

    public ShiftTask(SpyColorTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        int width = view.getMeasuredWidth();
        int shift = SpyColorTextView.getShift(view);
        int color = view.getCurrentTextColor();
        // One width long, starting at shift and repeated, so the band wraps round without a seam.
        SpyColorTextView.setGradient(view, new LinearGradient(shift, 0, shift + width, 0,
                new int[]{color, Color.WHITE, color}, null, Shader.TileMode.REPEAT));
        // 10 px a step, back to 0 once past the width (also while the view is not laid out yet).
        shift += 10;
        SpyColorTextView.setShift(view, shift > width ? 0 : shift);
        view.invalidate();
        view.postDelayed(this, 50);
    }
}
