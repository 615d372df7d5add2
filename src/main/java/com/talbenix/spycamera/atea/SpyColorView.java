/*
 * A compound view that inflates a colour-picker layout into itself and links a ColorPicker wheel
 * with an SVBar. All three constructors end in the three-argument one. After inflating, that
 * constructor records the picker's starting colour as the old centre colour, hides that old-colour
 * display, and hands the picker's colour events to a ColorChangeHandler built around this view.
 * The listener a caller registers is kept in changeListener, and outside code reaches it through
 * the static getColorChangedListener accessor. setColor pushes a colour into the picker.
 */
package com.talbenix.spycamera.atea;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;

import unnamed.ColorChangeHandler;

public class SpyColorView extends LinearLayout {
    public ColorPicker colorPicker;
    /**
     * Null until setOnColorChangedListener is called, so any code reading it through
     * getColorChangedListener must allow for null.
     */
    public SpyColorView.OnColorChangedListener changeListener;

    public Float floatSeedA;
    public String stringSeedB;
    public String stringSeedC;
    public Long longSeedD;
    public double doubleSeedE;
    public String stringSeedF;

    /**
     * Delegates with a null attribute set and, through the next constructor, a defStyleAttr of 0.
     */
    public SpyColorView(Context context) { this(context, null); }

    public SpyColorView(Context context, @Nullable AttributeSet attributeSet) { this(context, attributeSet, 0); }

    public SpyColorView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        floatSeedA = 2.0630262E9f;
        stringSeedB = String.valueOf(1313822562);
        stringSeedC = String.valueOf(840444563);
        longSeedD = 406048309L;
        doubleSeedE = 1.345290485E9d;
        stringSeedF = String.valueOf(666241955);

        new StringBuilder("").append(floatSeedA).append(stringSeedB).append(stringSeedC).append(longSeedD).append(doubleSeedE).append(stringSeedF).toString();

        this.initGamma();
        this.initMu();
        this.initNu();
        this.initXi();
        this.initTau();
        this.initOmicron();
        this.initLambda();
        this.initAlpha();
        this.initSigma();
        this.initEta();
        this.initBeta();
        this.initPi();
        this.initKappa();
        this.initDelta();
        this.initZeta();
        this.initTheta();
        this.initIota();
        this.initEpsilon();
        this.initRho();

        // Passing this as root attaches the inflated children directly to this LinearLayout, so
        // the returned view is this layout and the lookups below search its new children.
        View view = View.inflate(context, 2131492965, this);

        this.colorPicker = view.findViewById(2131296536);
        SVBar bar = view.findViewById(2131296601);
        // Links the bar to the picker, so moving the bar changes the picker's selected colour.
        this.colorPicker.addSVBar(bar);

        // Sets the old centre colour to the current selection so old and new start out equal;
        // after setShowOldCenterColor(false) below, the centre shows only the new colour.
        this.colorPicker.setOldCenterColor(this.colorPicker.getColor());
        // The handler is built with this view, and the picker's colour changes go to it rather
        // than straight to changeListener.
        this.colorPicker.setOnColorChangedListener(new ColorChangeHandler(this));
        this.colorPicker.setShowOldCenterColor(false);
    }

    public static SpyColorView.OnColorChangedListener getColorChangedListener(SpyColorView spyColorView) {
        return spyColorView.changeListener;
    }


    /**
     * Declares no methods, so any class can implement it; a caller's listener is only stored and
     * handed out through getColorChangedListener.
     */
    public interface OnColorChangedListener { }

    public void initAlpha() {
        new StringBuilder("").append(floatSeedA).append(stringSeedB).append(stringSeedC).append(longSeedD).append(doubleSeedE).toString();
    }

    public void initBeta() {
        new StringBuilder("").append(floatSeedA).append(stringSeedB).append(stringSeedC).append(longSeedD).toString();
    }

    public void initGamma() {
        new StringBuilder("").append(floatSeedA).append(stringSeedB).append(stringSeedC).append(longSeedD).toString();
    }

    public void initDelta() {
        new StringBuilder("").append(floatSeedA).toString();
    }

    public void initEpsilon() {
        new StringBuilder("").append(floatSeedA).append(stringSeedB).append(stringSeedC).append(longSeedD).append(doubleSeedE).toString();
    }

    public void initZeta() {
        new StringBuilder("").append(floatSeedA).append(stringSeedB).append(stringSeedC).append(longSeedD).toString();
    }

    public void initEta() {
        new StringBuilder("").append(floatSeedA).toString();
    }

    public void initTheta() {
        new StringBuilder("").append(floatSeedA).append(stringSeedB).append(stringSeedC).append(longSeedD).toString();
    }

    public void initIota() {
        new StringBuilder("").append(floatSeedA).append(stringSeedB).append(stringSeedC).toString();
    }

    public void initKappa() {
        new StringBuilder("").append(floatSeedA).append(stringSeedB).append(stringSeedC).append(longSeedD).toString();
    }

    public void initLambda() {
        new StringBuilder("").append(floatSeedA).append(stringSeedB).append(stringSeedC).toString();
    }


    public void initMu() {
        new StringBuilder("").append(floatSeedA).toString();
    }

    public void initNu() {
        new StringBuilder("").append(floatSeedA).append(stringSeedB).append(stringSeedC).toString();
    }

    public void initXi() {
        new StringBuilder("").append(floatSeedA).append(stringSeedB).append(stringSeedC).append(longSeedD).toString();
    }

    public void initOmicron() {
        new StringBuilder("").append(floatSeedA).append(stringSeedB).append(stringSeedC).append(longSeedD).toString();
    }

    public void initPi() {
        new StringBuilder("").append(floatSeedA).append(stringSeedB).append(stringSeedC).toString();
    }

    public void initRho() {
        new StringBuilder("").append(floatSeedA).append(stringSeedB).toString();
    }

    public void initSigma() {
        new StringBuilder("").append(floatSeedA).append(stringSeedB).toString();
    }

    public void initTau() {
        new StringBuilder("").append(floatSeedA).toString();
    }

    /**
     * Forwards straight to the picker wheel; it relies on colorPicker, which is set during
     * construction.
     */
    public void setColor(int color) { this.colorPicker.setColor(color); }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnColorChangedListener(SpyColorView.OnColorChangedListener onColorChangedListener) {
        this.changeListener = onColorChangedListener;
    }
}
