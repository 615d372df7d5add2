package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ColumnChartData {

    public List<Column> columns = new ArrayList<>();
    // Part of the space between two column centres that a column fills.
    public float fillRatio = 0.75f;
    public float baseValue;
    public boolean isStacked;
}
