package com.talbenix.spycamera.aga;

import static android.Manifest.permission.*;
import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ST);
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

    @Test
    public void listsPhotosNewestFirstAndFolders() throws Exception {
        SpyPhotosActivity a = open(0);
        assertEquals(3, ((GridLayoutManager) a.gridView.getLayoutManager()).getSpanCount());
        assertEquals(3, a.gridView.getChildCount());
        assertEquals("c.png,b.png,a.png", a.gridAdapter.list.stream().map(p -> p.name).collect(Collectors.joining(",")));
        assertEquals("All photos3,B2,A1",
                a.thumbAdapter.list.stream().map(f -> f.name + f.photos.size()).collect(Collectors.joining(",")));
    }
}
