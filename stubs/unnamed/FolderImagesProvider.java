/*
 * Answers image queries from files found under a folder, building each row from the file and its
 * decoded bounds.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Android's MediaStore images provider, for runs in Robolectric (which has none): a run
 * registers it under authority "media". It answers image queries from the real image files under
 * {@link #folder} (default: system property "spy.photos.dir"), walking its directories. Only
 * queries are answered; sorting honours "date_added" with an optional " DESC".
 */
public class FolderImagesProvider extends ContentProvider {
    public static File folder = System.getProperty("spy.photos.dir") == null
            ? null : new File(System.getProperty("spy.photos.dir"));

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<File> files = new ArrayList<>();
        collect(folder, files);
        if (sortOrder != null && sortOrder.startsWith("date_added")) {
            files.sort((a, b) -> Long.compare(a.lastModified() / 1000L, b.lastModified() / 1000L));
            if (sortOrder.endsWith("DESC")) {
                Collections.reverse(files);
            }
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File file : files) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            // Files whose bounds decode gives no MIME type are skipped.
            if (options.outMimeType == null) {
                continue;
            }
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = column(projection[i], file, options);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static Object column(String name, File file, BitmapFactory.Options options) {
        switch (name) {
            case "_display_name": return file.getName();
            case "_data": return file.getAbsolutePath();
            case "date_added": return file.lastModified() / 1000L;
            case "width": return options.outWidth;
            case "height": return options.outHeight;
            case "_size": return file.length();
            case "mime_type": return options.outMimeType;
            default: return 0;
        }
    }

    private static void collect(File dir, List<File> files) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, files);
            } else {
                files.add(child);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
