/*
 * Runs the main screen. initView sizes an ad frame and three icons from the screen width and logo
 * height, and registers three clickable views with onClick. Each click sets reloadPending. It then
 * opens the camera screen, once the camera permission is held or granted through EasyPermissions,
 * or SpyPhotosActivity with start type 1 and SpyCartoonActivity as its target, or
 * SpyFreePuzzleActivity. When the activity later restarts with reloadPending set, the current
 * AdLoader is released and a new one is created and loaded; onDestroy releases it again.
 */
package com.talbenix.spycamera.aga;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.AdLoader;
import unnamed.BaseActivity;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;

public class SpyMainActivity extends BaseActivity implements View.OnClickListener {
    public AdLoader adLoader;

    public double doubleSeedA = 5.20235454E08;

    public float floatSeedB = 1.6785024E09F;

    public double doubleSeedC = 1.32898462E09;

    public Integer integerSeedD = 734802558;

    public Double doubleSeedE = 5.66558595E08;

    public String stringSeedF = String.valueOf(1025466342);

    public double doubleSeedG = 6.37975747E08;

    public float floatSeedH = 1.5326259E09F;

    public int intSeedI = 833731004;

    public String stringSeedJ = String.valueOf(1876842684);

    public Float floatSeedK = 2.114032E09F;

    public Float floatSeedL = 1.5230808E09F;

    public long longSeedM = 617937751L;

    public Long longSeedN = 1239505662L;

    public SpyMainActivity() {
        // Builds strings from the seed fields; the results are discarded.
        new StringBuilder("").append(doubleSeedA).append(floatSeedB).append(doubleSeedC).append(integerSeedD)
                .append(doubleSeedE).append(stringSeedF).append(doubleSeedG).append(floatSeedH).append(intSeedI)
                .append(stringSeedJ).append(floatSeedK).append(floatSeedL).append(longSeedM).append(longSeedN)
                .toString();
        // Each report method again builds a string from a prefix of the seed fields and drops it;
        // they run in this fixed order during construction.
        reportPacked();
        reportPair();
        reportTiny();
        reportBase();
        reportWide();
        reportFull();
        reportSix();
        reportMedium();
        reportSeven();
        reportNine();
        reportMinimal();
        reportCore();
    }

    /**
     * Starts this screen from any Context with no extras, so nothing needs parsing on arrival.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SpyMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        ImageView imgLogo = findViewById(2131296486);
        // post defers the work until after layout, because getHeight returns 0 before the logo is
        // measured; a logo 768 px tall gives 768 * 0.44010416 = 338 px.
        imgLogo.post(() -> {
            int height = (int) (imgLogo.getHeight() * 0.44010416f);
            findViewById(2131296436).setMinimumHeight(height);
        });
        findViewById(2131296473).setOnClickListener(this);
        findViewById(2131296499).setOnClickListener(this);
        findViewById(2131296497).setOnClickListener(this);
        // This is the same frame the posted task targets, so this 40%-of-width value (1080 px wide
        // gives 432) holds only until layout; the logo-based value set afterwards wins.
        FrameLayout flAd = findViewById(2131296436);
        int screenWidth = ScreenUtils.getScreenWidth();
        flAd.setMinimumHeight((int) (screenWidth * 0.4));

        // The gallery icon is also the click target registered above; styleIcon needs every one of
        // these three views to sit in a LinearLayout.
        ImageView galleryIcon = findViewById(2131296473);
        styleIcon(galleryIcon);
        ImageView largeIcon = findViewById(2131296485);
        styleIcon(largeIcon);
        ImageView smallIcon = findViewById(2131296477);
        styleIcon(smallIcon);
    }

    @Override
    public int getLayoutId() {
        return 2131492895;
    }

    @Override
    public void onBackPressed() {

        handleBack();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The flag is set before the id is checked, so any click routed here makes the next
        // onRestart reload the ad.
        reloadPending = true;
        if (id == 2131296499) {
            // Without the permission, the request uses code 1, and onPermissionsGranted launches
            // the camera once the user allows it.
            if (!EasyPermissions.hasPermissions(this, cameraPermissions)) {
                EasyPermissions.requestPermissions(this, getString(2131624074), 1, cameraPermissions);
            } else {
                SpyCameraActivity.launch(this);
            }
        } else if (id == 2131296473) {
            // Start type 1 makes the picker single-select and pass the chosen image path to the
            // named cartoon activity.
            SpyPhotosActivity.launch(this, 1, SpyCartoonActivity.class.getName());
        } else if (id == 2131296497) {
            SpyFreePuzzleActivity.launch(this, "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // The null check makes a second release harmless, and exceptions are swallowed so
            // destruction always completes.
            if (adLoader != null) {
                adLoader.release();
                adLoader = null;
            }
        } catch (Exception exception) {
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The flag is cleared first, so one click leads to at most one ad reload, however many
        // restarts follow.
        if (reloadPending) {
            reloadPending = false;
            try {
                // The old loader is released before the new one is created, so the activity holds
                // only one loader at a time.
                releaseAdLoader();
                adLoader = new AdLoader(this, true, false);
                adLoader.load();
            } catch (Exception exception) {
            }
        }
    }

    public void reportFull() {
        new StringBuilder("").append(doubleSeedA).append(floatSeedB).append(doubleSeedC).append(integerSeedD)
                .append(doubleSeedE).append(stringSeedF).append(doubleSeedG).append(floatSeedH).append(intSeedI)
                .append(stringSeedJ).append(floatSeedK).append(floatSeedL).append(longSeedM).toString();
    }

    public void reportWide() {
        new StringBuilder("").append(doubleSeedA).append(floatSeedB).append(doubleSeedC).append(integerSeedD)
                .append(doubleSeedE).append(stringSeedF).append(doubleSeedG).append(floatSeedH).toString();
    }

    public void reportMinimal() {
        new StringBuilder("").append(doubleSeedA).toString();
    }

    public void reportTiny() {
        new StringBuilder("").append(doubleSeedA).toString();
    }

    /**
     * Set by onClick and consumed by onRestart; it links a navigation away from this screen to an
     * ad reload on return.
     */
    public boolean reloadPending;

    /**
     * Makes the view a square of screen width / 8 for one icon id and / 10 for the others, with a
     * quarter of the side as padding. On a 1080 px screen that gives 135 px with 33 px padding, or
     * 108 px with 27 px padding. The cast throws ClassCastException unless the parent is a
     * LinearLayout.
     */
    public final void styleIcon(ImageView view) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        int divisor = view.getId() == 2131296485 ? 8 : 10;
        int dimension = ScreenUtils.getScreenWidth() / divisor;
        params.height = dimension;
        params.width = dimension;
        int padding = dimension / 4;
        view.setPadding(padding, padding, padding, padding);
    }

    @Override
    public void reportPacked() {
        new StringBuilder("").append(doubleSeedA).append(floatSeedB).append(doubleSeedC).append(integerSeedD)
                .append(doubleSeedE).append(stringSeedF).append(doubleSeedG).append(floatSeedH).append(intSeedI)
                .append(stringSeedJ).append(floatSeedK).toString();
    }

    @Override
    public void onPermissionsDenied(int code, @NonNull List<String> perms) {
        // titleId becomes the camera rationale string only when the first camera permission is
        // among the denied ones; otherwise it stays 0.
        int titleId = 0;
        if (perms.contains(cameraPermissions[0])) {
            titleId = 2131624074;
        }
        // A permanent denial of any permission shows the toast; a temporary denial shows it only
        // when the camera permission was refused.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            ToastUtils.show(titleId);
        } else if (perms.contains(cameraPermissions[0])) {
            ToastUtils.show(titleId);
        }
    }

    @Override
    public void onPermissionsGranted(int code, @NonNull List<String> perms) {
        // Only a grant that includes the first camera permission opens the camera; a grant of
        // anything else does nothing here.
        if (perms.contains(cameraPermissions[0])) {
            SpyCameraActivity.launch(this);
        }
    }

    public void reportCore() {
        new StringBuilder("").append(doubleSeedA).append(floatSeedB).append(doubleSeedC).append(integerSeedD)
                .append(doubleSeedE).toString();
    }

    public void reportPair() {
        new StringBuilder("").append(doubleSeedA).append(floatSeedB).toString();
    }

    public void reportMedium() {
        new StringBuilder("").append(doubleSeedA).append(floatSeedB).append(doubleSeedC).append(integerSeedD)
                .append(doubleSeedE).append(stringSeedF).append(doubleSeedG).append(floatSeedH).append(intSeedI)
                .toString();
    }

    public void reportBase() {
        new StringBuilder("").append(doubleSeedA).append(floatSeedB).append(doubleSeedC).toString();
    }

    public void reportSix() {
        new StringBuilder("").append(doubleSeedA).append(floatSeedB).append(doubleSeedC).append(integerSeedD)
                .append(doubleSeedE).append(stringSeedF).toString();
    }

    public void reportNine() {
        new StringBuilder("").append(doubleSeedA).append(floatSeedB).append(doubleSeedC).append(integerSeedD)
                .append(doubleSeedE).append(stringSeedF).append(doubleSeedG).toString();
    }

    /**
     * Same release steps as onDestroy, used by onRestart before a new loader is created.
     */
    public final void releaseAdLoader() {
        try {
            if (adLoader != null) {
                adLoader.release();
                adLoader = null;
            }
        } catch (Exception exception) {
        }
    }

    public void reportSeven() {
        new StringBuilder("").append(doubleSeedA).append(floatSeedB).append(doubleSeedC).append(integerSeedD)
                .append(doubleSeedE).append(stringSeedF).toString();
    }
}
