/*
 * Tests that SpyColorView lays an SV bar under its colour wheel and passes colour changes only to
 * the listener currently set. setColor and moves of the bar both update the picker and notify that
 * listener. Replacing the listener, clearing it to null or setting one that overrides nothing all
 * stop updates reaching earlier listeners.
 */
package com.talbenix.spycamera.atea;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Color;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;
import com.talbenix.spycamera.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SpyColorViewTest {
    /**
     * One onColorChanged(int) serves both listener interfaces and records the last colour.
     */
    static class L implements SpyColorView.OnColorChangedListener, ColorPicker.OnColorChangedListener {
        int got;
        public void onColorChanged(int c) { got = c; }
    }

    static SpyColorView open() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        SpyColorView v = new SpyColorView(a);
        a.setContentView(v);
        ShadowLooper.idleMainLooper();
        return v;
    }

    @Test
    public void colourChangesReachOnlyTheCurrentListener() {
        SpyColorView v = open();
        SVBar bar = v.findViewById(R.id.sv_bar);
        // The bar lies under the wheel and spans most of the view.
        assertTrue(bar.getTop() >= v.colorPicker.getBottom());
        assertTrue(bar.getWidth() > v.getWidth() / 2);
        L first = new L(), second = new L();
        v.setOnColorChangedListener(first);
        v.setColor(Color.RED);
        assertEquals(Color.RED, v.colorPicker.getColor());
        assertEquals(Color.RED, first.got);
        // The SV bar drives the picker.
        bar.setValue(0.5f);
        int dark = v.colorPicker.getColor();
        assertNotEquals(Color.RED, dark);
        assertEquals(dark, first.got);

        v.setOnColorChangedListener(second);
        v.setColor(Color.BLUE);
        // first no longer hears changes once second replaces it.
        assertEquals(dark, first.got);
        assertEquals(Color.BLUE, second.got);
        v.setOnColorChangedListener(null);
        v.setColor(Color.GREEN);
        // The anonymous listener overrides nothing, so the interface method must have a default
        // body; neither it nor null lets GREEN or RED reach second.
        v.setOnColorChangedListener(new SpyColorView.OnColorChangedListener() { });
        v.setColor(Color.RED);
        assertEquals(Color.BLUE, second.got);
    }
}
