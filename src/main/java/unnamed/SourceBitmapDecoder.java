/*
 * Decodes an ImageDecoder.Source into a Glide bitmap resource on API 28 and later. decodeSource
 * reads the decode format, downsample strategy, hardware-config flag and preferred color space
 * from the options. It gives them, with the requested size, to a HeaderDecodedListener that is
 * passed to ImageDecoder.decodeBitmap. The decoded bitmap is then wrapped in a BitmapResource
 * backed by the DefaultSourceBitmapDecoder's bitmapPool. decode and handles accept the untyped
 * source and cast it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

import java.io.IOException;

@RequiresApi(Build.VERSION_CODES.P)
public abstract class SourceBitmapDecoder<T> implements ResourceDecoder {
    public final HardwareConfigState hardwareConfigState = HardwareConfigState.getInstance();

    @Nullable
    @SuppressWarnings("unchecked")
    public final Resource<T> decodeSource(@NonNull ImageDecoder.Source source, final int outWidth, final int outHeight, @NonNull final Options options) throws IOException {
        final DecodeFormat decodeFormat = options.get(Downsampler.DECODE_FORMAT);
        final DownsampleStrategy strategy = options.get(DownsampleStrategy.OPTION);
        // A missing ALLOW_HARDWARE_CONFIG option counts as false instead of unboxing null.
        final boolean isHardwareConfigSafe = options.get(Downsampler.ALLOW_HARDWARE_CONFIG) != null && options.get(Downsampler.ALLOW_HARDWARE_CONFIG);
        final PreferredColorSpace colorSpace = options.get(Downsampler.PREFERRED_COLOR_SPACE);
        final HeaderDecodedListener listener = new HeaderDecodedListener(this, outWidth, outHeight, isHardwareConfigSafe, decodeFormat, strategy, colorSpace);
        // This cast requires the instance to be a DefaultSourceBitmapDecoder; any other subclass
        // throws ClassCastException here, before any decoding.
        final DefaultSourceBitmapDecoder bitmapDecoder = (DefaultSourceBitmapDecoder) this;
        // ImageDecoder.decodeBitmap invokes the listener once the header is read, before pixel
        // data is decoded; failures surface as IOException.
        final Bitmap result = ImageDecoder.decodeBitmap(source, listener);
        // The size is logged only when verbose logging is enabled for this tag.
        if (Log.isLoggable("BitmapImageDecoder", Log.VERBOSE)) {
            Log.v("BitmapImageDecoder", "Decoded [" + result.getWidth() + "x" + result.getHeight() + "] for [" + outWidth + "x" + outHeight + "]");
        }
        return (Resource<T>) new BitmapResource(result, bitmapDecoder.bitmapPool);
    }

    @Nullable
    @Override
    public Resource decode(@NonNull Object source, int width, int height, @NonNull Options options) throws IOException {
        return decodeSource((ImageDecoder.Source) source, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
        ImageDecoder.Source imageSource = (ImageDecoder.Source) source;
        // Any source that passes the cast is accepted; an object that is not a Source throws
        // ClassCastException instead of returning false.
        return true;
    }
}
