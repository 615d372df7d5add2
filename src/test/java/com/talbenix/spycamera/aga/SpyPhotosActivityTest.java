/*
 * Tests the photo picker against three small PNGs in external storage, served by the folder-backed
 * media provider. setUp() clears the shared selection, registers the provider and writes a.png,
 * b.png and c.png with rising timestamps. open() starts the picker either from the home gallery
 * button (type 1) or through launch with the cartoon screen as target, and waits for the scan
 * thread. The tests cover ordering, permissions, selection limits, confirming, the folder panel,
 * taking a photo and leaving.
 */
package com.talbenix.spycamera.aga;

import static android.Manifest.permission.*;
import static android.app.Activity.*;
import static android.graphics.Bitmap.*;
import static android.provider.MediaStore.*;
import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.net.Uri;
import android.os.*;
import android.view.animation.ScaleAnimation;

import androidx.recyclerview.widget.*;

import com.talbenix.spycamera.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpyPhotosActivityTest {
    /**
     * The target activity passed to launch and expected on the confirm Intent.
     */
    static final String T = SpyCartoonActivity.class.getName();
    static final String[] ST = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    Application app = RuntimeEnvironment.getApplication();
    File ext = Environment.getExternalStorageDirectory();
    ActivityController<SpyPhotosActivity> c;

    @Before
    public void setUp() throws Exception {
        // The selection list is static, so it is cleared before each test.
        SelectedPhotos.list.clear();
        // The MediaStore stand-in reads external storage, where captures go too.
        FolderImagesProvider.folder = ext;
        Robolectric.setupContentProvider(FolderImagesProvider.class, "media");
        int time = 1;
        // Timestamps 1, 2 and 3, so c.png is the newest.
        for (String name : new String[]{"A/a.png", "B/b.png", "B/c.png"}) png(new File(ext, name), time++);
        shadowOf(app).grantPermissions(ST);
    }

    static void png(File f, long time) throws Exception {
        f.getParentFile().mkdirs();
        var out = new FileOutputStream(f);
        createBitmap(2, 2, Config.ARGB_8888).compress(CompressFormat.PNG, 100, out);
        out.close();
        // Stored in milliseconds, 1000000 per step.
        f.setLastModified(time * 1000000L);
    }

    // Opens the picker from the app's start: type 1 by the home screen's gallery button.
    SpyPhotosActivity open(int type) {
        SpyMainActivity home = ShellTest.openHome().get();
        if (type == 1) home.findViewById(R.id.iv_gallery).performClick();
        else SpyPhotosActivity.launch(home, type, T);
        c = Robolectric.buildActivity(SpyPhotosActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // The scanner is absent while storage permission is missing, and nothing is waited for.
        if (c.get().scanner != null) load(c.get());
        return c.get();
    }

    static void load(SpyPhotosActivity a) {
        while (a.scanner.thread.isAlive()) Thread.yield();
        idle();
    }

    /**
     * Advances the clock up to 1 s so animations and posted work finish.
     */
    static void idle() { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); }

    static void tap(RecyclerView list, int i) {
        list.getChildAt(i).performClick();
        idle();
    }

    /**
     * Checks the "n of limit" text built from the selected_count string.
     */
    static void count(SpyPhotosActivity a, int n, int limit) {
        assertEquals(a.getString(R.string.selected_count, n, limit), a.countText.getText().toString());
    }

    @Test
    public void listsNewestFirstAndFolders() {
        var a = open(0);
        assertEquals(3, ((GridLayoutManager) a.gridView.getLayoutManager()).getSpanCount());
        assertEquals("c.png,b.png,a.png", a.gridAdapter.list.stream().map(p -> p.name).collect(Collectors.joining(",")));
        // The "All photos" entry with all three photos comes first, then one entry per folder with
        // its count.
        assertEquals("All photos3,B2,A1",
                a.thumbAdapter.list.stream().map(f -> f.name + f.photos.size()).collect(Collectors.joining(",")));
    }

    @Test
    public void asksForStorage() {
        // Two pickers open with storage denied: a is later granted, b is refused.
        shadowOf(app).denyPermissions(ST);
        var b = open(0);
        var a = open(0);
        assertArrayEquals(ST, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        assertNull(a.gridAdapter);
        shadowOf(app).grantPermissions(ST);
        // Request code 1; 0 in the results means granted.
        a.onRequestPermissionsResult(1, ST, new int[]{0, 0});
        load(a);
        assertEquals(3, a.gridAdapter.getItemCount());
        // -1 means denied, so the picker finishes and shows the storage toast.
        b.onRequestPermissionsResult(1, ST, new int[]{-1, -1});
        assertTrue(b.isFinishing());
        assertEquals(b.getString(R.string.permission_storage), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapSelectsAndCounts() {
        var a = open(0);
        // Clicked without idling so the scale animation on the count is still attached.
        a.gridView.getChildAt(0).performClick();
        assertTrue(a.countText.getAnimation() instanceof ScaleAnimation);
        idle();
        count(a, 1, 9);
        // In grid order index 0 is c.png and 1 is b.png; tapping c.png again deselects it, which
        // leaves b.png with a count of 1.
        tap(a.gridView, 1);
        tap(a.gridView, 0);
        assertEquals("b.png", SelectedPhotos.list.get(0).name);
        count(a, 1, 9);
        a.findViewById(R.id.tv_clear).performClick();
        assertEquals(0, SelectedPhotos.size());
        // Clearing the selection hides the count entirely.
        assertEquals(GONE, a.countText.getVisibility());
    }

    @Test
    public void confirmHandsOnPath() {
        var path = new File(ext, "B/c.png").getAbsolutePath();
        // Type 0 allows 9 picks; types 1 and 2 allow one, and the later tap on c.png replaces
        // b.png.
        for (int type = 0; type < 3; type++) {
            var a = open(type);
            tap(a.gridView, 1);
            tap(a.gridView, 0);
            count(a, type == 0 ? 2 : 1, type == 0 ? 9 : 1);
            a.countText.performClick();
            assertTrue(a.isFinishing());
            // Types 0 and 1 start the target activity; type 2 returns a result instead.
            var i = type < 2 ? shadowOf(a).getNextStartedActivity() : shadowOf(a).getResultIntent();
            if (type < 2) assertEquals(T, i.getComponent().getClassName());
            // Only type 1 puts the path under "spy_imagePath", and only type 2 under the
            // extra_image_path string.
            assertEquals(type == 1 ? path : null, i.getStringExtra("spy_imagePath"));
            assertEquals(type == 2 ? path : null, i.getStringExtra(a.getString(R.string.extra_image_path)));
            SelectedPhotos.list.clear();
        }
        // c holds the last picker opened, the type 2 one, which set RESULT_OK.
        assertEquals(RESULT_OK, shadowOf(c.get()).getResultCode());
    }

    @Test
    public void folderPanel() {
        var a = open(0);
        // The clicks alternate opening and closing the panel; the arrow and the panel background
        // close it too.
        int[] clicks = {R.id.tv_folder, R.id.iv_folder_arrow, R.id.tv_folder, R.id.rl_folder_panel, R.id.tv_folder};
        for (int n = 0; n < 5; n++) {
            a.findViewById(clicks[n]).performClick();
            idle();
            assertEquals(n % 2 == 0 ? VISIBLE : GONE, a.bottomPanel.getVisibility());
            // The folder list slides to 0 when shown and down by the content's top when hidden.
            assertEquals(n % 2 == 0 ? 0 : a.contentLayout.getTop(), a.thumbList.getTranslationY(), 0f);
        }
        // Index 2 is folder A, which holds one photo.
        tap(a.thumbList, 2);
        assertEquals("A", a.toggleLabel.getText().toString());
        assertEquals(1, a.gridView.getChildCount());
        assertEquals(GONE, a.bottomPanel.getVisibility());
    }

    @Test
    public void takesPhoto() throws Exception {
        var a = open(1);
        tap(a.gridView, 0);
        a.findViewById(R.id.tv_folder).performClick();
        idle();
        tap(a.thumbList, 2);
        assertEquals("A", a.toggleLabel.getText().toString());
        a.findViewById(R.id.btn_take_photo).performClick();
        // Taking a photo asks for the camera permission before anything starts.
        assertEquals(CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(CAMERA);
        a.onRequestPermissionsResult(1, new String[]{CAMERA}, new int[]{0});
        var i = shadowOf(a).getNextStartedActivity();
        var f = a.captureFile;
        assertEquals(ACTION_IMAGE_CAPTURE, i.getAction());
        assertEquals("com.talbenix.spycamera.fileProvider", ((Uri) i.getParcelableExtra(EXTRA_OUTPUT)).getAuthority());
        // The capture target is an empty IMG_ file under "Spy Camera" in external storage, created
        // before the camera runs.
        assertTrue(f.getPath().startsWith(ext + "/Spy Camera/IMG_"));
        assertEquals(0, f.length());
        shadowOf(a).receiveResult(i, RESULT_CANCELED, null);
        // A cancelled capture deletes the empty file.
        assertFalse(f.exists());
        a.findViewById(R.id.btn_take_photo).performClick();
        i = shadowOf(a).getNextStartedActivity();
        f = a.captureFile;
        // Writes a real picture with timestamp 4, making it the newest.
        png(f, 4);
        // The system recreates the picker while the camera is in front.
        a = c.recreate().get();
        load(a);
        // The result reaches the recreated picker, and the selection holds f's path, so the
        // capture file carried across recreation.
        shadowOf(a).receiveResult(i, RESULT_OK, null);
        var p = f.getAbsolutePath();
        assertEquals(p, SelectedPhotos.list.get(0).path);
        // With a limit of 1, the capture replaces the photo tapped earlier.
        assertEquals(1, SelectedPhotos.size());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(p));
        // Simulates the media scanner finishing, which triggers a reload.
        new ScanCompletedListener(a).onScanCompleted(p, null);
        load(a);
        assertEquals(f.getName(), a.gridAdapter.list.get(0).name);
        // The reload shows all photos again, and the label says so.
        assertEquals("All photos", a.toggleLabel.getText().toString());
    }

    @Test
    public void closeAndLeave() throws Exception {
        var a = open(0);
        tap(a.gridView, 0);
        // Replaced by a 60 s sleeper, so the thread ends early only if leaving interrupts it.
        Thread scan = a.scanner.thread = new Thread(() -> {
            try { Thread.sleep(60000); } catch (InterruptedException e) { }
        });
        scan.start();
        a.findViewById(R.id.btn_close).performClick();
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
        scan.join(5000);
        assertFalse(scan.isAlive());
        // Leaving also empties the shared selection.
        assertEquals(0, SelectedPhotos.size());
    }
}
