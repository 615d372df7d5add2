package unnamed;

/**
 * Names a puzzle: the key its solved flag is stored under, together with the puzzle id.
 */
public class PuzzleInfo {
    public final String key;

    public PuzzleInfo(String key) {
        this.key = key;
    }
}
