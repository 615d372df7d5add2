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
import unnamed.LogBuilder;
import unnamed.StatusBarCache;

/**
 * Title bar with a status-bar spacer, a title, a back button, a background strip and a container.
 * Back clicks are sent to the OnBackListener.
 */
public class SpyTitleBar extends LinearLayout implements View.OnClickListener {
    public SpyTitleBar.OnBackListener backListener;
    public TextView titleView;
    public Double scaleX;
    public Double scaleY;
    public Float pivot;
    public double weight;
    public Integer level;
    public long serial;
    public Integer code;
    public Float density;
    public Double opacity;
    public Object extra;

    public RelativeLayout containerView;
    public LinearLayout backgroundView;
    public float padding;

    /**
     * Passes null attributes and a default style of 0 to the full constructor.
     */
    public SpyTitleBar(Context context) { this(context, null, 0); }

    public SpyTitleBar(Context context, AttributeSet attributeSet) { this(context, attributeSet, 0); }

    public SpyTitleBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        scaleX = 1.468879674E9d;
        scaleY = 1.607284349E9d;
        pivot = 1.88201E9f;
        weight = 1.242449727E9d;
        level = 374270176;
        serial = 354873332L;
        code = 214635795;
        density = 1.4814611E9f;
        opacity = 1.738145598E9d;
        extra = 1473861139;
        padding = 1.7187203E9f;

        LogBuilder.create("").append(scaleX).append(scaleY).append(pivot).append(weight).append(level).append(serial)
                .append(code).append(density).append(opacity).append(extra).append(padding).toString();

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

        // Inflating with this view as root attaches the layout's children to it, so the lookups
        // below find them.
        View view = LayoutInflater.from(context).inflate(2131492968, this);
        View statusBarView = view.findViewById(2131296661);
        this.titleView = view.findViewById(2131296649);
        view.findViewById(2131296659);
        this.containerView = view.findViewById(2131296548);
        ImageView backButton = view.findViewById(2131296471);
        this.backgroundView = view.findViewById(2131296498);
        // Same id as the back button above and the id onClick checks; no other view in the bar is
        // wired to this listener.
        view.findViewById(2131296471).setOnClickListener(this);
        int visibility;
        // From API 19 the spacer is shown and given the status bar height; below that it is GONE
        // and takes no space.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast requires the spacer to sit directly in a LinearLayout, otherwise a
            // ClassCastException is thrown.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
            int statusBarHeight;

            // The status bar height is read once from the hidden system dimension and cached.
            if (StatusBarCache.height != 0) {
                // A cached value of 0 means "not yet read", so a failed lookup is tried again the
                // next time a bar is built.
                statusBarHeight = StatusBarCache.height;
            } else {
                try {
                    // Reads the internal dimen class by reflection; its status_bar_height field
                    // holds a resource id, which is parsed from its string form.
                    Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                    Object dimen = dimenClass.newInstance();
                    int resourceId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimen).toString());
                    // Uses the context stored in StatusBarCache, not the constructor's context. If
                    // that context is null, the exception is caught below.
                    StatusBarCache.height = StatusBarCache.context.getResources().getDimensionPixelSize(resourceId);
                } catch (Exception e) {
                    // Any failure only prints the trace; the height stays 0, and the spacer is
                    // then given 0 px.
                    e.printStackTrace();
                }
                statusBarHeight = StatusBarCache.height;
            }
            layoutParams.height = statusBarHeight;
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        statusBarView.setVisibility(visibility);
    }

    public void initAlpha() {
        LogBuilder.create("").append(scaleX).append(scaleY).append(pivot).append(weight).append(level).append(serial).append(code).toString();
    }

    public void initBeta() {
        LogBuilder.create("").append(scaleX).append(scaleY).append(pivot).append(weight).append(level).append(serial).toString();
    }

    public void initGamma() {
        LogBuilder.create("").append(scaleX).append(scaleY).append(pivot).toString();
    }

    public void initDelta() {
        LogBuilder.create("").append(scaleX).append(scaleY).append(pivot).append(weight).append(level).append(serial).append(code).append(density).append(opacity).append(extra).toString();
    }

    public void initEpsilon() {
        LogBuilder.create("").append(scaleX).append(scaleY).append(pivot).append(weight).append(level).toString();
    }

    public void initZeta() {
        LogBuilder.create("").append(scaleX).append(scaleY).toString();
    }

    public void initEta() {
        LogBuilder.create("").append(scaleX).append(scaleY).append(pivot).toString();
    }

    public void initTheta() {
        LogBuilder.create("").append(scaleX).append(scaleY).toString();
    }

    public void initKappa() {
        LogBuilder.create("").append(scaleX).append(scaleY).append(pivot).append(weight).append(level).toString();
    }

    public void initLambda() {
        LogBuilder.create("").append(scaleX).append(scaleY).append(pivot).append(weight).append(level).append(serial).append(code).toString();
    }

    public void initMu() {
        LogBuilder.create("").append(scaleX).append(scaleY).append(pivot).append(weight).append(level).append(serial).append(code).append(density).append(opacity).toString();
    }

    public void initNu() {
        LogBuilder.create("").append(scaleX).append(scaleY).toString();
    }

    public void initUpsilon() {
        LogBuilder.create("").append(scaleX).append(scaleY).append(pivot).append(weight).append(level).append(serial).append(code).append(density).append(opacity).toString();
    }

    public void initXi() {
        LogBuilder.create("").append(scaleX).append(scaleY).append(pivot).append(weight).append(level).append(serial).append(code).append(density).append(opacity).append(extra).toString();
    }

    public void initOmicron() {
        LogBuilder.create("").append(scaleX).append(scaleY).toString();
    }

    public void initPi() {
        LogBuilder.create("").append(scaleX).append(scaleY).toString();
    }

    public void initRho() {
        LogBuilder.create("").append(scaleX).append(scaleY).append(pivot).toString();
    }

    public void initSigma() {
        LogBuilder.create("").append(scaleX).toString();
    }

    public void initTau() {
        LogBuilder.create("").append(scaleX).append(scaleY).append(pivot).append(weight).append(level).toString();
    }

    @Override
    public void onClick(View view) {
        // Only the back button's id is handled; clicks from any other view are ignored.
        if( view.getId() == 2131296471) {
            SpyTitleBar.OnBackListener listener = this.backListener;
            // Does nothing when no listener is set. Any listener that is not a BackHandler makes
            // the cast below throw ClassCastException.
            if (listener != null) {
                ((BackHandler) listener).owner.onBack();
            }
        }

    }

    /**
     * Colours the inner background view, not the title bar itself.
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
     * GONE removes the container from layout as well as hiding it.
     */
    public void hideContainer(){
        this.containerView.setVisibility(View.GONE);
    }

    /**
     * Declares no methods; onClick works only with BackHandler instances.
     */
    public interface OnBackListener { }
}
