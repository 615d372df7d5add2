/*
 * Renders column chart data into a 200x90 bitmap under Robolectric native graphics and checks the
 * computed viewport, pixel colours at chosen points, the label drawing and touch selection. Each
 * test first fills data through column(). It then calls open(), which sizes the content rect,
 * builds the renderer over the shared computator and data, initializes it and draws once.
 */
package unnamed;

import static android.graphics.Color.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import lecho.lib.hellocharts.model.Viewport;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColumnChartRendererTest {
    ChartComputator cc = new ChartComputator();
    ColumnChartData data = new ColumnChartData();
    ColumnChartRenderer r;
    Bitmap bm = Bitmap.createBitmap(200, 90, Bitmap.Config.ARGB_8888);

    /**
     * Adds the new column to data as a side effect, so every column must be added before open()
     * draws.
     */
    Column column(ColumnValue... values) {
        Column c = new Column();
        c.values.addAll(java.util.Arrays.asList(values));
        data.columns.add(c);
        return c;
    }

    void open() {
        cc.contentRect.set(0, 0, 200, 90);
        // The suppliers hand back the test's own cc and data objects, so the viewport the renderer
        // computes can be read straight from cc afterwards.
        r = new ColumnChartRenderer(RuntimeEnvironment.getApplication(), () -> cc, () -> data);
        r.initialize();
        r.draw(new Canvas(bm));
    }

    @Test
    public void spreadColumnsWithLabel() {
        column(new ColumnValue(6, RED), new ColumnValue(-3, BLUE));
        column(new ColumnValue(2, GREEN)).hasLabels = true;
        open();
        // Two columns at x 0 and 1 give the half-unit margins on each side; top and bottom are the
        // largest and smallest values over all columns, 6 and -3.
        assertEquals(new Viewport(-0.5f, 6, 1.5f, -3), cc.currentViewport);
        // 10px a unit, baseline at y 60; column 0 spans x 12.5..87.5 in two halves
        assertEquals(RED, bm.getPixel(30, 30));
        assertEquals(BLUE, bm.getPixel(70, 80));
        // Zero is a transparent pixel: column 0's right half holds the negative blue value, so
        // above the baseline there is nothing drawn.
        assertEquals(0, bm.getPixel(70, 30));
        assertEquals(GREEN, bm.getPixel(150, 50));
        // label "2" above the green column: dark background with white text
        int dark = new ColumnValue(2, GREEN).darkenColor, bg = 0, text = 0;
        for (int x = 112; x < 188; x++)
            for (int y = 0; y < 36; y++) {
                if (bm.getPixel(x, y) == dark) bg++;
                if (bm.getPixel(x, y) == WHITE) text++;
            }
        // Counting pixels over the band above the green column avoids depending on exact glyph
        // positions.
        assertTrue(bg > 50 && text > 5);
    }

    @Test
    public void stackedColumnsTouchAndHighlight() {
        data.isStacked = true;
        data.fillRatio = 1.5f; // columns overlap for x 75..125
        column(new ColumnValue(3, RED), new ColumnValue(-2, GREEN), new ColumnValue(4, BLUE));
        column(new ColumnValue(1, YELLOW));
        open();
        // With stacking, top is the sum of column 0's positives, 3 + 4 = 7, and bottom the sum of
        // its negatives, -2.
        assertEquals(new Viewport(-0.5f, 7, 1.5f, -2), cc.currentViewport);
        // baseline at y 70: 0..3 red, 3..7 blue, 0..-2 green
        assertEquals(RED, bm.getPixel(50, 55));
        assertEquals(BLUE, bm.getPixel(50, 20));
        assertEquals(GREEN, bm.getPixel(50, 80));
        assertEquals(RED, bm.getPixel(73, 65));

        // A point lying on column 0's baseline is not counted as a hit.
        assertFalse(r.checkTouch(50, 70));
        // both columns hold the point: the later one wins
        assertTrue(r.checkTouch(100, 65));
        // firstIndex is the column and secondIndex the value within it; column 1 has a single
        // value, hence 0.
        assertEquals(1, r.selectedValue.firstIndex);
        assertEquals(0, r.selectedValue.secondIndex);
        r.draw(new Canvas(bm));
        // drawn again darker and 4px wider
        assertEquals(new ColumnValue(1, YELLOW).darkenColor, bm.getPixel(73, 65));
    }
}
