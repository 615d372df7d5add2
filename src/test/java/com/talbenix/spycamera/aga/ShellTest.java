/*
 * Checks the app's entry screens under Robolectric, advancing lifecycles and the main looper by
 * hand. It covers the splash's timed hand-over, home's size rules, the camera permission path, the
 * gallery and puzzle buttons, the ad loader's lifecycle, and back handling. Most tests reach home
 * through openHome, which replays the real launch.
 */
package com.talbenix.spycamera.aga;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talbenix.spycamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import unnamed.AdLoader;
import unnamed.ScreenUtils;
import unnamed.StatusBarCache;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    /** Starts the app at its launcher and follows the splash to the home screen. */
    static ActivityController<SpyMainActivity> openHome() {
        SpyWelcomeActivity splash = Robolectric.buildActivity(SpyWelcomeActivity.class).setup().get();
        // Idling 1600 ms lets the splash's delayed task start home, so its intent can then be
        // read.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        Intent home = shadowOf(splash).getNextStartedActivity();
        // The controller is returned so tests can drive further lifecycle steps.
        return Robolectric.buildActivity(SpyMainActivity.class, home).setup();
    }

    @Test
    public void splashHandsOverToHomeAfterDelay() {
        ActivityController<SpyWelcomeActivity> controller = Robolectric.buildActivity(SpyWelcomeActivity.class).create();
        // Taken before start and resume, so the idles below reach 1599 ms and then 1600 ms after
        // this moment.
        long posted = SystemClock.uptimeMillis();
        SpyWelcomeActivity splash = controller.start().resume().visible().get();
        assertNotNull(splash.findViewById(R.id.splash_logo));
        ShadowLooper.idleMainLooper(posted + 1599 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        // At 1599 ms nothing has been started and the splash is still open.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(SpyMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeSizesAdAreaAndIcons() {
        // The activity is only created, not laid out, so the ad area's minimum height is 40% of
        // screen width; for example, 1080 px gives 432.
        SpyMainActivity created = Robolectric.buildActivity(SpyMainActivity.class).create().get();
        int width = ScreenUtils.getScreenWidth();
        assertEquals((int) (width * 0.4), created.findViewById(R.id.fl_ad).getMinimumHeight());

        SpyMainActivity home = openHome().get();
        ShadowLooper.idleMainLooper();
        int logo = home.findViewById(R.id.iv_logo).getHeight();
        assertTrue(logo > 0);
        // Once laid out, the minimum height follows the logo instead; for example, a 400 px logo
        // gives 176.
        assertEquals((int) (logo * 0.44010416f), home.findViewById(R.id.fl_ad).getMinimumHeight());
        // Each row holds a view id and its expected side, an eighth or a tenth of screen width,
        // with padding a quarter of that; for example, 1080 px gives 135 padded 33 and 108 padded
        // 27.
        int[][] icons = {{R.id.iv_icon_large, width / 8}, {R.id.iv_gallery, width / 10}, {R.id.iv_icon_small, width / 10}};
        for (int[] icon : icons) {
            ImageView view = home.findViewById(icon[0]);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            assertEquals(icon[1], params.width);
            assertEquals(icon[1], params.height);
            assertEquals(icon[1] / 4, view.getPaddingLeft());
        }
    }

    @Test
    public void cameraButtonAsksThenOpensOrWarns() {
        SpyMainActivity home = openHome().get();
        ShadowActivity shadow = shadowOf(home);
        home.findViewById(R.id.ll_camera).performClick();
        // The first tap asks for CAMERA, and Robolectric records the request as a started activity
        // with the request-permissions action.
        assertEquals(Manifest.permission.CAMERA, shadow.getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());

        // A denial with request code 1 shows a toast with the expected string and opens nothing.
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(home.getString(0x7f0e008a), ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());

        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(SpyCameraActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.ll_camera).performClick();
        // With the permission held, a tap opens the camera screen straight away.
        assertEquals(SpyCameraActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryAndPuzzleButtonsOpenTheirScreens() {
        SpyMainActivity home = openHome().get();
        home.findViewById(R.id.iv_gallery).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        // The gallery button opens the photo picker for a result, with request code 10 and with
        // start type 1 and the cartoon screen's class name as extras.
        assertEquals(10, picker.requestCode);
        assertEquals(SpyPhotosActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(1, picker.intent.getIntExtra("spy_startType", -1));
        assertEquals(SpyCartoonActivity.class.getName(), picker.intent.getStringExtra("spy_className"));

        home.findViewById(R.id.ll_puzzle).performClick();
        assertEquals(SpyFreePuzzleActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adLoaderIsRebuiltOnceAfterAClickAndReleasedOnDestroy() {
        ActivityController<SpyMainActivity> controller = openHome();
        SpyMainActivity home = controller.get();
        // A return to home with no button tapped leaves no ad loader.
        controller.pause().stop().restart().start().resume();
        assertNull(home.adLoader);

        home.findViewById(R.id.iv_gallery).performClick();
        // After a tap and a return, a loader exists and has loaded.
        controller.pause().stop().restart().start().resume();
        AdLoader first = home.adLoader;
        assertTrue(first.loaded);

        home.findViewById(R.id.ll_puzzle).performClick();
        controller.pause().stop().restart().start().resume();
        // Each later tap and return releases the old loader and builds a new loaded one.
        assertTrue(first.released);
        AdLoader second = home.adLoader;
        assertNotSame(first, second);
        assertTrue(second.loaded);

        controller.pause().stop().restart().start().resume();
        // A return without a tap keeps the same loader; destroy releases it and clears the field.
        assertSame(second, home.adLoader);
        controller.pause().stop().destroy();
        assertTrue(second.released);
        assertNull(home.adLoader);
    }

    @Test
    public void backKeyAndTitleBarBackCloseTheScreen() {
        SpyMainActivity home = openHome().get();
        home.findViewById(R.id.ll_puzzle).performClick();
        // Taken before back, since the recorded intent is needed to build the puzzle screen.
        Intent puzzle = shadowOf(home).getNextStartedActivity();
        home.onBackPressed();
        assertTrue(home.isFinishing());

        SpyFreePuzzleActivity screen = Robolectric.buildActivity(SpyFreePuzzleActivity.class, puzzle).setup().get();
        View spacer = screen.findViewById(R.id.status_bar_spacer);
        // Building the screen has cached a positive status bar height, and the spacer is sized to
        // it.
        assertTrue(StatusBarCache.height > 0);
        assertEquals(StatusBarCache.height, spacer.getLayoutParams().height);
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
