/*
 * Draws a column chart on a Canvas and finds which column value a touch hits, using data from a
 * ColumnChartDataProvider. initialize copies the data's fill ratio and base value into columnWidth
 * and baseline and may compute the viewport, so it must run before draw or checkTouch. Both draw
 * and checkTouch walk every column through drawColumnsSpread or drawColumnsStacked. These place
 * each value in the shared columnRect via setColumnRect and then act on it by mode: 0 draws, 1
 * hit-tests against touchPoint, 2 draws the highlight. checkTouch fills selectedValue, and the
 * highlight pass in draw reads it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;

public class ColumnChartRenderer extends BaseChartRenderer {

    public ColumnChartDataProvider dataProvider;
    /**
     * Spacing in pixels (1 dp): the gap between sub-columns in spread mode and the gap that
     * setColumnRect keeps next to the base line.
     */
    public int columnSpacing;
    /**
     * Pixels (4 dp) added on each side of the highlighted value in drawHighlight.
     */
    public int columnMargin;
    public Paint fillPaint = new Paint();
    /**
     * Shared scratch rectangle: each setColumnRect call overwrites it, and drawColumn,
     * onTouchColumn, drawHighlight and drawLabel read it right after.
     */
    public RectF columnRect = new RectF();
    /**
     * Last touch position, set by checkTouch and read by onTouchColumn.
     */
    public PointF touchPoint = new PointF();
    /**
     * Holds the data's fill ratio, not pixels; getColumnWidth turns it into a pixel width.
     */
    public float columnWidth;
    /**
     * Base value in chart units, not pixels; values at or above it grow upward and values below it
     * grow downward.
     */
    public float baseline;

    public Viewport maxViewport = new Viewport();

    public ColumnChartRenderer(Context context, Chart chart, ColumnChartDataProvider dataProvider) {
        super(context, chart);
        this.dataProvider = dataProvider;
        columnSpacing = ChartUtils.dp2px(density, 1);
        columnMargin = ChartUtils.dp2px(density, 4);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeCap(Paint.Cap.SQUARE);
    }

    @Override
    public void initialize() {
        super.initialize();
        ColumnChartData columnChartData = dataProvider.getColumnChartData();
        columnWidth = columnChartData.fillRatio;
        baseline = columnChartData.baseValue;

        if (isViewportCalculationEnabled) {
            calculateViewport();
        }

    }

    @Override
    public void draw(Canvas canvas) {
        int valueIndex = 0;

        if (dataProvider.getColumnChartData().isStacked) {
            ColumnChartData columnChartData = dataProvider.getColumnChartData();
            float width = getColumnWidth();
            for (Column column : columnChartData.columns) {
                drawColumnsStacked(canvas, column, width, valueIndex, 0);
                ++valueIndex;
            }

            // Draw label for selected value
            if (isTouched()) {
                columnChartData = dataProvider.getColumnChartData();
                width = getColumnWidth();
                // selectedValue.firstIndex is the column index that onTouchColumn set. The column
                // is walked again in mode 2, where drawHighlight paints only the value whose index
                // matches secondIndex, on top of the pass above.
                Column touchedColumn = columnChartData.columns.get(selectedValue.firstIndex);
                drawColumnsStacked(canvas, touchedColumn, width, selectedValue.firstIndex, 2);
            }
        } else {
            ColumnChartData columnChartData = dataProvider.getColumnChartData();
            float width = getColumnWidth();
            for (Column column : columnChartData.columns) {
                drawColumnsSpread(canvas, column, width, valueIndex, 0);
                ++valueIndex;
            }

            if (isTouched()) {
                columnChartData = dataProvider.getColumnChartData();
                width = getColumnWidth();
                Column touchedColumn = columnChartData.columns.get(selectedValue.firstIndex);
                drawColumnsSpread(canvas, touchedColumn, width, selectedValue.firstIndex, 2);
            }
        }
    }


    @Override
    public boolean checkTouch(float touchX, float touchY) {
        // Cleared first, so a touch that hits no rectangle leaves nothing selected and isTouched()
        // returns false.
        selectedValue.clear();
        if (dataProvider.getColumnChartData().isStacked) {
            touchPoint.x = touchX;
            touchPoint.y = touchY;
            int valueIndex = 0;
            ColumnChartData columnChartData = dataProvider.getColumnChartData();
            float width = getColumnWidth();
            for (Column column : columnChartData.columns) {
                // Mode 1 never uses the canvas, so null is passed; every value is tested, and a
                // later hit overwrites an earlier one.
                drawColumnsStacked(null, column, width, valueIndex, 1);
                ++valueIndex;
            }
        } else {
            touchPoint.x = touchX;
            touchPoint.y = touchY;
            int valueIndex = 0;
            ColumnChartData columnChartData = dataProvider.getColumnChartData();
            float width = getColumnWidth();
            for (Column column : columnChartData.columns) {
                drawColumnsSpread(null, column, width, valueIndex, 1);
                ++valueIndex;
            }
        }
        return isTouched();
    }

    /**
     * Splits one column's width into equal side-by-side sub-columns, one per value, separated by
     * columnSpacing and centred on the column's x. Example: width 30, three values and spacing 1
     * give (30 - 2) / 3 ≈ 9.33 px each.
     */
    public final void drawColumnsSpread(Canvas canvas, Column column,
            float columnWidth, int columnIndex, int drawMode) {

        int columnSpacing = this.columnSpacing;

        float subColumnWidth = (columnWidth - ((column.values.size() - 1) * columnSpacing))
                / column.values
                .size();

        // Clamped to 1 px so that many values in a narrow column still get a visible width; the
        // clamp can push later sub-columns past the column's right edge, which the break below
        // stops.
        if (subColumnWidth < 1)
            subColumnWidth = 1;

        float rawX = computator.computeRawX(columnIndex);
        float halfColumnWidth = columnWidth / 2;

        int valueIndex = 0;

        float rawBaseLine = computator.computeRawY(baseline);
        float leftX = rawX - halfColumnWidth;

        for (ColumnValue value : column.values) {
            fillPaint.setColor(value.color);
            // Stops once a sub-column would start past the right edge. Example: width 2 and five
            // values give a negative width, clamped to 1; with spacing 1 the left edges are rawX -
            // 1, rawX + 1 and rawX + 3, so the third value breaks and two are handled.
            if (leftX > rawX + halfColumnWidth)
                break;

            float rawY = computator.computeRawY(value.value);

            setColumnRect(value, leftX, leftX + subColumnWidth, rawBaseLine,
                    rawY);

            switch (drawMode) {
                case 0:
                    drawColumn(canvas, column, value, false);
                    break;
                case 1:
                    onTouchColumn(columnIndex, valueIndex);
                    break;
                case 2:
                    drawHighlight(canvas, column, value, valueIndex, false);
                    break;
                default:
                    throw new IllegalStateException(
                            "Cannot process column in mode: " + drawMode);
            }

            leftX = columnSpacing + subColumnWidth + leftX;

            ++valueIndex;
        }
    }

    /**
     * Stacks a column's values as full-width segments. Values at or above baseline pile upward
     * from it and values below pile downward, each starting from the running sum on its own side.
     * Example with baseline 0 and values 3, -2, 4: the segments span 0 to 3, 0 to -2 and 3 to 7.
     */
    public final void drawColumnsStacked(Canvas canvas, Column column,
            float columnWidth, int columnIndex, int drawMode) {

        float rawX = computator.computeRawX(columnIndex);
        float halfColumnWidth = columnWidth / 2;

        int valueIndex = 0;

        // lastRawY, positiveLineY and negativeLineY are in chart units; they become pixels only
        // through computeRawY below.
        float lastRawY = baseline;

        float positiveLineY = baseline;
        float negativeLineY = baseline;

        for (ColumnValue value : column.values) {
            fillPaint.setColor(value.color);
            if (value.value >= baseline) {
                lastRawY = positiveLineY;
                positiveLineY += value.value;
            } else {
                lastRawY = negativeLineY;
                negativeLineY += value.value;
            }

            // The segment start is passed as the base line, so setColumnRect leaves columnSpacing
            // between consecutive segments as well as at the baseline.
            setColumnRect(value, rawX - halfColumnWidth, rawX
                    + halfColumnWidth, computator.computeRawY(lastRawY),
                    computator.computeRawY(lastRawY + value.value));

            switch (drawMode) {
                case 0:
                    drawColumn(canvas, column, value, true);
                    break;
                case 1:
                    onTouchColumn(columnIndex, valueIndex);
                    break;
                case 2:
                    drawHighlight(canvas, column, value, valueIndex, true);
                    break;
                default:
                    throw new IllegalStateException(
                            "Cannot process column in mode: " + drawMode);
            }
            ++valueIndex;
        }
    }

    /**
     * Returns column width in pixels from the fill ratio, the content width and the
     * visible viewport, never less than 2.
     */
    public final float getColumnWidth() {
        // Example: fill ratio 0.75, content width 400 and width() of 10 give 30 px.
        float width = columnWidth * computator.contentRect.width() / computator.getVisibleViewport().width();
        if (width < 2) {
            width = 2;
        }
        return width;
    }

    /**
     * Tests the rectangle that setColumnRect set last, so it must be called right after
     * setColumnRect for the same value.
     */
    public final void onTouchColumn(int columnIndex, int valueIndex) {
        if (columnRect.contains(touchPoint.x, touchPoint.y)) {
            selectedValue.set(columnIndex, valueIndex, SelectedValue.ValueType.COLUMN);
        }

    }

    /**
     * Computes the label text and its background rectangle and draws them if the label has text.
     * A stacked label is drawn inside the column only when it fits there.
     */
    public final void drawLabel(Canvas canvas, Column column,
            ColumnValue columnValue, boolean isStacked, float margin) {
        // The formatter writes the text at the end of labelBuffer and returns its length, and the
        // text is read back from offset labelBuffer.length - charNum; a length of 0 draws nothing.
        int charNum = column.formatter.formatHelper.formatFloatValueWithPrependedAndAppendedText(labelBuffer, columnValue.value,
                columnValue.label);
        if (charNum == 0)
            return;

        float labelWidth = labelPaint.measureText(labelBuffer, labelBuffer.length - charNum, charNum);
        int labelHeight = Math.abs(fontMetrics.ascent);
        float left = columnRect.centerX() - (labelWidth / 2) - labelPadding;
        float right = columnRect.centerX() + (labelWidth / 2) + labelPadding;
        float top;
        float bottom;

        // A stacked label goes inside its segment, at the end away from the baseline; if the label
        // plus its padding does not fit the segment height, no label is drawn.
        if (isStacked && labelHeight < (columnRect.height() - (2 * labelPadding))) {
            if (columnValue.value >= baseline) {
                top = columnRect.top;
                bottom = top + labelHeight + 2 * labelPadding;
            } else {
                bottom = columnRect.bottom;
                top = bottom - labelHeight - 2 * labelPadding;
            }
        } else if (isStacked) {
            return;
        } else {
            // A spread label sits outside the column, beyond its outer end by margin, and moves
            // inside when it would cross the content area. Example: top 20, margin 4, label height
            // 12 and padding 2 give top 20 - 4 - 12 - 4 = 0; with contentRect.top at 10 the label
            // moves to 24..40.
            if (columnValue.value >= baseline) {
                top = columnRect.top - margin - labelHeight - 2 * labelPadding;
                if (top < computator.contentRect.top) {
                    top = columnRect.top + margin;
                    bottom = top + labelHeight + 2 * labelPadding;
                } else {
                    bottom = columnRect.top - margin;
                }
            } else {
                top = columnRect.bottom + margin;
                bottom = top + labelHeight + 2 * labelPadding;
                if (bottom > computator.contentRect.bottom) {
                    bottom = columnRect.bottom - margin;
                    top = bottom - labelHeight - 2 * labelPadding;
                }
            }
        }

        labelBackgroundRect.set(left, top, right, bottom);

        drawLabelTextAndBackground(canvas,
                labelBuffer,
                labelBuffer.length - charNum, charNum,
                columnValue.darkenColor);

    }

    /**
     * Sets the column rectangle between the raw baseline and the raw value, leaving the
     * column spacing next to the baseline.
     */
    public final void setColumnRect(ColumnValue columnValue,
            float left, float right, float rawBaseLine, float rawY) {
        columnRect.left = left;
        columnRect.right = right;
        // Uses the same at-or-above-baseline test as the walkers and calculateViewport, so a value
        // equal to baseline is laid out as an upward column.
        if (columnValue.value >= baseline) {
            columnRect.top = rawY;
            columnRect.bottom = rawBaseLine - columnSpacing;
        } else {
            columnRect.bottom = rawY;
            columnRect.top = rawBaseLine + columnSpacing;
        }
    }

    public final void drawColumn(Canvas canvas, Column column,
            ColumnValue columnValue, boolean isStacked) {
        // fillPaint already carries the value's color, set by the walker before it filled
        // columnRect.
        canvas.drawRect(columnRect, fillPaint);

        if (column.hasLabels)
            drawLabel(canvas, column, columnValue, isStacked, labelOffset);
    }

    public final void drawHighlight(Canvas canvas, Column column,
            ColumnValue touchedColumnValue, int valueIndex, boolean isStacked) {
        // Only the value chosen by the last touch is redrawn; the column's other values are left
        // as they are.
        if (selectedValue.secondIndex == valueIndex) {
            fillPaint.setColor(touchedColumnValue.darkenColor);

            // Selected column is drawn wider by the column margin on each side.
            canvas.drawRect(columnRect.left - columnMargin, columnRect.top,
                    columnRect.right + columnMargin, columnRect.bottom,
                    fillPaint);

            // The selected value gets a label when the column shows all labels or only the
            // selected one.
            if (column.hasLabels || column.hasLabelsOnlyForSelected)
                drawLabel(canvas, column, touchedColumnValue, isStacked, labelOffset);
        }
    }

    @Override
    public void calculateViewport() {
        // Both initialize and this method check the flag, so a direct call also honours it.
        if (isViewportCalculationEnabled) {
            // The x range gives each column index half a unit on both sides, so four columns span
            // -0.5 to 3.5. Top and bottom start at baseline, so the range always includes it.
            ColumnChartData columnChartData = dataProvider.getColumnChartData();

            // Set specific top and bottom because columns can have both positive and negative values.
            maxViewport.set(-0.5f, baseline, columnChartData.columns.size() - 0.5f,
                    baseline);
            // Stacked columns count by their sums. With baseline 0, values 3, -2, 4 contribute 7
            // to top and -2 to bottom.
            if (columnChartData.isStacked) {
                for (Column column : columnChartData.columns) {
                    float valueSumPositive = baseline;
                    float valueSumNegative = baseline;
                    for (ColumnValue value : column.values) {
                        if (value.value >= baseline) {
                            valueSumPositive += value.value;
                        } else {
                            valueSumNegative += value.value;
                        }
                    }
                    if (valueSumPositive > maxViewport.top) {
                        maxViewport.top = valueSumPositive;
                    }

                    if (valueSumNegative < maxViewport.bottom) {
                        maxViewport.bottom = valueSumNegative;
                    }
                }
            } else {
                // Unstacked, the range runs from the smallest value below baseline to the largest
                // value at or above it; values 5, -3 and 2 with baseline 0 give top 5 and bottom
                // -3.
                for (Column column : columnChartData.columns) {
                    for (ColumnValue value : column.values) {
                        if (value.value >= baseline) {
                            if (value.value > maxViewport.top) {
                                maxViewport.top = value.value;
                            }
                        }
                        if (value.value < baseline) {
                            if (value.value < maxViewport.bottom) {
                                maxViewport.bottom = value.value;
                            }
                        }
                    }
                }
            }

            // The current viewport is reset to the full computed range, replacing the previous
            // one.
            computator.setMaxViewport(maxViewport);
            computator.setCurrentViewport(computator.maxViewport);
        }
    }

    @Override
    public void drawUnclipped(Canvas canvas) {
    }

    @Override
    public void onChartSizeChanged() {
    }

}
