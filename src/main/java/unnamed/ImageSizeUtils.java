package unnamed;

public class ImageSizeUtils {
    /**
     * Decode size of the cartoon screen's picture: the screen width.
     */
    public static int getTargetSize() {
        return ScreenUtils.getScreenWidth();
    }
}
