package unnamed;

import com.talbenix.spycamera.plae.SpyPhotoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's current selection, shared by the grid, the count text and the confirm button.
 */
public class SelectedPhotos {
    public static List<SpyPhotoBean> list = new ArrayList<>();

    public static int size() {
        return list.size();
    }
}
