package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One chart column: its values, its label formatter, and whether labels always show or show only
 * for the selected value.
 */
public class Column {

    public List<ColumnValue> values = new ArrayList<>();
    public ColumnValueFormatter formatter = new ColumnValueFormatter();
    public boolean hasLabels;
    public boolean hasLabelsOnlyForSelected;
}
