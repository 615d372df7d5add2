package unnamed;

import lecho.lib.hellocharts.util.ChartUtils;

public class ColumnValue {

    public float value;
    public int color;
    // Used for the highlight and the label background.
    public int darkenColor;
    // Label text; null shows the formatted value.
    public char[] label;

    public ColumnValue(float value, int color) {
        this.value = value;
        this.color = color;
        darkenColor = ChartUtils.darkenColor(color);
    }
}
