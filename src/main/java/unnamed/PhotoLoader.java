package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.talbenix.spycamera.R;
import com.talbenix.spycamera.plae.SpyPhotoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images from MediaStore, newest first, on its own thread and hands them to the
 * callback on the main thread as folders: the first holds every photo, then one per directory.
 */
public class PhotoLoader {
    public Thread thread;

    public interface Callback {
        void onLoaded(List<Folder> folders);
    }

    /**
     * A directory of photos (or all of them), as the folder panel lists it.
     */
    public static class Folder {
        public String name;
        public List<SpyPhotoBean> photos = new ArrayList<>();

        public Folder(String name) {
            this.name = name;
        }
    }

    public void load(Context context, Callback callback) {
        Context app = context.getApplicationContext();
        thread = new Thread(() -> {
            String[] columns = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.WIDTH,
                    MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.DURATION, MediaStore.Images.Media.MIME_TYPE};
            Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            Folder all = new Folder(app.getString(R.string.picker_all_photos));
            // Keyed by directory path, in the order of each directory's newest photo.
            Map<String, Folder> folders = new LinkedHashMap<>();
            if (cursor != null) {
                while (!Thread.currentThread().isInterrupted() && cursor.moveToNext()) {
                    SpyPhotoBean bean = new SpyPhotoBean(cursor.getString(0), cursor.getString(1),
                            cursor.getLong(2), cursor.getInt(3), cursor.getInt(4), cursor.getLong(5),
                            cursor.getLong(6), cursor.getString(7));
                    all.photos.add(bean);
                    File dir = new File(bean.path).getParentFile();
                    Folder folder = folders.get(dir.getPath());
                    if (folder == null) {
                        folder = new Folder(dir.getName());
                        folders.put(dir.getPath(), folder);
                    }
                    folder.photos.add(bean);
                }
                cursor.close();
            }
            // An interrupted scan belongs to a closed screen: nothing is handed on.
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            List<Folder> result = new ArrayList<>();
            result.add(all);
            result.addAll(folders.values());
            new Handler(Looper.getMainLooper()).post(() -> callback.onLoaded(result));
        });
        thread.start();
    }
}
