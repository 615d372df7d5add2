package com.talbenix.spycamera.aga;

import static android.Manifest.permission.*;
import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.animation.ScaleAnimation;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbenix.spycamera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.stream.Collectors;

import unnamed.FolderImagesProvider;
import unnamed.ScanCompletedListener;
import unnamed.SelectedPhotos;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpyPhotosActivityTest {
    static final String T = "android.app.Activity";
    static final String[] ST = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    Application app = RuntimeEnvironment.getApplication();
    File ext = Environment.getExternalStorageDirectory();
    ActivityController<SpyPhotosActivity> c;

    @Before
    public void setUp() throws Exception {
        SelectedPhotos.list.clear();
        FolderImagesProvider.folder = ext;
        Robolectric.setupContentProvider(FolderImagesProvider.class, "media");
        png(new File(ext, "A/a.png"), 1);
        png(new File(ext, "B/b.png"), 2);
        png(new File(ext, "B/c.png"), 3);
        shadowOf(app).grantPermissions(ST);
    }

    static void png(File f, long time) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        f.setLastModified(time * 1000000L);
    }

    // Opens the picker as the home screen's gallery button does.
    SpyPhotosActivity open(int type) throws Exception {
        Activity home = Robolectric.setupActivity(Activity.class);
        SpyPhotosActivity.launch(home, type, T);
        c = Robolectric.buildActivity(SpyPhotosActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        if (c.get().scanner != null) load(c.get());
        return c.get();
    }

    static void load(SpyPhotosActivity a) throws Exception {
        a.scanner.thread.join();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void tap(RecyclerView list, int i) {
        list.getChildAt(i).performClick();
        idle();
    }

    String count(SpyPhotosActivity a, int n, int limit) {
        assertEquals(a.getString(R.string.selected_count, n, limit), a.countText.getText().toString());
        return null;
    }

    @Test
    public void listsPhotosNewestFirstAndFolders() throws Exception {
        SpyPhotosActivity a = open(0);
        assertEquals(3, ((GridLayoutManager) a.gridView.getLayoutManager()).getSpanCount());
        assertEquals(3, a.gridView.getChildCount());
        assertEquals("c.png,b.png,a.png", a.gridAdapter.list.stream().map(p -> p.name).collect(Collectors.joining(",")));
        assertEquals("All photos3,B2,A1",
                a.thumbAdapter.list.stream().map(f -> f.name + f.photos.size()).collect(Collectors.joining(",")));
    }

    @Test
    public void asksForStorageThenBuildsOrCloses() throws Exception {
        shadowOf(app).denyPermissions(ST);
        SpyPhotosActivity a = open(0);
        assertArrayEquals(ST, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        assertNull(a.gridAdapter);
        shadowOf(app).grantPermissions(ST);
        a.onRequestPermissionsResult(1, ST, new int[]{0, 0});
        load(a);
        assertEquals(3, a.gridAdapter.getItemCount());
        shadowOf(app).denyPermissions(ST);
        a = open(0);
        a.onRequestPermissionsResult(1, ST, new int[]{-1, -1});
        assertTrue(a.isFinishing());
        assertEquals(a.getString(R.string.permission_storage), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notPermanentDenialClosesWithoutToast() throws Exception {
        shadowOf(app).denyPermissions(ST);
        SpyPhotosActivity a = open(0);
        for (String p : ST) shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        a.onRequestPermissionsResult(1, ST, new int[]{-1, -1});
        assertTrue(a.isFinishing());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void tapsSelectCountAndClear() throws Exception {
        SpyPhotosActivity a = open(0);
        a.gridView.getChildAt(0).performClick();
        assertTrue(a.countText.getAnimation() instanceof ScaleAnimation);
        idle();
        count(a, 1, 9);
        assertEquals(VISIBLE, a.gridView.getChildAt(0).findViewById(R.id.v_check).getVisibility());
        tap(a.gridView, 1);
        tap(a.gridView, 0);
        assertEquals("b.png", SelectedPhotos.list.get(0).name);
        count(a, 1, 9);
        a.findViewById(R.id.tv_clear).performClick();
        assertEquals(0, SelectedPhotos.size());
        assertEquals(GONE, a.countText.getVisibility());
    }

    @Test
    public void confirmHandsOnFirstPath() throws Exception {
        String path = new File(ext, "B/c.png").getAbsolutePath();
        for (int type = 0; type < 3; type++) {
            SpyPhotosActivity a = open(type);
            tap(a.gridView, 1);
            tap(a.gridView, 0);
            count(a, type == 0 ? 2 : 1, type == 0 ? 9 : 1);
            a.countText.performClick();
            assertTrue(a.isFinishing());
            Intent i = type < 2 ? shadowOf(a).getNextStartedActivity() : shadowOf(a).getResultIntent();
            if (type < 2) assertEquals(T, i.getComponent().getClassName());
            assertEquals(type == 1 ? path : null, i.getStringExtra("spy_imagePath"));
            assertEquals(type == 2 ? path : null, i.getStringExtra(a.getString(R.string.extra_image_path)));
            SelectedPhotos.list.clear();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
    }

    @Test
    public void folderPanelTogglesAndChoosesFolder() throws Exception {
        SpyPhotosActivity a = open(0);
        int[] clicks = {R.id.tv_folder, R.id.iv_folder_arrow, R.id.tv_folder, R.id.rl_folder_panel, R.id.tv_folder};
        for (int n = 0; n < 5; n++) {
            a.findViewById(clicks[n]).performClick();
            idle();
            assertEquals(n % 2 == 0 ? VISIBLE : GONE, a.bottomPanel.getVisibility());
            assertEquals(n % 2 == 0 ? 0 : a.contentLayout.getTop(), a.thumbList.getTranslationY(), 0f);
        }
        tap(a.thumbList, 2);
        assertEquals("A", a.toggleLabel.getText().toString());
        assertEquals("a.png", a.gridAdapter.list.get(0).name);
        assertEquals(1, a.gridView.getChildCount());
        assertEquals(GONE, a.bottomPanel.getVisibility());
    }

    @Test
    public void takesPhotoThroughCamera() throws Exception {
        SpyPhotosActivity a = open(1);
        tap(a.gridView, 0);
        a.findViewById(R.id.btn_take_photo).performClick();
        assertArrayEquals(new String[]{CAMERA}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(CAMERA);
        a.onRequestPermissionsResult(1, new String[]{CAMERA}, new int[]{0});
        Intent i = shadowOf(a).getNextStartedActivity();
        File f = a.captureFile;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, i.getAction());
        assertEquals("com.talbenix.spycamera.fileProvider", ((Uri) i.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        assertTrue(f.getPath().startsWith(ext + "/Spy Camera/IMG_"));
        assertEquals(0, f.length());
        shadowOf(a).receiveResult(i, Activity.RESULT_CANCELED, null);
        assertFalse(f.exists());
        a.findViewById(R.id.btn_take_photo).performClick();
        i = shadowOf(a).getNextStartedActivity();
        f = a.captureFile;
        png(f, 4);
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, null);
        assertEquals(f.getAbsolutePath(), SelectedPhotos.list.get(0).path);
        assertEquals(1, SelectedPhotos.size());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(f.getAbsolutePath()));
        new ScanCompletedListener(a).onScanCompleted(f.getAbsolutePath(), null);
        load(a);
        assertEquals(f.getName(), a.gridAdapter.list.get(0).name);
    }

    @Test
    public void closeFinishesAndLeavingClears() throws Exception {
        SpyPhotosActivity a = open(0);
        tap(a.gridView, 0);
        Thread scan = a.scanner.thread = new Thread(() -> {
            try {
                Thread.sleep(60000);
            } catch (InterruptedException e) {
            }
        });
        scan.start();
        a.findViewById(R.id.btn_close).performClick();
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
        scan.join(5000);
        assertFalse(scan.isAlive());
        assertEquals(0, SelectedPhotos.size());
    }
}
