/*
 * Tests the sliding puzzle screen on a 3x3 board whose tiles array holds 1 to 8 and 0 for the gap.
 * open() starts the screen either from the home screen's puzzle button (empty path) or with
 * launch(home, path) for a picture. tap() sends a down and an up at a cell's centre, which is how
 * moves are made. The tests check shuffling, picture slicing, which taps move a tile, what solving
 * does and which saved puzzle id the board reports.
 */
package com.talbenix.spycamera.aga;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.view.MotionEvent;
import com.talbenix.spycamera.R;
import java.io.*;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import unnamed.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpyFreePuzzleActivityTest {
    // Opens the screen with the Intent the home screen's launch(this, path) builds.
    static SpyFreePuzzleActivity open(String path) {
        SpyMainActivity home = ShellTest.openHome().get();
        // The home screen's puzzle button passes no picture.
        if (path.isEmpty()) home.findViewById(R.id.ll_puzzle).performClick();
        else SpyFreePuzzleActivity.launch(home, path);
        SpyFreePuzzleActivity a = Robolectric.buildActivity(SpyFreePuzzleActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    static void tap(PuzzleBoardView b, int col, int row) {
        // Cell centre: for cell size s, column 1 lies at x = 1.5s.
        float s = b.cellSize(), x = col * s + s / 2, y = row * s + s / 2;
        b.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        b.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void numberedBoardIsShuffledAndSolvable() {
        // Cloned so the sort below leaves the board untouched.
        int[] t = open("").board.tiles.clone();
        assertNotEquals("[1, 2, 3, 4, 5, 6, 7, 8, 0]", Arrays.toString(t));
        int inv = 0;
        // Counts inversions among non-gap tiles. On a 3-wide board an even count means the shuffle
        // can be solved.
        for (int i = 0; i < 9; i++)
            for (int j = i + 1; j < 9; j++) if (t[j] > 0 && t[i] > t[j]) inv++;
        assertEquals(0, inv % 2);
        Arrays.sort(t);
        assertEquals("[0, 1, 2, 3, 4, 5, 6, 7, 8]", Arrays.toString(t));
    }

    @Test
    public void pictureTilesAreCutFromPicture() throws IOException {
        Bitmap pic = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
        // Each of the nine pixels gets a distinct colour, with pixel k at (k % 3, k / 3).
        for (int k = 0; k < 9; k++) pic.setPixel(k % 3, k / 3, Color.rgb(k * 30, 250 - k * 20, 99));
        File f = File.createTempFile("pic", ".png");
        try (OutputStream o = new FileOutputStream(f)) { pic.compress(Bitmap.CompressFormat.PNG, 100, o); }
        PuzzleBoardView b = open(f.getPath()).board;
        Bitmap shot = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
        b.draw(new Canvas(shot));
        int s = b.cellSize();
        for (int i = 0; i < 9; i++) {
            // Tile v shows picture pixel v - 1; the gap (0) draws nothing, so its cell stays
            // transparent.
            int p = b.tiles[i] - 1;
            assertEquals(p < 0 ? 0 : pic.getPixel(p % 3, p / 3), shot.getPixel(i % 3 * s + s / 2, i / 3 * s + s / 2));
        }
    }

    @Test
    public void tapSlidesOnlyTileBesideGap() {
        PuzzleBoardView b = open("").board;
        // Tiles are single digits, so the digit string's index of '0' is the gap's cell.
        int g = Arrays.toString(b.tiles).replaceAll("[^0-9]", "").indexOf('0');
        int[] before = b.tiles.clone();
        // Cell 8 - g is the gap itself when g is 4 and never shares an edge with the gap
        // otherwise; for g = 1 it is cell 7, two rows away.
        tap(b, (8 - g) % 3, (8 - g) / 3); // the gap itself or a cell not beside it
        tap(b, 0, 3); // under the board
        assertArrayEquals(before, b.tiles);
        // The horizontal neighbour in the gap's row: to the right unless the gap is in the last
        // column.
        int n = g % 3 < 2 ? g + 1 : g - 1;
        tap(b, n % 3, n / 3);
        assertEquals(before[n], b.tiles[g]);
        assertEquals(0, b.tiles[n]);
    }

    @Test
    public void solvingRestartsSamePuzzle() throws IOException {
        File f = File.createTempFile("pic", ".png");
        try (OutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        SpyFreePuzzleActivity a = open(f.getPath());
        Bitmap pic = a.board.picture;
        // One move from solved: tapping cell 8 slides tile 8 into the gap at 7.
        a.board.tiles = new int[]{1, 2, 3, 4, 5, 6, 7, 0, 8};
        tap(a.board, 2, 2);
        ShadowLooper.idleMainLooper();
        assertTrue(pic.isRecycled());
        // Solving stores false under "free_puzzle_0", where the default read here is true.
        assertFalse(a.getSharedPreferences("spy_puzzle", 0).getBoolean("free_puzzle_0", true));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SpyFreePuzzleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("spy_puzzleId", -1));
        assertTrue(a.isFinishing());
    }

    @Test
    public void boardTracksLastSavedId() {
        // Reset because Tracker.last is static and survives between tests.
        Tracker.last = -1;
        open("");
        assertEquals(0, Tracker.last);
        // After id 7 is saved, the next board reports 7 instead of 0.
        PuzzlePrefs.save("free_puzzle", 7, true);
        open("");
        assertEquals(7, Tracker.last);
    }
}
