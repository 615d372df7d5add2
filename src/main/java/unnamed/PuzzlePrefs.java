package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Solved flags per puzzle (key + id) and the id saved last, in SharedPreferences of the
 * application context BaseActivity keeps in StatusBarCache.
 */
public class PuzzlePrefs {
    public static SharedPreferences prefs() {
        return StatusBarCache.context.getSharedPreferences("spy_puzzle", Context.MODE_PRIVATE);
    }

    public static void save(String key, int id, boolean value) {
        prefs().edit().putBoolean(key + "_" + id, value).putInt("last_id", id).apply();
    }

    public static int load() {
        return prefs().getInt("last_id", 0);
    }
}
