/*
 * Opens a camera when the screen is built and reports the outcome in a status line.
 * BaseActivity.onCreate calls initView, which creates the CameraEngine and starts it. This
 * activity listens for the returned task, so onComplete runs once the open attempt succeeds or
 * fails. onDestroy closes the camera before the base teardown, so the engine never outlives the
 * screen.
 */
package com.talbenix.spycamera.aga;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.talbenix.spycamera.R;

import unnamed.BaseActivity;
import unnamed.CameraEngine;
import unnamed.CameraException;

/**
 * Camera screen: opens the camera when created, shows "ready" or the failure's reason in the
 * status line, and closes the camera when destroyed.
 */
public class SpyCameraActivity extends BaseActivity implements OnCompleteListener<Void> {
    public CameraEngine engine;
    public TextView statusView;

    public static void launch(Context context) {
        Intent intent = new Intent(context, SpyCameraActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle(getString(R.string.home_camera));
        statusView = findViewById(R.id.tv_camera_status);
        engine = new CameraEngine(this);
        // The activity is its own listener, so onComplete runs when the engine completes the task,
        // whether the open succeeds or fails.
        engine.start().addOnCompleteListener(this);
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            statusView.setText(R.string.camera_ready);
        } else {
            // Failures that CameraEngine.start sets carry a CameraException, and its reason number
            // (0, 1 or 3) fills the camera_failed format string.
            statusView.setText(getString(R.string.camera_failed, ((CameraException) task.getException()).reason));
        }
    }

    @Override
    protected void onDestroy() {
        // The engine is created in initView, which BaseActivity.onCreate always calls, so it is
        // set here. Closing it before super.onDestroy releases the camera while the activity is
        // still intact.
        engine.stop();
        super.onDestroy();
    }
}
