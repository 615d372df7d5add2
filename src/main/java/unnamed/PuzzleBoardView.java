package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.util.Random;

/**
 * 3x3 sliding puzzle. tiles holds the tile number of each cell (row by row), 1 to 8, and 0 for
 * the gap; it is solved when it reads 1..8 then the gap. Tile n shows part n of the picture, or
 * its number when there is no picture.
 */
public class PuzzleBoardView extends BaseConfigView {
    public int[] tiles = new int[9];
    public Bitmap picture;
    public PuzzleInfo info;
    public PuzzleActivityCallback callback;
    public Paint paint = new Paint();
    public Random random = new Random();

    public PuzzleBoardView(Context context, Bitmap picture, PuzzleInfo info, PuzzleActivityCallback callback) {
        super(context);
        this.picture = picture;
        this.info = info;
        this.callback = callback;
        shuffle();
    }

    /**
     * Random slides from the solved order keep the board solvable; repeated while it lands solved.
     */
    public void shuffle() {
        for (int i = 0; i < 9; i++) {
            tiles[i] = (i + 1) % 9;
        }
        do {
            for (int n = 0; n < 200; n++) {
                move(random.nextInt(9));
            }
        } while (isSolved());
    }

    public boolean isSolved() {
        for (int i = 0; i < 9; i++) {
            if (tiles[i] != (i + 1) % 9) {
                return false;
            }
        }
        return true;
    }

    /**
     * Slides the tile of the cell into the gap when they share a side; returns whether it moved.
     */
    public boolean move(int cell) {
        int gap = 0;
        while (tiles[gap] != 0) {
            gap++;
        }
        if (Math.abs(cell / 3 - gap / 3) + Math.abs(cell % 3 - gap % 3) != 1) {
            return false;
        }
        tiles[gap] = tiles[cell];
        tiles[cell] = 0;
        return true;
    }

    public int cellSize() {
        return Math.min(getWidth(), getHeight()) / 3;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int size = cellSize();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 2f);
        for (int i = 0; i < 9; i++) {
            int part = tiles[i] - 1;
            if (part < 0) {
                continue;
            }
            Rect dst = new Rect(i % 3 * size + 1, i / 3 * size + 1, (i % 3 + 1) * size - 1, (i / 3 + 1) * size - 1);
            if (picture != null) {
                int w = picture.getWidth() / 3;
                int h = picture.getHeight() / 3;
                canvas.drawBitmap(picture, new Rect(part % 3 * w, part / 3 * h, (part % 3 + 1) * w, (part / 3 + 1) * h), dst, null);
            } else {
                paint.setColor(0xFFFFB74D);
                canvas.drawRect(dst, paint);
                paint.setColor(Color.BLACK);
                canvas.drawText(String.valueOf(part + 1), dst.exactCenterX(), dst.exactCenterY() + size / 6f, paint);
            }
        }
    }

    /**
     * A tap (on release) on a tile beside the gap slides it; the callback hears of a solved board.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int size = cellSize();
            int col = (int) event.getX() / size;
            int row = (int) event.getY() / size;
            if (col < 3 && row < 3 && move(row * 3 + col)) {
                invalidate();
                if (isSolved()) {
                    callback.onSolved(info);
                }
            }
        }
        return true;
    }
}
