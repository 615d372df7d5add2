/*
 * Shows a splash screen: initView posts a WelcomeDelayTask for this activity on the base class
 * handler to run 1600 ms later. The constructor builds strings from the seed fields through the
 * report methods and discards each result.
 */
package com.talbenix.spycamera.aga;

import android.os.Bundle;

import androidx.annotation.Nullable;

import unnamed.BaseActivity;
import unnamed.WelcomeDelayTask;

public class SpyWelcomeActivity extends BaseActivity {

    public float floatSeedA = 4.638274E08F;

    public String stringSeedB = String.valueOf(472859727);

    public long longSeedC = 131820381L;

    public String stringSeedD = String.valueOf(646094681);

    public String stringSeedE = String.valueOf(868595201);

    public Object objectSeedF = 556257934;

    public double doubleSeedG = 2.108477245E09;

    public float floatSeedH = 1.589131E09F;

    public Object objectSeedI = 347428429;

    public Long longSeedJ = 738496984L;

    public SpyWelcomeActivity() {
        // Builds strings from the seed fields; the results are discarded.
        new StringBuilder("").append(floatSeedA).append(stringSeedB).append(longSeedC).append(stringSeedD)
                .append(stringSeedE).append(objectSeedF).append(doubleSeedG).append(floatSeedH).append(objectSeedI)
                .append(longSeedJ).toString();
        reportA();
        reportF();
        reportD();
        reportC();
        reportB();
        reportE();
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        // The task runs on the handler's thread after the delay, receiving this activity so it can
        // act on it once the splash time is over.
        getHandler().postDelayed(new WelcomeDelayTask(this), 1600L);
    }

    @Override
    public int getLayoutId() {
        return 2131492897;
    }

    /**
     * Only defers to the base class, which loads the layout from getLayoutId and calls initView.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Adds nothing to the base destruction; the delayed task posted in initView is not removed
     * here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void reportA() {
        new StringBuilder("").append(floatSeedA).append(stringSeedB).append(longSeedC).toString();
    }

    public void reportB() {
        new StringBuilder("").append(floatSeedA).append(stringSeedB).append(longSeedC).append(stringSeedD)
                .append(stringSeedE).append(objectSeedF).append(doubleSeedG).append(floatSeedH).append(objectSeedI)
                .toString();
    }

    public void reportC() {
        new StringBuilder("").append(floatSeedA).append(stringSeedB).append(longSeedC).append(stringSeedD)
                .append(stringSeedE).append(objectSeedF).append(doubleSeedG).toString();
    }

    public void reportD() {
        new StringBuilder("").append(floatSeedA).append(stringSeedB).append(longSeedC).append(stringSeedD)
                .append(stringSeedE).append(objectSeedF).toString();
    }

    public void reportE() {
        new StringBuilder("").append(floatSeedA).toString();
    }

    public void reportF() {
        new StringBuilder("").append(floatSeedA).append(stringSeedB).append(longSeedC).append(stringSeedD)
                .append(stringSeedE).append(objectSeedF).append(doubleSeedG).toString();
    }
}
