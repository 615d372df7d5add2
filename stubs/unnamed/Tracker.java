package unnamed;

/**
 * Stand-in for the analytics service: nothing is sent. It only keeps the last value it was
 * given, so a run can see what would have been reported.
 */
public class Tracker {
    public static int last;

    public static void track(int value) {
        last = value;
    }
}
