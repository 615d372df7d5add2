package unnamed;

import com.talbenix.spycamera.aga.SpyPhotosActivity;

import java.util.List;

/**
 * Fills the grid with the first folder (all photos), puts its name on the label, fills the folder
 * panel with every folder, and shows the count when a selection exists.
 */
public class PhotoLoadCallback implements PhotoLoader.Callback {
    public final SpyPhotosActivity activity;

    public PhotoLoadCallback(SpyPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(List<PhotoLoader.Folder> folders) {
        PhotoGridAdapter gridAdapter = SpyPhotosActivity.getGridAdapter(activity);
        gridAdapter.list = folders.get(0).photos;
        gridAdapter.notifyDataSetChanged();
        SpyPhotosActivity.getToggleLabel(activity).setText(folders.get(0).name);
        PhotoThumbAdapter thumbAdapter = SpyPhotosActivity.getThumbAdapter(activity);
        thumbAdapter.list = folders;
        thumbAdapter.notifyDataSetChanged();
        if (SelectedPhotos.size() > 0) {
            SpyPhotosActivity.updateCountText(activity);
        }
    }
}
