package unnamed;

/**
 * A chart as its renderer sees it.
 */
public interface Chart {
    ChartComputator getChartComputator();
}
