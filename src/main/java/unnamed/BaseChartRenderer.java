package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import lecho.lib.hellocharts.util.ChartUtils;

/**
 * What every chart renderer shares: the computator, the value labels and the selected value.
 */
public abstract class BaseChartRenderer {

    public float density;
    public ChartComputator computator;
    public Paint labelPaint = new Paint();
    public Paint labelBackgroundPaint = new Paint();
    public Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    // Padding inside a label and its offset from the column, in pixels.
    public int labelPadding;
    public int labelOffset;
    // Formatters write label text at the end of this buffer.
    public char[] labelBuffer = new char[64];
    public RectF labelBackgroundRect = new RectF();
    public SelectedValue selectedValue = new SelectedValue();
    public boolean isViewportCalculationEnabled = true;

    public BaseChartRenderer(Context context, Chart chart) {
        density = context.getResources().getDisplayMetrics().density;
        computator = chart.getChartComputator();
        labelPadding = ChartUtils.dp2px(density, 4);
        labelOffset = labelPadding;
        // Labels are bold white 12dp text on a filled background.
        labelPaint.setAntiAlias(true);
        labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(ChartUtils.dp2px(density, 12));
        labelBackgroundPaint.setAntiAlias(true);
    }

    /**
     * Takes the label font metrics and clears the selection.
     */
    public void initialize() {
        labelPaint.getFontMetricsInt(fontMetrics);
        selectedValue.clear();
    }

    public boolean isTouched() {
        return selectedValue.firstIndex >= 0 && selectedValue.secondIndex >= 0;
    }

    /**
     * Fills labelBackgroundRect with the given colour and writes the text inside it, padded.
     */
    public void drawLabelTextAndBackground(Canvas canvas, char[] text, int start, int count,
            int backgroundColor) {
        labelBackgroundPaint.setColor(backgroundColor);
        canvas.drawRect(labelBackgroundRect, labelBackgroundPaint);
        canvas.drawText(text, start, count, labelBackgroundRect.left + labelPadding,
                labelBackgroundRect.bottom - labelPadding, labelPaint);
    }

    public abstract void draw(Canvas canvas);

    public abstract boolean checkTouch(float touchX, float touchY);

    public abstract void calculateViewport();

    public abstract void drawUnclipped(Canvas canvas);

    public abstract void onChartSizeChanged();
}
