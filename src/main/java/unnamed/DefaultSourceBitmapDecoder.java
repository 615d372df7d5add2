package unnamed;

import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

/**
 * The bitmap decoder over ImageDecoder. Its bitmaps are not pooled: the adapter recycles what is
 * put back.
 */
@RequiresApi(Build.VERSION_CODES.P)
public final class DefaultSourceBitmapDecoder extends SourceBitmapDecoder<Bitmap> {
    public final BitmapPool bitmapPool = new BitmapPoolAdapter();
}
