package unnamed;

import com.talbenix.spycamera.aga.SpyPhotosActivity;

/**
 * A tap on a folder row shows that folder's photos, puts its name on the label and hides the panel.
 */
public class PhotoThumbListener {
    public final SpyPhotosActivity activity;

    public PhotoThumbListener(SpyPhotosActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(int position) {
        PhotoLoader.Folder folder = SpyPhotosActivity.getThumbAdapter(activity).list.get(position);
        PhotoGridAdapter gridAdapter = SpyPhotosActivity.getGridAdapter(activity);
        gridAdapter.list = folder.photos;
        gridAdapter.notifyDataSetChanged();
        SpyPhotosActivity.getToggleLabel(activity).setText(folder.name);
        SpyPhotosActivity.setPanelShown(activity, false);
    }
}
