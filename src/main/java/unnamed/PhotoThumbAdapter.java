/*
 * Binds folders from PhotoLoader to panel rows. The list arrives from the load callback, and a tap
 * hands the row's position to onItemListener, which reads the folder back from this adapter's list
 * and shows its photos in the grid.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talbenix.spycamera.R;

import java.util.List;

/**
 * Rows of the folder panel: the folder's newest photo as cover, its name and its photo count.
 */
public class PhotoThumbAdapter extends RecyclerView.Adapter<PhotoThumbAdapter.Holder> {
    public List<PhotoLoader.Folder> list;
    public Context context;
    public PhotoThumbListener onItemListener;

    public PhotoThumbAdapter(List<PhotoLoader.Folder> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView name;
        public TextView count;

        public Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            name = itemView.findViewById(R.id.tv_folder_name);
            count = itemView.findViewById(R.id.tv_folder_count);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PhotoLoader.Folder folder = list.get(position);
        // Folders are filled newest first, so index 0 is the newest photo; for an empty folder the
        // cover is left untouched.
        if (!folder.photos.isEmpty()) {
            Glide.with(context).load(folder.photos.get(0).path).centerCrop().into(holder.cover);
        }
        holder.name.setText(folder.name);
        // Converted to a String because setText(int) would read the count as a resource id; for
        // example, 12 photos show "12".
        holder.count.setText(String.valueOf(folder.photos.size()));
        // The position is read at tap time, not at bind time.
        holder.itemView.setOnClickListener(v -> onItemListener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
