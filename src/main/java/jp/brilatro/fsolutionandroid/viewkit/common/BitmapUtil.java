package jp.brilatro.fsolutionandroid.viewkit.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * Bitmap helpers for decoding files and scaling.
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * Scales to the given size. With recycle set, the source is recycled when a new bitmap was made.
     */
    @NonNull
    public static Bitmap getResizedBitmap(@NonNull Bitmap bitmap, int newWidth, int newHeight, boolean recycle) {
        if (bitmap.getWidth() == newWidth && bitmap.getHeight() == newHeight) {
            return bitmap;
        }
        Bitmap resized = Bitmap.createScaledBitmap(bitmap, Math.max(1, newWidth), Math.max(1, newHeight), true);
        if (recycle && resized != bitmap) {
            bitmap.recycle();
        }
        return resized;
    }

    @Nullable
    public static Bitmap decodeBitmapFromFile(@NonNull File file) {
        if (!file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /** Reads only the header: true when the file is an image that BitmapFactory understands. */
    public static boolean checkFileIsBitmap(@NonNull File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return options.outWidth > 0 && options.outHeight > 0;
    }
}
