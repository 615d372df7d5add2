/*
 * Launches the splash, idles the main looper past its delay, builds the home screen from the
 * intent the splash started, and snapshots each screen after idling.
 */
package com.talbenix.spycamera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.talbenix.spycamera.aga.SpyMainActivity;
import com.talbenix.spycamera.aga.SpyWelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app with Robolectric as its Android host: the launcher screen, then the screen the
 * splash hands over to. Each screen reached is written as a PNG under target/screens/.
 * Not part of the test run (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        SpyWelcomeActivity splash = Robolectric.buildActivity(SpyWelcomeActivity.class).setup().get();
        // Runs the tasks already due, so posted work settles before the first snapshot.
        ShadowLooper.idleMainLooper();
        snap(splash, "1-splash");
        // Advancing 1600 ms reaches the splash's delayed hand-over, which starts home and finishes
        // the splash.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash finished: " + splash.isFinishing() + ", opened " + next.getComponent().getClassName());
        // Robolectric records started activities but does not launch them, so home is built from
        // the recorded intent.
        SpyMainActivity home = Robolectric.buildActivity(SpyMainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        snap(home, "2-home");
    }

    static void snap(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; mkdirs creates the folder on first use.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + activity.getClass().getSimpleName() + " written to " + file.getAbsolutePath());
    }
}
