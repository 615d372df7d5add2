package unnamed;

import lecho.lib.hellocharts.formatter.ValueFormatterHelper;

public class ColumnValueFormatter {

    public ValueFormatterHelper formatHelper;

    /**
     * formatHelper is set and initialized before the constructor returns, so a fresh formatter never
     * has a null formatHelper.
     */
    public ColumnValueFormatter() {
        formatHelper = new ValueFormatterHelper();
        formatHelper.determineDecimalSeparator();
    }

}
