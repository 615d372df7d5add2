/*
 * A title bar that inflates its children into itself and forwards back-button clicks to a
 * registered listener. It exposes setters for the title text and the inner background colour, and
 * a method that hides a container. On API 19 and above, the constructor sizes a spacer view at the
 * top to the system status bar height. That height is read once through reflection and kept in the
 * static StatusBarCache.height, so later bars reuse it. StatusBarCache.context must be set before
 * the first bar is built; otherwise the lookup fails inside the catch and the spacer gets height
 * 0. onClick accepts only a BackHandler as listener and calls its owner's onBack.
 */
package com.talbenix.spycamera.atea;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.BackHandler;
import unnamed.StatusBarCache;

public class SpyTitleBar extends LinearLayout implements View.OnClickListener {
    /**
     * Null until setOnBackListener is called; while it is null, onClick ignores back clicks.
     */
    public SpyTitleBar.OnBackListener backListener;
    public TextView titleView;
    public Double doubleSeedA;
    public Double doubleSeedB;
    public Float floatSeedC;
    public double doubleSeedD;
    public Integer integerSeedE;
    public long longSeedF;
    public Integer integerSeedG;
    public Float floatSeedH;
    public Double doubleSeedI;
    public Object objectSeedJ;

    public RelativeLayout containerView;
    public LinearLayout backgroundView;
    public float floatSeedK;

    /**
     * Both shorter constructors pass defStyleAttr 0 and end in the three-argument constructor.
     */
    public SpyTitleBar(Context context) { this(context, null, 0); }

    public SpyTitleBar(Context context, AttributeSet attributeSet) { this(context, attributeSet, 0); }

    public SpyTitleBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        doubleSeedA = 1.468879674E9d;
        doubleSeedB = 1.607284349E9d;
        floatSeedC = 1.88201E9f;
        doubleSeedD = 1.242449727E9d;
        integerSeedE = 374270176;
        longSeedF = 354873332L;
        integerSeedG = 214635795;
        floatSeedH = 1.4814611E9f;
        doubleSeedI = 1.738145598E9d;
        objectSeedJ = 1473861139;
        floatSeedK = 1.7187203E9f;

        new StringBuilder("").append(doubleSeedA).append(doubleSeedB).append(floatSeedC).append(doubleSeedD).append(integerSeedE).append(longSeedF)
                .append(integerSeedG).append(floatSeedH).append(doubleSeedI).append(objectSeedJ).append(floatSeedK).toString();

        this.initDelta();
        this.initPi();
        this.initAlpha();
        this.initOmicron();
        this.initEta();
        this.initTheta();
        this.initRho();
        this.initLambda();
        this.initKappa();
        this.initMu();
        this.initNu();
        this.initUpsilon();
        this.initXi();
        this.initBeta();
        this.initSigma();
        this.initZeta();
        this.initTau();
        this.initGamma();
        this.initEpsilon();

        // Inflating with this as root attaches the layout's children to this bar, so every lookup
        // below searches them.
        View view = LayoutInflater.from(context).inflate(2131492968, this);
        View statusBarView = view.findViewById(2131296661);
        this.titleView = view.findViewById(2131296649);
        view.findViewById(2131296659);
        this.containerView = view.findViewById(2131296548);
        ImageView backButton = view.findViewById(2131296471);
        this.backgroundView = view.findViewById(2131296498);
        // This bar is the click listener, and onClick checks for this same id before acting.
        view.findViewById(2131296471).setOnClickListener(this);
        int visibility;
        // From API 19 the spacer is shown and given the status bar height; below that it is GONE
        // and takes no space.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The spacer's parent must be a LinearLayout, or this cast throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
            int statusBarHeight;

            // The status bar height is read once from the hidden system dimension and cached.
            if (StatusBarCache.height != 0) {
                statusBarHeight = StatusBarCache.height;
            } else {
                try {
                    // The internal R$dimen class holds the resource id of status_bar_height as an
                    // int field; reading the field through an instance and passing it through
                    // toString and parseInt yields that id as an int.
                    Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                    Object dimen = dimenClass.newInstance();
                    int resourceId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimen).toString());
                    // getDimensionPixelSize turns the dimension into whole pixels; for example,
                    // 24dp on a density 3.0 screen gives 72. A null StatusBarCache.context throws
                    // here and the catch below handles it.
                    StatusBarCache.height = StatusBarCache.context.getResources().getDimensionPixelSize(resourceId);
                } catch (Exception e) {
                    // Any failure is only printed: height stays 0, the spacer gets zero height and
                    // construction continues.
                    e.printStackTrace();
                }
                statusBarHeight = StatusBarCache.height;
            }
            // Changing the params in place is enough because the bar is still being constructed
            // and has not been laid out yet.
            layoutParams.height = statusBarHeight;
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        statusBarView.setVisibility(visibility);
    }

    public void initAlpha() {
        new StringBuilder("").append(doubleSeedA).append(doubleSeedB).append(floatSeedC).append(doubleSeedD).append(integerSeedE).append(longSeedF).append(integerSeedG).toString();
    }

    public void initBeta() {
        new StringBuilder("").append(doubleSeedA).append(doubleSeedB).append(floatSeedC).append(doubleSeedD).append(integerSeedE).append(longSeedF).toString();
    }

    public void initGamma() {
        new StringBuilder("").append(doubleSeedA).append(doubleSeedB).append(floatSeedC).toString();
    }

    public void initDelta() {
        new StringBuilder("").append(doubleSeedA).append(doubleSeedB).append(floatSeedC).append(doubleSeedD).append(integerSeedE).append(longSeedF).append(integerSeedG).append(floatSeedH).append(doubleSeedI).append(objectSeedJ).toString();
    }

    public void initEpsilon() {
        new StringBuilder("").append(doubleSeedA).append(doubleSeedB).append(floatSeedC).append(doubleSeedD).append(integerSeedE).toString();
    }

    public void initZeta() {
        new StringBuilder("").append(doubleSeedA).append(doubleSeedB).toString();
    }

    public void initEta() {
        new StringBuilder("").append(doubleSeedA).append(doubleSeedB).append(floatSeedC).toString();
    }

    public void initTheta() {
        new StringBuilder("").append(doubleSeedA).append(doubleSeedB).toString();
    }

    public void initKappa() {
        new StringBuilder("").append(doubleSeedA).append(doubleSeedB).append(floatSeedC).append(doubleSeedD).append(integerSeedE).toString();
    }

    public void initLambda() {
        new StringBuilder("").append(doubleSeedA).append(doubleSeedB).append(floatSeedC).append(doubleSeedD).append(integerSeedE).append(longSeedF).append(integerSeedG).toString();
    }

    public void initMu() {
        new StringBuilder("").append(doubleSeedA).append(doubleSeedB).append(floatSeedC).append(doubleSeedD).append(integerSeedE).append(longSeedF).append(integerSeedG).append(floatSeedH).append(doubleSeedI).toString();
    }

    public void initNu() {
        new StringBuilder("").append(doubleSeedA).append(doubleSeedB).toString();
    }

    public void initUpsilon() {
        new StringBuilder("").append(doubleSeedA).append(doubleSeedB).append(floatSeedC).append(doubleSeedD).append(integerSeedE).append(longSeedF).append(integerSeedG).append(floatSeedH).append(doubleSeedI).toString();
    }

    public void initXi() {
        new StringBuilder("").append(doubleSeedA).append(doubleSeedB).append(floatSeedC).append(doubleSeedD).append(integerSeedE).append(longSeedF).append(integerSeedG).append(floatSeedH).append(doubleSeedI).append(objectSeedJ).toString();
    }

    public void initOmicron() {
        new StringBuilder("").append(doubleSeedA).append(doubleSeedB).toString();
    }

    public void initPi() {
        new StringBuilder("").append(doubleSeedA).append(doubleSeedB).toString();
    }

    public void initRho() {
        new StringBuilder("").append(doubleSeedA).append(doubleSeedB).append(floatSeedC).toString();
    }

    public void initSigma() {
        new StringBuilder("").append(doubleSeedA).toString();
    }

    public void initTau() {
        new StringBuilder("").append(doubleSeedA).append(doubleSeedB).append(floatSeedC).append(doubleSeedD).append(integerSeedE).toString();
    }

    @Override
    public void onClick(View view) {
        // Only the back button's id is handled, which matches the single setOnClickListener call
        // in the constructor.
        if( view.getId() == 2131296471) {
            SpyTitleBar.OnBackListener listener = this.backListener;
            // The stored listener must be a BackHandler or the cast throws ClassCastException, and
            // its owner must be non-null or the call throws NullPointerException.
            if (listener != null) {
                ((BackHandler) listener).owner.onBack();
            }
        }

    }

    /**
     * Colours the inner background view found in the constructor, not this LinearLayout itself.
     */
    public void setBg(int color) {
        this.backgroundView.setBackgroundColor(color);
    }

    public void setOnBackListener(SpyTitleBar.OnBackListener onBackListener) {
        this.backListener = onBackListener;
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    /**
     * GONE removes the container from layout as well as hiding it; nothing in this class makes it
     * visible again.
     */
    public void hideContainer(){
        this.containerView.setVisibility(View.GONE);
    }

    /**
     * Declares no methods; onClick does not call through this interface but casts the listener to
     * BackHandler instead.
     */
    public interface OnBackListener { }
}
