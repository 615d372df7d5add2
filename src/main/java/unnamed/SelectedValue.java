package unnamed;

/**
 * Which value is selected: the column (firstIndex) and the value in it (secondIndex), -1 when none.
 */
public class SelectedValue {

    public int firstIndex = -1;
    public int secondIndex = -1;
    public ValueType type;

    public void set(int firstIndex, int secondIndex, ValueType type) {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.type = type;
    }

    public void clear() {
        set(-1, -1, null);
    }

    public enum ValueType {
        COLUMN
    }
}
