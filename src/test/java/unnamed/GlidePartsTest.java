/*
 * Tests two image-loading pieces built on Glide, under Robolectric native graphics. The first is a
 * drawable-to-bytes transcoder that picks its path by drawable type. The second is a decoder of
 * ImageDecoder sources that sizes its output by the DownsampleStrategy set in Options. Both tests
 * share one Options instance and one bitmap pool, and both build red bitmaps so results can be
 * checked by pixel colour.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlidePartsTest {
    Context ctx = RuntimeEnvironment.getApplication();
    Options options = new Options();
    /**
     * Glide's BitmapPoolAdapter keeps no bitmaps, so nothing is reused between calls.
     */
    BitmapPoolAdapter pool = new BitmapPoolAdapter();

    Bitmap bitmap(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        return b;
    }

    @Test
    public void transcodesByDrawableType() {
        GifDrawable gif = new GifDrawable(ctx, new StandardGifDecoder(new GifBitmapProvider(pool)),
                UnitTransformation.get(), 1, 1, bitmap(1, 1));
        // The gif lambda returns a one-byte resource only for this exact gif instance and null for
        // anything else, so getting {7} back proves a GifDrawable was routed to that transcoder.
        DrawableBytesTranscoder t = new DrawableBytesTranscoder(pool,
                new BitmapBytesTranscoder(Bitmap.CompressFormat.PNG, 100),
                (res, o) -> res.get() == gif ? new BytesResource(new byte[] {7}) : null);

        // A BitmapDrawable goes through the PNG bitmap transcoder; the bytes are decoded back to
        // check that width 3 and the colour at the last pixel, (2, 1), survived.
        byte[] png = t.transcode(new SimpleResource<>(new BitmapDrawable(ctx.getResources(), bitmap(3, 2))), options).get();
        Bitmap back = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(3, back.getWidth());
        assertEquals(Color.RED, back.getPixel(2, 1));
        assertArrayEquals(new byte[] {7}, t.transcode(new SimpleResource<>(gif), options).get());
        // A drawable that is neither bitmap nor gif gives null rather than bytes, so callers must
        // check the returned resource.
        assertNull(t.transcode(new SimpleResource<>(new ColorDrawable(Color.RED)), options));
    }

    @Test
    public void decodesSourceByStrategy() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap(100, 40).compress(Bitmap.CompressFormat.PNG, 100, out);
        ImageDecoder.Source source = ImageDecoder.createSource(ByteBuffer.wrap(out.toByteArray()));
        DefaultSourceBitmapDecoder d = new DefaultSourceBitmapDecoder();
        // FIT_CENTER scales 100x40 into 50x50 by min(50/100, 50/40) = 0.5, giving the 50x20
        // checked below.
        options.set(DownsampleStrategy.OPTION, DownsampleStrategy.FIT_CENTER);

        assertTrue(d.handles(source, options));
        Bitmap b = ((Resource<Bitmap>) d.decode(source, 50, 50, options)).get();
        assertEquals(50, b.getWidth());
        assertEquals(20, b.getHeight());
        // (25, 10) is the centre of the 50x20 result.
        assertEquals(Color.RED, b.getPixel(25, 10));
    }
}
