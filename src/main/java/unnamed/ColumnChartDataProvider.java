package unnamed;

/**
 * Supplies the ColumnChartData of a chart on request.
 */
public interface ColumnChartDataProvider {
    ColumnChartData getColumnChartData();
}
