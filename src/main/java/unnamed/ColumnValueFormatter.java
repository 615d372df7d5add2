package unnamed;

public class ColumnValueFormatter {

    public ValueFormatHelper formatHelper;

    /**
     * formatHelper is set and initialized before the constructor returns, so a fresh formatter never
     * has a null formatHelper.
     */
    public ColumnValueFormatter() {
        formatHelper = new ValueFormatHelper();
        formatHelper.init();
    }

}
