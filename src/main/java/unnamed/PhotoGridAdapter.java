/*
 * Binds photo beans to grid cells, loading each with Glide and showing the check view when
 * SelectedPhotos holds that bean. Its list is swapped from outside and then fully refreshed. Taps
 * go to onItemListener, which changes the selection and refreshes again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talbenix.spycamera.R;
import com.talbenix.spycamera.plae.SpyPhotoBean;

import java.util.List;

/**
 * Square cells of the three-column photo grid: the photo and a mark when it is selected.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.Holder> {
    public List<SpyPhotoBean> list;
    public Context context;
    /**
     * Must be set before any cell is tapped, because it is looked up at tap time.
     */
    public PhotoGridListener onItemListener;
    public boolean singleSelect;

    public PhotoGridAdapter(List<SpyPhotoBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView photo;
        public View check;

        public Holder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.iv_photo);
            check = itemView.findViewById(R.id.v_check);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false);
        // A third of the grid's width each way, so the cells are square.
        view.getLayoutParams().height = parent.getMeasuredWidth() / 3;
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SpyPhotoBean bean = list.get(position);
        Glide.with(context).load(bean.path).centerCrop().into(holder.photo);
        // Membership uses List.contains, so it follows SpyPhotoBean's equals; only a rebind after
        // a selection change updates the mark.
        holder.check.setVisibility(SelectedPhotos.list.contains(bean) ? View.VISIBLE : View.GONE);
        // getAdapterPosition is read at tap time, so the listener gets the cell's current position
        // even after the list has changed.
        holder.itemView.setOnClickListener(v -> onItemListener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
