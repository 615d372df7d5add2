/*
 * Tests that SpyColorTextView draws its text centred with a light shimmer band and moves that band
 * on a timer. open() puts a 300x100 view with black "WWWW" at size 40 into an activity and lets
 * 100 ms of frames run. draw() renders the view into a bitmap, and the test reads its pixels and
 * the view's shift field.
 */
package com.talbenix.spycamera.atea;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.*;
import android.view.ViewGroup.LayoutParams;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpyColorTextViewTest {
    static SpyColorTextView open() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        SpyColorTextView v = new SpyColorTextView(a, null);
        v.setText("WWWW");
        v.setTextSize(40);
        v.setTextColor(Color.BLACK);
        a.setContentView(v, new LayoutParams(300, 100));
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        return v;
    }

    static Bitmap draw(SpyColorTextView v) {
        Bitmap b = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    @Test
    public void shimmerMovesThroughCentredText() {
        SpyColorTextView v = open();
        Bitmap b = draw(v);
        // l and r track the leftmost and rightmost drawn (non-transparent) columns.
        int l = 300, r = 0;
        boolean light = false;
        for (int x = 0; x < 300; x++)
            for (int y = 0; y < 100; y++) {
                int p = b.getPixel(x, y);
                if (Color.alpha(p) == 0) continue;
                l = Math.min(l, x);
                r = Math.max(r, x);
                // Black text only turns red above 200 where the shimmer lightens it.
                light |= Color.red(p) > 200;
            }
        assertTrue(light);
        // The text spans more than 100 px and its left and right margins differ by under 5 px, so
        // it is centred.
        assertTrue(r - l > 100 && Math.abs(l - (299 - r)) < 5);

        int shift = v.shift;
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Every 50 ms the shift grows by 10.
        assertEquals(shift + 10, v.shift);
        assertFalse(b.sameAs(draw(v)));
        // From 295 the next step would go past 300, and the shift wraps back to 0.
        v.shift = 295;
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(0, v.shift);
    }
}
