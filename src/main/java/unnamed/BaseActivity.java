/*
 * Every screen builds itself through onCreate in a fixed order: parseIntent, setContentView, the
 * title bar lookup, ImmersionBar, and finally initView. Subclasses therefore have their intent
 * extras and their views before initView runs. A main-thread handler and a loading dialog, created
 * once and reused, are shared helpers for subclasses.
 */
package unnamed;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.talbenix.spycamera.R;
import com.talbenix.spycamera.atea.SpyTitleBar;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of every screen: sets the layout from getLayoutId, wires the title bar's back button and
 * hands permission results to EasyPermissions, which calls back onPermissionsGranted/Denied.
 */
public abstract class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    public SpyTitleBar toolbar;
    public ImmersionBar barHelper;
    public String[] cameraPermissions = {Manifest.permission.CAMERA};
    public String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public Handler handler = new Handler(Looper.getMainLooper());
    public Dialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores the application context, not the activity, in StatusBarCache's static field, so
        // that field does not hold on to a screen.
        StatusBarCache.context = getApplicationContext();
        // Runs before the layout and initView, so a subclass can use its extras while building
        // views.
        parseIntent(getIntent());
        setContentView(getLayoutId());
        toolbar = findViewById(R.id.title_bar);
        // A layout without a title_bar view leaves toolbar null. Subclasses that call
        // toolbar.setTitle, as SpyCameraActivity does, need a layout that has one.
        if (toolbar != null) {
            toolbar.setOnBackListener(new BackHandler(this));
        }
        barHelper = ImmersionBar.with(this);
        // Runs last, after the layout, toolbar and barHelper are all set.
        initView(savedInstanceState);
    }

    public void parseIntent(Intent intent) {
    }

    public Handler getHandler() {
        return handler;
    }

    public Context getContext() {
        return this;
    }

    public void showLoading() {
        // The dialog is built on the first call and reused after that. Because it is not
        // cancellable, the back key cannot dismiss it; only hideLoading can.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        // If showLoading was never called, there is no dialog and this does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void handleBack() {
        finish();
    }

    /**
     * Called by BackHandler for the title bar's back button; behaves as the back key.
     */
    public void onBack() {
        onBackPressed();
    }

    public void reportPacked() {
    }

    public void buildSeedString() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions sorts the results into onPermissionsGranted and onPermissionsDenied
        // below. Both are empty here until a subclass overrides them.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }
}
