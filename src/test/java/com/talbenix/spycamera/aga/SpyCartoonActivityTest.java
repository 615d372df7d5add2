/*
 * Tests the cartoon filter screen from photo selection through the reveal animation, filter
 * stepping and teardown. open() writes a two-colour PNG, serves it through the folder-backed media
 * provider, picks it in the photo picker and starts the cartoon screen with the picker's Intent.
 * It then polls until the first filter task exists and waits for it. settle() and reveal() let
 * each test wait for a filter task and run the sweep animation. Pixel colours are read back from
 * the preview to check each filter.
 */
package com.talbenix.spycamera.aga;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talbenix.spycamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.*;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpyCartoonActivityTest {
    ActivityController<SpyCartoonActivity> ctl;
    SpyCartoonActivity a;

    // From the app's start: home, gallery, pick the photo (left half red-brown, right white), confirm.
    void open() throws Exception {
        // A 64x48 picture whose left 32 columns are red-brown (200,60,30) and whose right half is
        // white.
        File f = new File(android.os.Environment.getExternalStorageDirectory(), "pic.png");
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        c.clipRect(0, 0, 32, 48);
        c.drawColor(Color.rgb(200, 60, 30));
        try (OutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        // The provider lists files from this folder and is registered under the "media" authority,
        // so the picker's queries reach it.
        unnamed.FolderImagesProvider.folder = f.getParentFile();
        Robolectric.setupContentProvider(unnamed.FolderImagesProvider.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        SpyMainActivity home = ShellTest.openHome().get();
        home.findViewById(R.id.iv_gallery).performClick();
        SpyPhotosActivity picker = Robolectric.buildActivity(SpyPhotosActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        while (picker.scanner.thread.isAlive()) Thread.yield();
        idle();
        picker.gridView.getChildAt(0).performClick();
        // Tapping the count text confirms the selection and starts the cartoon screen.
        picker.countText.performClick();
        ctl = Robolectric.buildActivity(SpyCartoonActivity.class, shadowOf(picker).getNextStartedActivity()).setup();
        a = ctl.get();
        // Loading runs off the main thread, so this polls up to 500 times at 10 ms (about 5 s),
        // idling each pass to deliver callbacks.
        for (int k = 0; k < 500 && a.filterTask == null; k++) { Thread.sleep(10); idle(); }
        settle();
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Blocks on the filter future, then runs whatever main-looper work that task posted.
     */
    void settle() throws Exception { a.filterTask.get(); idle(); }

    // Draws reveal frames until the sweep ends; returns how many places the icon wandered to.
    int reveal() {
        SpyCartoonActivity.RevealView v = (SpyCartoonActivity.RevealView) a.revealContainer.getChildAt(0);
        Canvas c = new Canvas(Bitmap.createBitmap(500, 400, Bitmap.Config.ARGB_8888));
        Set<Float> wander = new HashSet<>();
        // Capped at 3000 frames, each advancing the clock 50 ms, in case the sweep never reports
        // done.
        for (int k = 0; k < 3000 && !a.done; k++) {
            v.draw(c);
            // Only the first 400 frames are sampled, while the icon is still wandering.
            if (v.frameCount < 400) wander.add(v.position.x);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The sweep ends with the icon below the bottom of the base bitmap.
        assertTrue(v.position.y > SpyCartoonActivity.baseBitmap.getHeight());
        return wander.size();
    }

    Bitmap shown() { return ((BitmapDrawable) a.previewView.getDrawable()).getBitmap(); }

    /**
     * Returns the id of the one label drawn in the selected colour, or -1; a second match fails
     * the test.
     */
    int highlighted() {
        int sel = -1, hi = a.getColor(R.color.filter_label_selected);
        for (TextView t : a.thumbnailLabels) if (t.getCurrentTextColor() == hi) { assertEquals(-1, sel); sel = t.getId(); }
        return sel;
    }

    @Test
    public void opensLoadsAndReveals() throws Exception {
        open();
        assertEquals("Cartoon", a.toolbar.titleView.getText().toString());
        // Glide fits the 64x48 photo to cover the 320x320 target (screen width 320).
        assertEquals(320, SpyCartoonActivity.cachedBitmap.getHeight());
        // 48 scaled to 320 is a factor of 6.67, so the width becomes 64 x 6.67 = 426.7, rounded to
        // 427.
        assertEquals(427, SpyCartoonActivity.cachedBitmap.getWidth());
        assertFalse(a.loadingDialog.isShowing()); // shown for filter 0, then hidden
        assertEquals(1, a.revealContainer.getChildCount());
        // More than three distinct x positions means the icon actually moved.
        assertTrue(reveal() > 3);
        assertEquals(View.INVISIBLE, a.revealContainer.getVisibility());
        assertEquals(View.VISIBLE, a.previewView.getVisibility());
        assertSame(a.firstFilterResult, shown());
        assertEquals(9, a.thumbnailStrip.getChildCount());
        assertEquals("Original", a.thumbnailLabels.get(8).getText().toString());
        assertEquals(0, highlighted());
    }

    @Test
    public void stepsWithinTheNine() throws Exception {
        open();
        View next = a.findViewById(R.id.btn_next), prev = a.findViewById(R.id.btn_previous);
        next.performClick();
        assertTrue(a.loadingDialog.isShowing());
        settle();
        assertFalse(a.loadingDialog.isShowing());
        // The labels are not built yet while a reveal is pending after a step.
        assertNull(a.thumbnailLabels);
        reveal();
        prev.performClick();
        settle();
        // Previous on the first filter stays on 0 and does not wrap.
        assertEquals(0, highlighted());
        next.performClick();
        settle();
        assertEquals(1, highlighted());
        assertSame(a.secondFilterResult, shown());
        // Nine more steps from 1 would pass the end, yet the highlight stops at 8.
        for (int k = 0; k < 9; k++) { next.performClick(); settle(); }
        assertEquals(8, highlighted());
        // The last entry shows the cached bitmap itself, unfiltered.
        assertSame(SpyCartoonActivity.cachedBitmap, shown());
    }

    // Taps every strip entry and reads the preview on the red-brown half (20,160) and the white half.
    @Test
    public void eachEntryShowsItsFilter() throws Exception {
        open();
        reveal();
        // Expected RGB at (20,160) for each entry, which lies inside the red-brown half of the
        // 427-wide image; entry 8 is the original colour. Each channel may differ by 4.
        int[][] want = {{255, 0, 0}, {0, 0, 0}, {255, 255, 255}, {55, 195, 225}, {88, 88, 88}, {255, 255, 255},
                {255, 43, 0}, {133, 118, 92}, {200, 60, 30}};
        for (int i = 0; i < 9; i++) {
            a.thumbnailStrip.getChildAt(i).performClick();
            settle();
            assertEquals(i, highlighted());
            int p = shown().getPixel(20, 160);
            int[] got = {Color.red(p), Color.green(p), Color.blue(p)};
            for (int ch = 0; ch < 3; ch++) assertEquals(i + ":" + Arrays.toString(got), want[i][ch], got[ch], 4);
        }
        // (400,160) lies in the white half.
        assertEquals(Color.WHITE, a.applyFilter(null, 1).getPixel(400, 160));
        // Repeated calls for filter 2 return the same cached object.
        assertSame(a.applyFilter(null, 2), a.applyFilter(null, 2));
    }

    // The strip tap's task waits behind a busy one on a one-thread executor; leaving cancels it
    // and stops the executor, the busy task too.
    @Test
    public void leavingCancelsTheFilterTask() throws Exception {
        open();
        reveal();
        CountDownLatch busy = new CountDownLatch(1);
        // The busy task holds the single thread, so the strip tap's task stays queued behind it.
        a.executor = Executors.newSingleThreadExecutor();
        a.executor.submit(() -> { busy.await(); return null; });
        a.thumbnailStrip.getChildAt(3).performClick();
        ctl.pause().stop().destroy();
        // The latch is never counted down, so termination within 5 s shows shutdown interrupted
        // the busy task.
        assertTrue(a.executor.awaitTermination(5, TimeUnit.SECONDS));
        idle();
        assertTrue(a.filterTask.isCancelled());
        // The cancelled task never stored its result.
        assertNull(a.fourthFilterResult);
    }
}
