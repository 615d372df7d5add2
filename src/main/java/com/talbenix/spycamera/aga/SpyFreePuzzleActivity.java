package com.talbenix.spycamera.aga;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.talbenix.spycamera.R;

import unnamed.BaseActivity;
import unnamed.PuzzleActivityCallback;
import unnamed.PuzzleBoardView;
import unnamed.PuzzleInfo;

/**
 * Sliding puzzle screen: a 3x3 board cut from the picture at the path, numbered tiles when there
 * is none. Solving it starts a new puzzle with the same id (FinishActivityRunnable).
 */
public class SpyFreePuzzleActivity extends BaseActivity {
    public int puzzleId;
    public String path;
    public PuzzleBoardView board;

    public static void launch(Activity activity, String path) {
        Intent intent = new Intent(activity, SpyFreePuzzleActivity.class);
        intent.putExtra("spy_imagePath", path);
        activity.startActivity(intent);
    }

    public static void start(Context context, int puzzleId) {
        Intent intent = new Intent(context, SpyFreePuzzleActivity.class);
        intent.putExtra("spy_puzzleId", puzzleId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_puzzle;
    }

    @Override
    public void parseIntent(Intent intent) {
        path = intent.getStringExtra("spy_imagePath");
        puzzleId = intent.getIntExtra("spy_puzzleId", 0);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle(getString(R.string.puzzle_title));
        // decodeFile returns null for "", no path or a file that does not decode: numbered tiles.
        board = new PuzzleBoardView(this, BitmapFactory.decodeFile(path), new PuzzleInfo("free_puzzle"),
                new PuzzleActivityCallback(this));
        FrameLayout container = findViewById(R.id.fl_puzzle_board);
        container.addView(board, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Frees the board's picture; the board then draws numbered tiles until the screen is gone.
     */
    public void cleanUp() {
        if (board.picture != null) {
            board.picture.recycle();
            board.picture = null;
        }
    }

    public Context getHostContext() {
        return this;
    }
}
