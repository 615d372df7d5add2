/*
 * A custom TextView that replaces the standard text drawing with its own onDraw. It paints the
 * whole string centred in the measured view area, using whatever LinearGradient is currently held
 * in gradient. The constructor applies the textViewStyle default, resets shift to 0, allocates the
 * bounds rectangle that every draw reuses, and then posts a ShiftTask to the view's message queue,
 * so that task runs only after construction has finished. The static accessors let outside code
 * read and change shift and replace the gradient; a new gradient shows only on the next draw.
 */
package com.talbenix.spycamera.atea;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.ShiftTask;

public class SpyColorTextView extends AppCompatTextView {
    public int shift;
    public LinearGradient gradient;
    /**
     * Filled by getTextBounds on every draw and reused, so onDraw allocates no Rect.
     */
    public Rect textBounds;
    public long longSeedA;
    public String stringSeedB;
    public float floatSeedC;
    public Long longSeedD;

    public SpyColorTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, android.R.attr.textViewStyle);
        longSeedA = 1429339303L;
        stringSeedB = String.valueOf(465095384);
        floatSeedC = 69024320.0f;
        longSeedD = 28586098L;

        new StringBuilder("").append(longSeedA).append(stringSeedB).append(floatSeedC).append(longSeedD).toString();

        this.initGamma();
        this.initKappa();
        this.initEta();
        this.initDelta();
        this.initZeta();
        this.initIota();
        this.initEpsilon();
        this.initTheta();

        this.shift = 0;
        this.textBounds = new Rect();

        this.post(new ShiftTask(this));
    }

    public static int getShift(SpyColorTextView view) {
        return view.shift;
    }

    /**
     * Returns the value just stored, because an assignment expression yields the assigned value.
     */
    public static int setShift(SpyColorTextView view, int shift) {
        return view.shift = shift;
    }

    public static LinearGradient setGradient(SpyColorTextView view, LinearGradient gradient) {
        return view.gradient = gradient;
    }

    public void initGamma() {
        new StringBuilder("").append(longSeedA).append(stringSeedB).toString();
    }

    public void initDelta() {
        new StringBuilder("").append(longSeedA).toString();
    }

    public void initEpsilon() {
        new StringBuilder("").append(longSeedA).append(stringSeedB).toString();
    }

    public void initZeta() {
        new StringBuilder("").append(longSeedA).append(stringSeedB).append(floatSeedC).toString();
    }

    public void initEta() {
        new StringBuilder("").append(longSeedA).toString();
    }

    public void initTheta() {
        new StringBuilder("").append(longSeedA).append(stringSeedB).append(floatSeedC).toString();
    }

    public void initIota() {
        new StringBuilder("").append(longSeedA).append(stringSeedB).append(floatSeedC).toString();
    }

    public void initKappa() {
        new StringBuilder("").append(longSeedA).append(stringSeedB).append(floatSeedC).toString();
    }


    // Draws the text centred in the view, painted with the current gradient shader.
    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only the drawText below appears; this is the view's own
        // paint, so the shader set here stays on it after the draw.
        Paint paint = this.getPaint();
        String text = this.getText().toString();
        paint.getTextBounds(text, 0, text.length(), this.textBounds);
        // A null gradient clears the shader, and the text is then drawn in the paint's plain
        // colour.
        paint.setShader(this.gradient);
        // Both halves are integer divisions taken before the float conversion: a 301 px wide view
        // with 101 px wide text gives 150 - 50 = 100.
        float x = this.getMeasuredWidth() / 2 - this.textBounds.width() / 2;
        int centerY = this.getMeasuredHeight() / 2;
        // The baseline sits half the text height below the vertical centre: an 80 px tall view
        // with 30 px tall bounds gives 40 + 15 = 55.
        canvas.drawText(text, x, centerY + this.textBounds.height() / 2, paint);
    }
}
