/*
 * ImageDecoder calls onHeaderDecoded once the image size and colour space are known, and before
 * any pixels are decoded. The listener uses the settings it was built with to choose the
 * allocator, the memory policy, the decoded size and the colour space. It reads
 * decoder.hardwareConfigState to decide whether a hardware bitmap is allowed at the requested
 * size.
 */
package unnamed;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.target.Target;

/**
 * Sets up an ImageDecoder once the image header is known: allocator, memory policy, target size
 * by the downsample strategy and colour space.
 */
@RequiresApi(Build.VERSION_CODES.P)
public final class HeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {
    public final SourceBitmapDecoder<?> decoder;
    public final int outWidth;
    public final int outHeight;
    public final boolean isHardwareConfigSafe;
    public final DecodeFormat decodeFormat;
    public final DownsampleStrategy strategy;
    public final PreferredColorSpace colorSpace;

    public HeaderDecodedListener(SourceBitmapDecoder<?> decoder, int outWidth, int outHeight, boolean isHardwareConfigSafe, DecodeFormat decodeFormat, DownsampleStrategy strategy, PreferredColorSpace colorSpace) {
        this.decoder = decoder;
        this.outWidth = outWidth;
        this.outHeight = outHeight;
        this.isHardwareConfigSafe = isHardwareConfigSafe;
        this.decodeFormat = decodeFormat;
        this.strategy = strategy;
        this.colorSpace = colorSpace;
    }

    @Override
    public void onHeaderDecoded(@NonNull ImageDecoder imageDecoder, @NonNull ImageDecoder.ImageInfo info, @NonNull ImageDecoder.Source source) {
        // A hardware allocator is used only when hardwareConfigState allows it for this size;
        // otherwise pixels go into ordinary memory.
        if (decoder.hardwareConfigState.isHardwareConfigAllowed(outWidth, outHeight, isHardwareConfigSafe, false)) {
            imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
        } else {
            imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        }
        // Preferring RGB_565 maps to the low-RAM memory policy, which lets the decoder trade
        // quality for less memory.
        if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
            imageDecoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
        }

        // SIZE_ORIGINAL stands for the image's own size.
        Size size = info.getSize();
        int targetWidth = outWidth == Target.SIZE_ORIGINAL ? size.getWidth() : outWidth;
        int targetHeight = outHeight == Target.SIZE_ORIGINAL ? size.getHeight() : outHeight;
        // For example, a 4000x3000 image with a 1000x1000 target and a strategy that fits inside
        // the target gives min(1000/4000, 1000/3000) = 0.25. That makes the target size 1000x750.
        float scaleFactor = strategy.getScaleFactor(size.getWidth(), size.getHeight(), targetWidth, targetHeight);
        imageDecoder.setTargetSize(Math.round(scaleFactor * size.getWidth()), Math.round(scaleFactor * size.getHeight()));

        // Display P3 only when asked for and the image is wide gamut, otherwise sRGB.
        if (colorSpace != null) {
            // With a null colorSpace this block is skipped, and the decoder keeps its own choice.
            boolean isP3 = colorSpace == PreferredColorSpace.DISPLAY_P3 && info.getColorSpace() != null && info.getColorSpace().isWideGamut();
            imageDecoder.setTargetColorSpace(ColorSpace.get(isP3 ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
        }
    }
}
