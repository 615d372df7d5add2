/*
 * A Glide target for the cartoon screen's picture. It stores the loaded bitmap and a copy in the
 * activity's static fields, then asks the activity to start the first filter.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talbenix.spycamera.aga.SpyCartoonActivity;

/**
 * Receives the loaded picture, keeps it and a mutable copy for the reveal, then starts filter 0.
 */
public class ImageLoadTarget extends CustomTarget<Bitmap> {
    public final SpyCartoonActivity activity;

    public ImageLoadTarget(SpyCartoonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The static fields are shared with the activity: InitialFilterTask reads cachedBitmap to
        // compute filter 0.
        SpyCartoonActivity.cachedBitmap = resource;
        // A mutable ARGB_8888 copy, so the reveal can draw on it without changing the bitmap Glide
        // delivered.
        SpyCartoonActivity.baseBitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
        // Started only after both bitmaps are set, because the filter task reads them.
        SpyCartoonActivity.startCartoonTask(activity);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
