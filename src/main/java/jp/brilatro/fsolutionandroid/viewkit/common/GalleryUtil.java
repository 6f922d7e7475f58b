package jp.brilatro.fsolutionandroid.viewkit.common;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.OutputStream;

/**
 * Gallery (MediaStore) helpers: saving an image, resolving a file path and opening the gallery.
 */
public final class GalleryUtil {

    private GalleryUtil() {
    }

    /**
     * Saves the bitmap as a PNG into the images collection. Returns its content URI, or null when
     * it could not be written.
     */
    @Nullable
    public static Uri insertImage(@NonNull Context context, @NonNull ContentResolver cr, @NonNull Bitmap source,
                                  @Nullable String title, @Nullable String description, @Nullable String mimeType) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, title);
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        Uri url = null;
        try {
            url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (url != null) {
                OutputStream out = cr.openOutputStream(url);
                try {
                    source.compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    AndroidFileUtil.close(out);
                }
            }
        } catch (Exception e) {
            Logger.getInstance().error(GalleryUtil.class.getSimpleName(), e);
            if (url != null) {
                cr.delete(url, null, null);
                url = null;
            }
        }
        return url;
    }

    /** The file path behind a content or file URI, or null when it has none. */
    @Nullable
    public static String getPath(@NonNull Context context, @NonNull Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            Logger.getInstance().error(GalleryUtil.class.getSimpleName(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * A URI shared by another app is looked up in the images collection by its file path, so that
     * the viewer keeps a stable MediaStore URI. Falls back to the given URI.
     */
    @NonNull
    public static Uri getContentUriFromThirdPartyContentUri(@NonNull Context context, @NonNull Uri uri) {
        String path = getPath(context, uri);
        if (path == null) {
            return uri;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?", new String[]{path}, null);
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            }
        } catch (Exception e) {
            Logger.getInstance().error(GalleryUtil.class.getSimpleName(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri;
    }

    /** Opens the image in a gallery app; false when none can show it. */
    public static boolean openGallery(@NonNull Context context, @Nullable Uri uri) {
        if (uri == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.getInstance().error(GalleryUtil.class.getSimpleName(), e);
            return false;
        }
    }
}
