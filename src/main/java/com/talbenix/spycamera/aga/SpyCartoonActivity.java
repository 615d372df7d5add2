/*
 * Loads a picture from a path passed in the intent, plays a reveal animation over it, and then
 * offers a strip of filter thumbnails whose effects run on a thread pool. initView has Glide
 * decode the picture into an ImageLoadTarget. RevealView paints backgroundBitmap under a white
 * cover made from baseBitmap and erases a circle from that cover on each frame: first along random
 * paths for 400 frames, then row by row. When the sweep passes the bottom edge it shows
 * previewView and calls buildThumbnailStrip. Button clicks and thumbnail choices submit
 * StepFilterTask or SelectFilterTask, and applyFilter turns an index into a bitmap, caching each
 * result in its own field. baseBitmap must be a non-null mutable bitmap before RevealView is
 * built, and backgroundBitmap must be set before that view is measured or drawn.
 */
package com.talbenix.spycamera.aga;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import unnamed.BaseActivity;
import unnamed.FifthFilter;
import unnamed.FirstFilter;
import unnamed.FourthFilter;
import unnamed.ImageLoadTarget;
import unnamed.ImageSizeUtils;
import unnamed.InitialFilterTask;
import unnamed.SecondFilter;
import unnamed.SelectFilterTask;
import unnamed.SeventhFilter;
import unnamed.StepFilterTask;
import unnamed.ThirdFilter;
import unnamed.ThumbnailClickListener;

public class SpyCartoonActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Submitting a new task overwrites this reference, so older futures are no longer reachable
     * from here.
     */
    public Future filterTask;
    public LinearLayout thumbnailStrip;
    public String[] filterNames;
    /**
     * Read in parallel with filterNames by index in buildThumbnailStrip, so the string array must
     * have at most nine entries or thumbnailResIds[i] throws ArrayIndexOutOfBoundsException.
     */
    public int[] thumbnailResIds = new int[]{2131230931, 2131230932, 2131230933, 2131230934, 2131230935, 2131230936,
            2131230937, 2131230938, 2131230939};
    public ImageView previewView;
    public FrameLayout revealContainer;
    /**
     * RevealView draws this as the bottom layer, takes its size from it in onMeasure, and at the
     * end of the sweep hands it to previewView.
     */
    public static Bitmap backgroundBitmap;
    /**
     * Stays true until the first sweep frame, which moves the icon to y = 0 and then clears the
     * flag, so that jump happens once.
     */
    public boolean resetPending = true;
    /**
     * These two flags hold the horizontal direction of the sweep; it starts rightward, and they
     * flip each time the icon reaches a side edge.
     */
    public boolean movingRight = true;
    public boolean movingLeft = false;
    /**
     * Null until buildThumbnailStrip runs; after that, entry i is the label whose view id was set
     * to i.
     */
    public List<TextView> thumbnailLabels;
    /**
     * One cache per filter index; null means that filter has not yet produced a result, and
     * applyFilter returns a non-null value unchanged on later calls.
     */
    public Bitmap secondFilterResult;
    public Bitmap thirdFilterResult;
    public Bitmap fourthFilterResult;
    public Bitmap fifthFilterResult;
    public Bitmap sixthFilterResult;
    public Bitmap seventhFilterResult;
    public Bitmap firstFilterResult;
    /**
     * The cover layer. RevealView fills it with white, and each frame rewrites it as
     * backgroundBitmap with the holed overlay on top, so the erased areas carry over from frame to
     * frame.
     */
    public static Bitmap baseBitmap;
    public static Bitmap cachedBitmap;
    /**
     * Set to true once the row sweep passes the bottom of the picture.
     */
    public boolean done = false;
    /**
     * A fixed pool of ten threads; after onDestroy calls shutdownNow, any further submit throws
     * RejectedExecutionException.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(10);

    public float firstSeed = 1355060600.0f;
    public int secondSeed = 2128844196;
    public Object thirdSeed = 1289729835;
    public long fourthSeed = 1526634102;
    public float fifthSeed = 198440320.0f;
    public Double sixthSeed = 688259192.0;
    public Long seventhSeed = 2069256381L;
    public Object eighthSeed = 2080272033;
    public int ninthSeed = 401825836;
    public Double tenthSeed = 2133768016.0;

    public SpyCartoonActivity() {
        new StringBuilder("").append(this.firstSeed).append(this.secondSeed).append(this.thirdSeed).append(this.fourthSeed).append(this.fifthSeed).append(this.sixthSeed).append(this.seventhSeed).append(this.eighthSeed).append(this.ninthSeed).append(this.tenthSeed).toString();
        joinFourSeeds();
        joinTwoSeeds();
        concatFourSeeds();
        joinFiveSeeds();
        buildSeedString();
        concatFiveSeeds();
        joinThreeSeeds();
        concatTwoSeeds();
        joinFirstSeed();
        concatThreeSeeds();
        joinSixSeeds();
        formatFirstSeed();
        formatFiveSeeds();
        formatThreeSeeds();
        composeThreeSeeds();
        composeFirstSeed();
        concatFirstSeed();
        // Six of the seven filter caches are cleared here; firstFilterResult keeps its default
        // null. So each filter is computed on its first request.
        this.thirdFilterResult = null;
        this.seventhFilterResult = null;
        this.secondFilterResult = null;
        this.fourthFilterResult = null;
        this.fifthFilterResult = null;
        this.sixthFilterResult = null;
    }

    @Override
    public int getLayoutId() {
        return 2131492893;
    }

    public void formatFiveSeeds() {
        new StringBuilder("").append(this.firstSeed).append(this.secondSeed).append(this.thirdSeed).append(this.fourthSeed).append(this.fifthSeed).toString();
    }

    public void composeFirstSeed() {
        new StringBuilder("").append(this.firstSeed).toString();
    }

    public void concatFirstSeed() {
        new StringBuilder("").append(this.firstSeed).toString();
    }

    @Override
    public void buildSeedString() {
        new StringBuilder("").append(this.firstSeed).append(this.secondSeed).append(this.thirdSeed).append(this.fourthSeed).append(this.fifthSeed).append(this.sixthSeed).append(this.seventhSeed).append(this.eighthSeed).toString();
    }

    public void joinFirstSeed() {
        new StringBuilder("").append(this.firstSeed).toString();
    }

    public void formatFirstSeed() {
        new StringBuilder("").append(this.firstSeed).toString();
    }

    public void joinFourSeeds() {
        new StringBuilder("").append(this.firstSeed).append(this.secondSeed).append(this.thirdSeed).append(this.fourthSeed).toString();
    }

    public void joinTwoSeeds() {
        new StringBuilder("").append(this.firstSeed).append(this.secondSeed).toString();
    }

    public void concatThreeSeeds() {
        new StringBuilder("").append(this.firstSeed).append(this.secondSeed).append(this.thirdSeed).toString();
    }

    public void concatTwoSeeds() {
        new StringBuilder("").append(this.firstSeed).append(this.secondSeed).toString();
    }

    public void joinSixSeeds() {
        new StringBuilder("").append(this.firstSeed).append(this.secondSeed).append(this.thirdSeed).append(this.fourthSeed).append(this.fifthSeed).append(this.sixthSeed).toString();
    }

    public void concatFiveSeeds() {
        new StringBuilder("").append(this.firstSeed).append(this.secondSeed).append(this.thirdSeed).append(this.fourthSeed).append(this.fifthSeed).toString();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        this.toolbar.setTitle(getString(2131624002));
        this.filterNames = getResources().getStringArray(2130903040);
        // Read from the "spy_imagePath" extra and passed straight to Glide's load.
        String path = getIntent().getStringExtra("spy_imagePath");
        this.previewView = findViewById(2131296478);
        this.thumbnailStrip = findViewById(2131296496);
        // Both buttons share this activity as their listener; onClick tells them apart by view id.
        findViewById(2131296481).setOnClickListener(this);
        findViewById(2131296484).setOnClickListener(this);
        this.revealContainer = findViewById(2131296441);
        ImageLoadTarget target = new ImageLoadTarget(this);
        // Width and height both come from ImageSizeUtils.getTargetSize, so Glide is asked for a
        // bitmap sized to that square.
        RequestOptions options = new RequestOptions().override(ImageSizeUtils.getTargetSize(), ImageSizeUtils.getTargetSize());
        // Load the picture as a bitmap into the target
        Glide.with(this).asBitmap().load(path).apply(options).into(target);
    }

    @Override
    public void onClick(View v) {
        // One button sets next to true and the other sets it to false; any other id returns before
        // the loading indicator is shown.
        boolean next;
        switch (v.getId()) {
            case 2131296481:
                next = true;
                break;
            case 2131296484:
                next = false;
                break;
            default:
                return;
        }
        this.showLoading();
        // Only the latest submitted task is kept; onDestroy cancels it and stops the executor.
        this.filterTask = this.executor.submit(new StepFilterTask(this, next));
    }

    /**
     * A colour-dodge step: the result is min(255, channel × 256 / (255 − mask)), or 255 when mask
     * is 255, which also avoids dividing by zero. With channel 100 and mask 55, that is 25600 /
     * 200 = 128. With mask 155 it is 25600 / 100 = 256, clamped to 255. A brighter mask therefore
     * pushes the result toward white.
     */
    public final int blendChannel(int channel, int maskChannel) {
        float mask = (float) maskChannel;
        return (int) (mask != 255.0f ? Math.min(255.0f, (((long) channel) << 8) / (255.0f - mask)) : mask);
    }

    public void concatFourSeeds() {
        new StringBuilder("").append(this.firstSeed).append(this.secondSeed).append(this.thirdSeed).append(this.fourthSeed).toString();
    }

    public void composeThreeSeeds() {
        new StringBuilder("").append(this.firstSeed).append(this.secondSeed).append(this.thirdSeed).toString();
    }

    public void formatThreeSeeds() {
        new StringBuilder("").append(this.firstSeed).append(this.secondSeed).append(this.thirdSeed).toString();
    }

    public void joinThreeSeeds() {
        new StringBuilder("").append(this.firstSeed).append(this.secondSeed).append(this.thirdSeed).toString();
    }

    public void joinFiveSeeds() {
        new StringBuilder("").append(this.firstSeed).append(this.secondSeed).append(this.thirdSeed).append(this.fourthSeed).append(this.fifthSeed).toString();
    }

    /**
     * Works on a copy and leaves the input as it was. Each output colour is a weighted sum of the
     * input R, G and B with no offset, and alpha passes through unchanged.
     */
    public Bitmap applySepia(Bitmap original) {
        ColorMatrix matrix = new ColorMatrix();
        // The row weights sum to more than 1 for red (1.351) and green (1.203), so bright inputs
        // clip: pure white becomes 255 in red and green, and about 239 in blue from a weight sum
        // of 0.937.
        matrix.set(new float[]{0.393f, 0.769f, 0.189f, 0.0f, 0.0f, 0.349f, 0.686f, 0.168f, 0.0f, 0.0f, 0.272f, 0.534f, 0.131f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        Bitmap result = original.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setColorFilter(filter);
        // The mutable copy is drawn back onto its own canvas through the colour filter, so the
        // result replaces the copy's pixels in place.
        new Canvas(result).drawBitmap(result, 0.0f, 0.0f, paint);
        return result;
    }

    /**
     * Draws the input through a saturation-0 colour matrix, which replaces each pixel with its
     * luminance. The target is RGB_565, so the result has no alpha channel and channels are stored
     * at 5, 6 and 5 bits.
     */
    public Bitmap toGrayscale(Bitmap bmpOriginal) {
        Bitmap bitmap = Bitmap.createBitmap(bmpOriginal.getWidth(), bmpOriginal.getHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bitmap);
        Paint paint = new Paint();
        ColorMatrix sat = new ColorMatrix();
        sat.setSaturation(0.0f);
        paint.setColorFilter(new ColorMatrixColorFilter(sat));
        c.drawBitmap(bmpOriginal, 0.0f, 0.0f, paint);
        return bitmap;
    }

    public Bitmap invertColors(Bitmap input) {
        Bitmap inverted = input.copy(Bitmap.Config.ARGB_8888, true);
        int width = inverted.getWidth(), height = inverted.getHeight();
        int[] pixels = new int[width * height];
        inverted.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            // XOR with 0x00FFFFFF replaces each colour byte c with 255 − c and keeps alpha; for
            // example, 0xFF336699 becomes 0xFFCC9966.
            pixels[i] = pixels[i] ^ 0x00FFFFFF;
        }
        inverted.setPixels(pixels, 0, width, 0, 0, width, height);
        return inverted;
    }

    /**
     * Copies both bitmaps into heap IntBuffers and walks them in step. Each pixel pair goes
     * channel by channel through blendChannel, with the overlay as channel and the target as mask,
     * and alpha is forced to 255. The result is written into a new copy of target. The loop runs
     * target width × height times, so the overlay needs at least that many pixels or get() throws
     * BufferUnderflowException.
     */
    public Bitmap blendWith(Bitmap target, Bitmap overlay) {
        Bitmap mutableTarget = target.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap overlayBmp = overlay.copy(Bitmap.Config.ARGB_8888, false);
        IntBuffer buffTarget = IntBuffer.allocate(mutableTarget.getWidth() * mutableTarget.getHeight());
        mutableTarget.copyPixelsToBuffer(buffTarget);
        buffTarget.rewind();
        IntBuffer buffOverlay = IntBuffer.allocate(overlayBmp.getWidth() * overlayBmp.getHeight());
        overlayBmp.copyPixelsToBuffer(buffOverlay);
        buffOverlay.rewind();
        IntBuffer result = IntBuffer.allocate(mutableTarget.getWidth() * mutableTarget.getHeight());
        result.rewind();
        while (result.position() < result.limit()) {
            int overlayPixel = buffOverlay.get();
            int targetPixel = buffTarget.get();
            int r1 = Color.red(overlayPixel), g1 = Color.green(overlayPixel), b1 = Color.blue(overlayPixel);
            int r2 = Color.red(targetPixel), g2 = Color.green(targetPixel), b2 = Color.blue(targetPixel);
            result.put(Color.argb(255, blendChannel(r1, r2), blendChannel(g1, g2), blendChannel(b1, b2)));
        }
        result.rewind();
        mutableTarget.copyPixelsFromBuffer(result);
        // Only the temporary overlay copy is recycled; the caller's target and overlay bitmaps are
        // not touched.
        overlayBmp.recycle();
        return mutableTarget;
    }

    /**
     * Blurs in two passes, rows then columns, with a running weighted window. A sample at offset i
     * from the centre weighs radius + 1 − |i|, so the weights sum to (radius + 1)². For radius 7,
     * div is 15 and the weights run 1..8..1, summing to 64. Samples past an edge are clamped to
     * the edge pixel. A radius below 1 returns null after the copy has already been made.
     */
    public Bitmap boxBlur(Bitmap image, int radius) {
        Bitmap blurred = image.copy(image.getConfig(), true);
        if (radius < 1) return null;
        int w = blurred.getWidth(), h = blurred.getHeight();
        int wm = w - 1, hm = h - 1, div = radius * 2 + 1;
        int[] r = new int[w * h], g = new int[w * h], b = new int[w * h];
        int[] pixels = new int[w * h];
        blurred.getPixels(pixels, 0, w, 0, 0, w, h);
        int bsum, gsum, rsum, rinsum, ginsum, binsum, routsum, goutsum, boutsum;
        int[] vmin = new int[Math.max(w, h)];
        // divsum ends up as (radius + 1)², the weight total; dv maps every possible weighted sum,
        // up to 255 × divsum, to sum / divsum, so each output channel is a lookup instead of a
        // division.
        int divsum = (div + 1) >> 1;
        divsum *= divsum;
        int[] dv = new int[256 * divsum];
        for (int i = 0; i < dv.length; i++) {
            dv[i] = (i / divsum);
        }
        // A ring of div samples for the current window; stackPointer marks the centre, and the
        // slot radius places ahead of it (mod div) holds the oldest sample, which is swapped out
        // next.
        int[][] stackBuffer = new int[div][3];
        int stackOutIndex;
        int stackPointer;
        int stackStart;
        int[] sir;
        int rbs;
        int r1 = radius + 1, y, stackEnd, yw = 0, yi = 0;
        // Row pass: the results go into the separate r, g and b arrays and pixels is left
        // unchanged, because the column pass below reads these arrays.
        for (y = 0; y < h; y++) {
            rinsum = ginsum = binsum = routsum = goutsum = boutsum = rsum = gsum = bsum = 0;
            for (stackEnd = -radius; stackEnd <= radius; stackEnd++) {
                int p = pixels[yi + Math.min(wm, Math.max(stackEnd, 0))];
                sir = stackBuffer[stackEnd + radius];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = (p & 0x0000ff);
                // outsum collects the samples at or left of the centre, and insum the samples to
                // its right. Moving one step subtracts outsum, taking one weight unit from each
                // left sample, and adds insum after the incoming sample joins it, which keeps the
                // triangle weights without summing the whole window again.
                rbs = r1 - Math.abs(stackEnd);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                if (stackEnd > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
            }
            stackPointer = radius;
            for (int x = 0; x < w; x++) {
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                stackStart = stackPointer - radius + div;
                sir = stackBuffer[stackStart % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                if (y == 0) {
                    // The index of the pixel entering the window is the same for every row, so it
                    // is computed while y is 0 and stored in vmin for reuse.
                    vmin[x] = Math.min(x + radius + 1, wm);
                }
                int p = pixels[yw + vmin[x]];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = (p & 0x0000ff);
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackPointer = (stackPointer + 1) % div;
                sir = stackBuffer[(stackPointer) % div];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                yi++;
            }
            yw += w;
        }
        // Column pass: it reads the row-blurred channels and writes the final pixels, keeping each
        // pixel's original alpha byte.
        for (int x = 0; x < w; x++) {
            rinsum = ginsum = binsum = routsum = goutsum = boutsum = rsum = gsum = bsum = 0;
            int yp = -radius * w;
            for (stackOutIndex = -radius; stackOutIndex <= radius; stackOutIndex++) {
                yi = Math.max(0, yp) + x;
                sir = stackBuffer[stackOutIndex + radius];
                sir[0] = r[yi];
                sir[1] = g[yi];
                sir[2] = b[yi];
                rbs = r1 - Math.abs(stackOutIndex);
                rsum += r[yi] * rbs;
                gsum += g[yi] * rbs;
                bsum += b[yi] * rbs;
                if (stackOutIndex > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
                if (stackOutIndex < hm) {
                    yp += w;
                }
            }
            yi = x;
            stackPointer = radius;
            for (y = 0; y < h; y++) {
                pixels[yi] = (pixels[yi] & 0xff000000) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                stackStart = stackPointer - radius + div;
                sir = stackBuffer[stackStart % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                if (x == 0) {
                    // Here vmin holds a row offset (row × w) rather than an index, because this
                    // pass steps down a column; it is filled while x is 0 and reused for every
                    // other column.
                    vmin[y] = Math.min(y + r1, hm) * w;
                }
                int p = x + vmin[y];
                sir[0] = r[p];
                sir[1] = g[p];
                sir[2] = b[p];
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackPointer = (stackPointer + 1) % div;
                sir = stackBuffer[stackPointer];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                yi += w;
            }
        }
        blurred.setPixels(pixels, 0, w, 0, 0, w, h);
        return blurred;
    }

    // Animates an icon over the picture, first wandering at random, then sweeping it row by row.
    public class RevealView extends View {
        public Paint paint;
        /**
         * The centre of the erasing circle, and also the top-left corner where the icon is drawn.
         */
        public PointF position = new PointF();
        /**
         * These are the two ends of the current random leg, which the icon eases between over 200
         * ms.
         */
        public PointF previousTarget = new PointF();
        public PointF targetPoint = new PointF();
        /**
         * Counts the frames of the random phase; at 400 the row sweep takes over.
         */
        public int frameCount = 0;
        /**
         * Starts at 0, so on the first frame uptimeMillis − 0 exceeds 200 and a random target is
         * picked at once.
         */
        public long lastTime;
        /**
         * A white cover the same size as baseBitmap, with transparent holes where the circle has
         * passed.
         */
        public Bitmap overlayBitmap;
        public Canvas overlayCanvas;

        public RevealView(Context context) {
            super(context);
            this.setFocusable(true);
            this.setBackgroundColor(Color.TRANSPARENT);
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.paint.setColor(Color.TRANSPARENT);
            // With SRC_OUT, the output alpha is the source alpha × (1 − destination alpha). The
            // source colour is fully transparent, so drawing a shape with this paint clears the
            // pixels beneath it instead of painting them.
            this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
            this.paint.setAntiAlias(true);



            Point size = new Point();
            SpyCartoonActivity.this.getWindowManager().getDefaultDisplay().getSize(size);
            this.overlayBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            this.overlayCanvas = new Canvas(this.overlayBitmap);
            // Replaces baseBitmap's contents with white, so the cover starts opaque; this throws
            // IllegalStateException if baseBitmap is immutable.
            baseBitmap.eraseColor(Color.WHITE);
        }

        @Override
        @SuppressLint("DrawAllocation")
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawBitmap(backgroundBitmap, 0.0f, 0.0f, null);
            // The overlay is refreshed from baseBitmap, which already holds the earlier holes, and
            // then a new hole is punched. The radius is height / 20 in integer division; a height
            // of 1000 gives 50.
            this.overlayCanvas.drawBitmap(baseBitmap, 0.0f, 0.0f, null);
            this.overlayCanvas.drawCircle(this.position.x, this.position.y, (float) (SpyCartoonActivity.backgroundBitmap.getHeight() / 20), this.paint);
            long now;
            float t;
            float smoothT;
            if (this.frameCount < 400) {
                now = SystemClock.uptimeMillis();
                long DURATION = 200;
                // A new random target is chosen every 200 ms, starting from wherever the previous
                // leg ended.
                if (now - this.lastTime > DURATION) {
                    this.previousTarget.set(this.targetPoint);
                    this.targetPoint.x = (float) (Math.random() * baseBitmap.getWidth());
                    this.targetPoint.y = (float) (Math.random() * baseBitmap.getHeight());
                    this.lastTime = now;
                }
                // The reset above keeps now − lastTime at or below 200, so t stays in [0, 1].
                // Smoothstep 3t² − 2t³ gives 0.5 at t = 0.5 and 0.15625 at t = 0.25, so motion
                // starts and ends slowly.
                t = ((float) (now - this.lastTime)) / ((float) DURATION);
                smoothT = t * t * (3.0f - (2.0f * t));
                this.position.x = this.previousTarget.x + ((this.targetPoint.x - this.previousTarget.x) * smoothT);
                this.position.y = this.previousTarget.y + ((this.targetPoint.y - this.previousTarget.y) * smoothT);
                this.frameCount++;
            } else {
                if (SpyCartoonActivity.this.resetPending) {
                    this.position.y = 0.0f;
                    SpyCartoonActivity.this.resetPending = false;
                }
                // Past the bottom edge the sweep ends: the reveal view is hidden, the preview is
                // shown, and the filter strip is built.
                if (this.position.y > ((float) baseBitmap.getHeight())) {
                    SpyCartoonActivity.this.done = true;
                    SpyCartoonActivity.this.revealContainer.setVisibility(View.INVISIBLE);
                    SpyCartoonActivity.this.previewView.setVisibility(View.VISIBLE);
                    SpyCartoonActivity.this.previewView.setImageBitmap(SpyCartoonActivity.backgroundBitmap);
                    SpyCartoonActivity.this.buildThumbnailStrip();
                } else {
                    // At the left edge the icon turns right, and at the right edge it turns left;
                    // each turn moves it down by height / 20. A width of 1000 gives steps of 50,
                    // so a row crossing takes about 20 frames.
                    if (this.position.x <= 0.0f) {
                        SpyCartoonActivity.this.movingRight = true;
                        SpyCartoonActivity.this.movingLeft = false;
                        this.position.y += (float) (SpyCartoonActivity.backgroundBitmap.getHeight() / 20);
                    } else if (this.position.x >= ((float) baseBitmap.getWidth())) {
                        SpyCartoonActivity.this.movingRight = false;
                        SpyCartoonActivity.this.movingLeft = true;
                        this.position.y += (float) (SpyCartoonActivity.backgroundBitmap.getHeight() / 20);
                    }
                    if (SpyCartoonActivity.this.movingRight) {
                        this.position.x += (float) (baseBitmap.getWidth() / 20);
                    } else if (SpyCartoonActivity.this.movingLeft) {
                        this.position.x -= (float) (SpyCartoonActivity.backgroundBitmap.getWidth() / 20);
                    }
                }
            }
            // Requesting a redraw from onDraw keeps the animation running on every frame.
            this.invalidate();
            canvas.drawBitmap(this.overlayBitmap, 0.0f, 0.0f, null);
            // baseBitmap is rebuilt as the background with the holed overlay on top, so the next
            // frame's overlay starts from white everywhere except the areas already erased.
            Canvas baseCanvas = new Canvas(baseBitmap);
            baseCanvas.drawBitmap(backgroundBitmap, 0.0f, 0.0f, null);
            baseCanvas.drawBitmap(this.overlayBitmap, 0.0f, 0.0f, null);
            // The icon is drawn last, so it sits above both the picture and the cover.
            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), 2131230889), this.position.x, this.position.y, null);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Ignores the parent's measure specs and always takes the exact pixel size of
            // backgroundBitmap.
            this.setMeasuredDimension(SpyCartoonActivity.backgroundBitmap.getWidth(), SpyCartoonActivity.backgroundBitmap.getHeight());
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
        }
    }

    /**
     * Inflates one thumbnail per filter name and appends it to the strip; a second call appends
     * another full set. Each label's id is set to its index i, and each view gets a
     * ThumbnailClickListener bound to that label.
     */
    public final void buildThumbnailStrip() {
        this.thumbnailLabels = new ArrayList<>();
        this.thumbnailStrip.setVisibility(View.VISIBLE);
        for (int i = 0; i < this.filterNames.length; i++) {
            View thumbnailView = getLayoutInflater().inflate(2131492958, this.thumbnailStrip, false);
            ImageView thumbImage = thumbnailView.findViewById(com.facebook.R.id.image);
            TextView thumbLabel = thumbnailView.findViewById(2131296650);
            thumbLabel.setId(i);
            // At build time only the first label gets this different text colour.
            if (i == 0) {
                thumbLabel.setTextColor(getResources().getColor(2131099681));
            }
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), this.thumbnailResIds[i]);
            thumbLabel.setText(this.filterNames[i]);
            thumbImage.setImageBitmap(bmp);
            this.thumbnailLabels.add(thumbLabel);
            this.thumbnailStrip.addView(thumbnailView);
            thumbnailView.setOnClickListener(new ThumbnailClickListener(this, thumbLabel));
        }
    }

    /**
     * Maps index 0–7 to a bitmap and caches per index. Once a cache is set it is returned whatever
     * planBitmap is passed. If a filter throws anything, including OutOfMemoryError, the input is
     * returned and the cache stays null, so the next call tries again. Any other index returns the
     * input unchanged.
     */
    public Bitmap applyFilter(Bitmap planBitmap, int idx) {
        Bitmap result;
        Bitmap bitmap;
        switch (idx) {
            case 0:
                FirstFilter firstFilter = new FirstFilter(this);
                bitmap = this.firstFilterResult;
                if (bitmap != null) {
                    return bitmap;
                }
                try {
                    this.firstFilterResult = firstFilter.apply(planBitmap);
                    result = this.firstFilterResult;
                } catch (Throwable e) {
                    e.printStackTrace();
                    result = planBitmap;
                }
                return result;
            case 1:
                SecondFilter secondFilter = new SecondFilter(this);
                bitmap = this.secondFilterResult;
                if (bitmap != null) {
                    return bitmap;
                }
                try {
                    this.secondFilterResult = secondFilter.apply(planBitmap);
                    result = this.secondFilterResult;
                } catch (Throwable e) {
                    e.printStackTrace();
                    result = planBitmap;
                }
                return result;
            case 2:
                ThirdFilter thirdFilter = new ThirdFilter(this);
                bitmap = this.thirdFilterResult;
                if (bitmap != null) {
                    return bitmap;
                }
                try {
                    this.thirdFilterResult = thirdFilter.apply(planBitmap);
                    result = this.thirdFilterResult;
                } catch (Throwable e) {
                    e.printStackTrace();
                    result = planBitmap;
                }
                return result;
            case 3:
                FourthFilter fourthFilter = new FourthFilter(this);
                bitmap = this.fourthFilterResult;
                if (bitmap != null) {
                    return bitmap;
                }
                try {
                    this.fourthFilterResult = fourthFilter.apply(planBitmap);
                    result = this.fourthFilterResult;
                } catch (Throwable e) {
                    e.printStackTrace();
                    result = planBitmap;
                }
                return result;
            case 4:
                FifthFilter fifthFilter = new FifthFilter(this);
                bitmap = this.fifthFilterResult;
                if (bitmap != null) {
                    return bitmap;
                }
                try {
                    this.fifthFilterResult = fifthFilter.apply(planBitmap);
                    result = this.fifthFilterResult;
                } catch (Throwable e) {
                    e.printStackTrace();
                    result = planBitmap;
                }
                return result;
            case 5:
                bitmap = this.sixthFilterResult;
                if (bitmap != null) {
                    return bitmap;
                }
                try {
                    // Grayscale copy, dodge-blended with its blurred inverse
                    Bitmap gray = toGrayscale(planBitmap);
                    // The inverse must be blurred before it is recycled, because boxBlur copies
                    // its input and does not free it.
                    Bitmap inv = invertColors(gray);
                    Bitmap blur = boxBlur(inv, 7);
                    if (!(inv == null || inv.isRecycled())) {

                        inv.recycle();
                        System.gc();
                    }

                    // The gray image is the channel and the blurred inverse is the mask in
                    // blendChannel, so areas where the two nearly cancel come out close to white.
                    Bitmap blend = blendWith(blur, gray);
                    if (!(gray == null || gray.isRecycled())) {
                        gray.recycle();
                        System.gc();
                    }

                    if (!(blur == null || blur.isRecycled())) {
                        blur.recycle();
                        System.gc();
                    }

                    // Running toGrayscale again means this result is an RGB_565 bitmap.
                    this.sixthFilterResult = toGrayscale(blend);
                    result = this.sixthFilterResult;
                } catch (Throwable e) {
                    e.printStackTrace();
                    result = planBitmap;
                }
                return result;
            case 6:
                SeventhFilter seventhFilter = new SeventhFilter();
                bitmap = this.seventhFilterResult;
                if (bitmap != null) {
                    return bitmap;
                }
                try {
                    this.seventhFilterResult = seventhFilter.apply(planBitmap);
                    result = this.seventhFilterResult;
                } catch (Throwable e) {
                    e.printStackTrace();
                    result = planBitmap;
                }
                return result;
            case 7:
                // Index 7 shares index 6's cache, but the sepia step is not cached: each call
                // returns a new bitmap from applySepia.
                Bitmap cached = this.seventhFilterResult;
                if (cached != null) {
                    return applySepia(cached);
                }
                try {
                    this.seventhFilterResult = new SeventhFilter().apply(planBitmap);
                    return applySepia(this.seventhFilterResult);
                } catch (Throwable e) {
                    e.printStackTrace();
                    return planBitmap;
                }
            default:
                return planBitmap;
        }
    }

    /**
     * Cancels with interruption, so a running filter task is asked to stop when the screen goes
     * away, and shuts the executor down, so its threads end and queued tasks are dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Future future = this.filterTask;
        if (future != null) {
            future.cancel(true);
        }
        this.executor.shutdownNow();
    }

    /**
     * Shows loading and submits InitialFilterTask; the returned future replaces filterTask.
     */
    public static void startCartoonTask(SpyCartoonActivity activity) {
        activity.showLoading();
        activity.filterTask = activity.executor.submit(new InitialFilterTask(activity));
    }

    public static void buildStripFor(SpyCartoonActivity activity) {
        activity.buildThumbnailStrip();
    }

    /**
     * Shows loading and submits SelectFilterTask for the given label, replacing filterTask so
     * onDestroy cancels this task.
     */
    public static void runLoad(SpyCartoonActivity activity, TextView label) {
        activity.showLoading();
        activity.filterTask = activity.executor.submit(new SelectFilterTask(activity, label));
    }

    public static ImageView getPreviewView(SpyCartoonActivity activity) {
        return activity.previewView;
    }

    /**
     * Each setter below writes the field and returns the value it was given, so a call can be used
     * as an expression.
     */
    public static boolean setDone(SpyCartoonActivity activity, boolean done) {
        activity.done = done;
        return done;
    }

    public static boolean setResetPending(SpyCartoonActivity activity, boolean resetPending) {
        activity.resetPending = resetPending;
        return resetPending;
    }

    public static FrameLayout getRevealContainer(SpyCartoonActivity activity) {
        return activity.revealContainer;
    }

    public static boolean setMovingRight(SpyCartoonActivity activity, boolean movingRight) {
        activity.movingRight = movingRight;
        return movingRight;
    }

    public static boolean isDone(SpyCartoonActivity activity) {
        return activity.done;
    }

    public static boolean setMovingLeft(SpyCartoonActivity activity, boolean movingLeft) {
        activity.movingLeft = movingLeft;
        return movingLeft;
    }

    public static List<TextView> getThumbnailLabels(SpyCartoonActivity activity) {
        return activity.thumbnailLabels;
    }

    public static boolean isResetPending(SpyCartoonActivity activity) {
        return activity.resetPending;
    }

    public static boolean isMovingRight(SpyCartoonActivity activity) {
        return activity.movingRight;
    }

    public static boolean isMovingLeft(SpyCartoonActivity activity) {
        return activity.movingLeft;
    }
}
