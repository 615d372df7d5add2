/*
 * Static hook that ignores the listener, width and height it receives.
 */
package unnamed;

import com.google.android.exoplayer2.video.VideoListener;

public final class VideoSizeListenerHelper {

    public static void onVideoSizeChanged(VideoListener videoListener, int width, int height) {
        // Do nothing.
    }
}
