/*
 * Converts values to pixels by linear scaling between currentViewport and contentRect. maxViewport
 * is only stored here.
 */
package unnamed;

import android.graphics.Rect;

import lecho.lib.hellocharts.model.Viewport;

/**
 * Maps chart values to pixels of contentRect through the current viewport (y grows upwards in
 * values, downwards in pixels).
 */
public class ChartComputator {

    public Rect contentRect = new Rect();
    public Viewport maxViewport = new Viewport();
    public Viewport currentViewport = new Viewport();

    public float computeRawX(float valueX) {
        // For example, with contentRect left 0 and width 100, and a viewport from 0 to 10, value 5
        // maps to 0 + 5 * 100 / 10 = 50.
        return contentRect.left
                + (valueX - currentViewport.left) * contentRect.width() / currentViewport.width();
    }

    public float computeRawY(float valueY) {
        // Measured up from the bottom. With contentRect bottom 200 and height 200, and a viewport
        // from 0 to 10, value 5 maps to 200 - 5 * 200 / 10 = 100.
        return contentRect.bottom
                - (valueY - currentViewport.bottom) * contentRect.height() / currentViewport.height();
    }

    public Viewport getVisibleViewport() {
        return currentViewport;
    }

    public void setMaxViewport(Viewport viewport) {
        maxViewport.set(viewport);
    }

    public void setCurrentViewport(Viewport viewport) {
        currentViewport.set(viewport);
    }
}
