package unnamed;

import com.talbenix.spycamera.aga.SpyPhotosActivity;
import com.talbenix.spycamera.plae.SpyPhotoBean;

/**
 * A tap on a grid cell selects or unselects its photo. Single-select replaces the choice; otherwise
 * photos are added up to the activity's limit.
 */
public class PhotoGridListener {
    public final SpyPhotosActivity activity;

    public PhotoGridListener(SpyPhotosActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(int position) {
        PhotoGridAdapter adapter = SpyPhotosActivity.getGridAdapter(activity);
        SpyPhotoBean bean = adapter.list.get(position);
        if (SelectedPhotos.list.contains(bean)) {
            SelectedPhotos.list.remove(bean);
        } else if (adapter.singleSelect) {
            SelectedPhotos.list.clear();
            SelectedPhotos.list.add(bean);
        } else if (SelectedPhotos.size() < activity.selectedCount) {
            SelectedPhotos.list.add(bean);
        }
        if (SelectedPhotos.size() > 0) {
            SpyPhotosActivity.updateCountText(activity);
        } else {
            SpyPhotosActivity.refreshCount(activity);
        }
        adapter.notifyDataSetChanged();
    }
}
