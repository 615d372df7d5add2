/*
 * Works as a photo picker with in-app camera capture. Once storage permission is held,
 * setupRecyclers builds a three-column grid and a vertical thumbnail list and starts a PhotoLoader
 * with a callback; start types 1 and 2 switch it to single selection. The choice lives in the
 * static SelectedPhotos list, which is shared with the adapters and cleared in onDestroy; the
 * count label and a sliding bottom panel reflect it. Confirming either starts the class named in
 * the intent or returns the first path as the activity result. The camera button creates an empty
 * file, hands it to the camera through a content URI, and on return scans it, measures it and adds
 * it to the selection, or deletes it on cancel.
 */
package com.talbenix.spycamera.aga;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.talbenix.spycamera.plae.SpyPhotoBean;
import com.wang.avi.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.BaseActivity;
import unnamed.PanelHideListener;
import unnamed.PhotoGridAdapter;
import unnamed.PhotoGridListener;
import unnamed.PhotoLoadCallback;
import unnamed.PhotoLoader;
import unnamed.PhotoThumbAdapter;
import unnamed.PhotoThumbListener;
import unnamed.ScanCompletedListener;
import unnamed.SelectedPhotos;
import unnamed.ToastUtils;

public class SpyPhotosActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Upper limit shown in the count label: 9 by default, and set to 1 by setupRecyclers in
     * single-select modes.
     */
    public int selectedCount = 9;

    public PhotoThumbAdapter thumbAdapter;
    public PhotoLoader scanner;
    public PhotoLoader.Callback scanCallback;
    public PhotoGridAdapter gridAdapter;
    public TextView countText;
    public RecyclerView gridView;
    public RecyclerView thumbList;
    public TextView toggleLabel;
    public RelativeLayout bottomPanel;
    public File captureFile;
    public LinearLayout contentLayout;
    public AnimatorSet showAnimator;
    public AnimatorSet hideAnimator;
    /**
     * Filled by parseIntent: the class to open on confirm, and 0, 1 or 2 to choose how the confirm
     * button hands off the selection.
     */
    public String targetClassName;
    public int startType;

    public String stringSeedA = String.valueOf(1501395256);

    public long longSeedB = 132814538L;

    public int intSeedC = 1697313794;

    public String stringSeedD = String.valueOf(1484586836);

    public Integer integerSeedE = 603966603;

    public Integer integerSeedF = 790730093;

    public Integer integerSeedG = 182010917;

    public int intSeedH = 1685486640;

    public SpyPhotosActivity() {
        // Builds strings from the seed fields; the results are discarded.
        new StringBuilder("").append(stringSeedA).append(longSeedB).append(intSeedC).append(stringSeedD)
                .append(integerSeedE).append(integerSeedF).append(integerSeedG).append(intSeedH).toString();
        reportTwo();
        reportFive();
        reportSeven();
        reportThree();
        reportOne();
        reportFour();
        reportSix();
    }

    /**
     * Starts for a result with request code 10; the two extra keys must match the ones read in
     * parseIntent.
     */
    public static void launch(Activity activity, int startType, String className) {
        Intent intent = new Intent(activity, SpyPhotosActivity.class);
        intent.putExtra("spy_startType", startType);
        intent.putExtra("spy_className", className);
        activity.startActivityForResult(intent, 10);
    }

    /**
     * Static so that helper objects holding the activity can refresh the label, for example "3" of
     * "9". The scale-in plays only when the label goes from GONE to VISIBLE, not on each count
     * change.
     */
    public static void updateCountText(SpyPhotosActivity activity) {
        activity.countText.setText(activity.getString(2131624090, SelectedPhotos.size(), activity.selectedCount));
        if (activity.countText.getVisibility() == View.GONE) {
            activity.countText.setVisibility(View.VISIBLE);
            ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            animation.setDuration(200L);
            activity.countText.startAnimation(animation);
        }
    }

    public static void setPanelShown(SpyPhotosActivity activity, boolean shown) {
        activity.animatePanel(shown);
    }

    public void reportSix() {
        new StringBuilder("").append(stringSeedA).append(longSeedB).append(intSeedC).append(stringSeedD)
                .append(integerSeedE).append(integerSeedF).toString();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        barHelper.init();
        gridView = findViewById(2131296551);
        countText = findViewById(2131296644);
        thumbList = findViewById(2131296550);
        bottomPanel = findViewById(2131296547);
        contentLayout = findViewById(2131296495);
        toggleLabel = findViewById(2131296647);

        // These first two ids are the count label and the toggle label, so tapping the count
        // confirms and tapping the label toggles the panel.
        findViewById(2131296644).setOnClickListener(this);
        findViewById(2131296647).setOnClickListener(this);
        findViewById(2131296482).setOnClickListener(this);
        findViewById(2131296547).setOnClickListener(this);
        findViewById(2131296643).setOnClickListener(this);
        findViewById(2131296425).setOnClickListener(this);
        findViewById(2131296480).setOnClickListener(this);

        // The adapters and loader exist only after setupRecyclers, which runs here or later from
        // onPermissionsGranted under request code 1.
        if (EasyPermissions.hasPermissions(this, storagePermissions)) {
            setupRecyclers();
        } else {
            EasyPermissions.requestPermissions(this, getString(2131624075), 1, storagePermissions);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492896;
    }

    @Override
    public void parseIntent(Intent intent) {
        // With the extra missing, the current value is kept, which is 0 unless already changed.
        startType = intent.getIntExtra("spy_startType", startType);
        targetClassName = intent.getStringExtra("spy_className");
    }

    public void reportFive() {
        new StringBuilder("").append(stringSeedA).append(longSeedB).append(intSeedC).append(stringSeedD).toString();
    }

    public void reportSeven() {
        new StringBuilder("").append(stringSeedA).append(longSeedB).append(intSeedC).append(stringSeedD).toString();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A storage denial closes the screen by going back, whether or not it is permanent; the
        // toast appears only for a permanent denial. When both permissions are denied, the camera
        // message wins because it is assigned last.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            int message = 0;
            if (perms.contains(storagePermissions[0])) {
                message = 2131624075;
                getOnBackPressedDispatcher().onBackPressed();
            }
            if (perms.contains(cameraPermissions[0])) {
                message = 2131624074;
            }
            ToastUtils.show(message);
        } else if (perms.contains(storagePermissions[0])) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The two checks are independent, so one callback granting both sets up the lists and also
        // starts a capture.
        if (perms.contains(storagePermissions[0])) {
            setupRecyclers();
        }
        if (perms.contains(cameraPermissions[0])) {
            createCaptureFile();
        }
    }

    /**
     * Static entry that forwards to hideCount for code holding a reference to the activity.
     */
    public static void refreshCount(SpyPhotosActivity activity) {
        activity.hideCount();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == 2131296425) {
            if (!EasyPermissions.hasPermissions(this, cameraPermissions)) {
                EasyPermissions.requestPermissions(this, getString(2131624074), 1, cameraPermissions);
            } else {
                createCaptureFile();
            }
        } else if (id == 2131296480) {
            finish();
        } else if (id == 2131296482 || id == 2131296647) {
            // The panel toggles: shown when it is currently gone, hidden otherwise.
            animatePanel(View.GONE == bottomPanel.getVisibility());
        } else if (id == 2131296547) {
            animatePanel(false);
        } else if (id == 2131296643) {
            // The static selection is emptied, the label hidden, and the whole grid redrawn so no
            // item still appears selected.
            SelectedPhotos.list.clear();
            hideCount();
            gridAdapter.notifyDataSetChanged();
        } else if (id == 2131296644) {
            try {
                // Type 0 opens the target with no data. Type 1 passes the first selected path as
                // "spy_imagePath". Type 2 returns that path to the caller of launch. Types 1 and 2
                // therefore need at least one selected photo.
                if (startType == 0) {
                    Intent intent = new Intent(getContext(), Class.forName(targetClassName));
                    startActivity(intent);
                    finish();
                } else if (startType == 1) {
                    Intent intent = new Intent(getContext(), Class.forName(targetClassName));
                    intent.putExtra("spy_imagePath", SelectedPhotos.list.get(0).path);
                    startActivity(intent);
                    finish();
                } else if (startType == 2) {
                    Intent data = new Intent();
                    data.putExtra(getString(2131624003), SelectedPhotos.list.get(0).path);
                    setResult(RESULT_OK, data);
                    finish();
                }
            } catch (ClassNotFoundException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * The capture file outlives a recreation while the camera app is in front, so its result still
     * finds the file.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("captureFile", captureFile);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getSerializable returns null when nothing was stored, which leaves captureFile null.
        captureFile = (File) savedInstanceState.getSerializable("captureFile");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the camera capture started by dispatchCameraIntent.
        if (resultCode == RESULT_OK) {
            // The captured file is first handed to the media scanner so other galleries index it.
            if (requestCode == 2) {
                // Scrolling to position 0 shows the start of the grid after the capture.
                scanFile(this, captureFile.getAbsolutePath());
                gridView.scrollToPosition(0);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds, decodeFile fills only outWidth, outHeight and
                // outMimeType and allocates no bitmap.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(captureFile.getAbsolutePath(), options);
                // Duration metadata of the file, 0 when it cannot be read.
                long duration;
                MediaMetadataRetriever retriever = null;
                try {
                    retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(captureFile.getAbsolutePath());
                    // When the file has no duration key, extractMetadata returns null and
                    // parseLong(null) throws, which lands in the catch and gives 0.
                    duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                } catch (Exception exception) {
                    duration = 0L;
                } finally {
                    if (retriever != null) {
                        // release() declares IOException since API 29.
                        try {
                            retriever.release();
                        } catch (IOException exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                // lastModified is in milliseconds and is stored in seconds, for example 12345678
                // ms becomes 12345.
                SpyPhotoBean bean = new SpyPhotoBean(
                        captureFile.getName(),
                        captureFile.getAbsolutePath(),
                        captureFile.lastModified() / 1000L,
                        options.outWidth,
                        options.outHeight,
                        captureFile.length(),
                        duration,
                        options.outMimeType
                );
                // Single-select modes replace the selection with the new capture; type 0 appends
                // it to any earlier picks.
                if (startType == 1 || startType == 2) {
                    SelectedPhotos.list.clear();
                }
                SelectedPhotos.list.add(bean);
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == 2) {
            // This removes the empty file that createCaptureFile made before launching the camera.
            captureFile.delete();
        }
    }

    /**
     * Turning off change animations stops grid items from cross-fading when their selection state
     * is redrawn. Single-select mode is switched on after the loader has started, so it must be in
     * place before the user taps an item.
     */
    public final void setupRecyclers() {
        SimpleItemAnimator defaultItemAnimator = (SimpleItemAnimator) gridView.getItemAnimator();
        defaultItemAnimator.setSupportsChangeAnimations(false);
        gridView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        gridAdapter = new PhotoGridAdapter(new ArrayList<>(), this);
        gridAdapter.onItemListener = new PhotoGridListener(this);
        gridView.setAdapter(gridAdapter);
        thumbAdapter = new PhotoThumbAdapter(new ArrayList<>(), this);
        thumbList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        thumbList.setAdapter(thumbAdapter);
        thumbAdapter.onItemListener = new PhotoThumbListener(this);
        scanner = new PhotoLoader();
        scanCallback = new PhotoLoadCallback(this);
        scanner.load(this, scanCallback);
        if (startType == 1 || startType == 2) {
            gridAdapter.singleSelect = true;
            selectedCount = 1;
        }
    }

    public void reportFour() {
        new StringBuilder("").append(stringSeedA).append(longSeedB).append(intSeedC).toString();
    }

    public void reportTwo() {
        new StringBuilder("").append(stringSeedA).append(longSeedB).toString();
    }

    /**
     * Static accessors that expose these fields to code holding a reference to the activity, such
     * as the listeners created with it.
     */
    public static PhotoThumbAdapter getThumbAdapter(SpyPhotosActivity activity) {
        return activity.thumbAdapter;
    }

    public static TextView getToggleLabel(SpyPhotosActivity activity) {
        return activity.toggleLabel;
    }

    public static PhotoGridAdapter getGridAdapter(SpyPhotosActivity activity) {
        return activity.gridAdapter;
    }

    public static PhotoLoader getScanner(SpyPhotosActivity activity) {
        return activity.scanner;
    }

    public static PhotoLoader.Callback getScanCallback(SpyPhotosActivity activity) {
        return activity.scanCallback;
    }

    public static RelativeLayout getBottomPanel(SpyPhotosActivity activity) {
        return activity.bottomPanel;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The selection is static, so clearing it here makes the next picker start empty.
        SelectedPhotos.list.clear();

        // The loader's worker thread is interrupted only while it is still alive, which stops a
        // scan left unfinished when the screen closes.
        if (scanner != null && scanner.thread.isAlive()) {
            scanner.thread.interrupt();
        }
    }

    public final void createCaptureFile() {
        try {
            // The path is the external storage root, three resource strings and the current time
            // in milliseconds, so two captures get different names.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + getString(2131624076)
                    + getString(R.string.app_name)
                    + getString(2131624093)
                    + System.currentTimeMillis()
                    + ".jpg";
            captureFile = new File(path);
            // The parent directories are created first, because createNewFile throws IOException
            // when they are missing; that exception is only logged and the camera is not started.
            captureFile.getParentFile().mkdirs();
            captureFile.createNewFile();
            dispatchCameraIntent();
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    public final void dispatchCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            output = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileProvider", captureFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            output = Uri.fromFile(captureFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Request code 2 is the one onActivityResult checks for captures.
        startActivityForResult(intent, 2);
    }

    public void reportThree() {
        new StringBuilder("").append(stringSeedA).append(longSeedB).append(intSeedC).toString();
    }

    public void scanFile(Context context, String path) {
        try {
            // The path is scanned with no MIME type, so the scanner infers it; the listener
            // receives this activity for the completion callback.
            MediaScannerConnection.scanFile(context, new String[]{path}, null, new ScanCompletedListener(this));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Refreshes the text and then scales the label to nothing and sets it GONE; updateCountText
     * shows it again on the next change.
     */
    public final void hideCount() {
        countText.setText(getString(2131624090, SelectedPhotos.size(), selectedCount));
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f);
        animation.setDuration(200L);
        countText.startAnimation(animation);
        countText.setVisibility(View.GONE);
    }

    public void reportOne() {
        new StringBuilder("").append(stringSeedA).append(longSeedB).toString();
    }

    /**
     * Both animator sets are built once, on the first call, from contentLayout.getTop() at that
     * moment, so later changes to the layout do not affect them. Hiding moves thumbList from 0 to
     * that top over 200 ms while fading bottomPanel out; showing reverses this over 300 ms.
     */
    public final void animatePanel(boolean show) {
        if (showAnimator == null) {
            ObjectAnimator slideDown = ObjectAnimator.ofFloat(thumbList, getString(2131624096),
                    0.0f, contentLayout.getTop());
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(bottomPanel, getString(2131623971),
                    1.0f, 0.0f);
            slideDown.setDuration(200L);
            hideAnimator = new AnimatorSet();
            // Only the hide set has this listener; the show set has none.
            hideAnimator.addListener(new PanelHideListener(this));
            hideAnimator.setInterpolator(new AccelerateInterpolator());
            hideAnimator.play(slideDown).with(fadeOut);

            ObjectAnimator slideUp = ObjectAnimator.ofFloat(thumbList, getString(2131624096),
                    contentLayout.getTop(), 0.0f);
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(bottomPanel, getString(2131623971),
                    0.0f, 1.0f);
            slideUp.setDuration(300L);
            showAnimator = new AnimatorSet();
            showAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            showAnimator.play(slideUp).with(fadeIn);
        }
        AnimatorSet animatorSet = show ? showAnimator : hideAnimator;
        // The panel is made visible before showing so the fade-in can be seen; hiding leaves
        // visibility unchanged here.
        if (show) {
            bottomPanel.setVisibility(View.VISIBLE);
        }
        animatorSet.start();
    }
}
