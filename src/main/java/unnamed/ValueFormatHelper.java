package unnamed;

import lecho.lib.hellocharts.formatter.ValueFormatterHelper;

/**
 * Formats chart values with the chart library's helper.
 */
public class ValueFormatHelper extends ValueFormatterHelper {

    /**
     * Takes the decimal separator from the default locale.
     */
    public void init() {
        determineDecimalSeparator();
    }

    /**
     * Writes the label, or else the value with no decimals, at the end of buffer and returns the
     * number of chars written.
     */
    public int formatValue(char[] buffer, float value, char[] label) {
        return formatFloatValueWithPrependedAndAppendedText(buffer, value, label);
    }
}
