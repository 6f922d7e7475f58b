/*
 * Width and height are fixed from whichever source built the instance. Each other form is created
 * on its first request and then cached, so repeated calls return the same object. Bytes follow
 * Bitmap's in-memory ARGB_8888 layout, which is RGBA byte order, so pixels are copied across
 * without channel reordering.
 */
package jp.brilatro.fsolutionandroid.internal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.DrawableRes;

import java.nio.ByteBuffer;

import jp.brilatro.fsolutionandroid.NativeImage;

/**
 * Holds an image as a {@link Bitmap} or raw pixel bytes and lazily converts between them.
 */
public final class IntermediateBitmap {
    private final int width;
    private final int height;
    private Bitmap bitmap; //ARGB_8888
    private byte[] bytes;  //RGBA_8888
    /**
     * Only filled when built from native data or when getNativeImage is first called.
     */
    private NativeImage nativeImage;

    private IntermediateBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        // A Java assert, so this check runs only when assertions are enabled.
        validate();
    }

    private IntermediateBitmap(NativeImage nativeImage) {
        this.nativeImage = nativeImage;
        width = nativeImage.getWidth();
        height = nativeImage.getHeight();
        bytes = nativeImage.getByteArray();
        validate();
    }

    private void validate() {
        assert bytes != null || bitmap != null;
    }

    public static IntermediateBitmap from(Bitmap bitmap) {
        return new IntermediateBitmap(bitmap);
    }

    public static IntermediateBitmap from(NativeImage nativeImage) {
        return new IntermediateBitmap(nativeImage);
    }

    public static IntermediateBitmap from(Resources resources, @DrawableRes int resId) {
        return from(BitmapFactory.decodeResource(resources, resId));
    }

    public Bitmap getBitmap() {
        if (bitmap == null) {
            // copyPixelsFromBuffer needs at least width*height*4 bytes, for example 20000 for
            // 100x50, and throws if the array is shorter.
            ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(byteBuffer);
        }
        return bitmap;
    }

    public byte[] getBytes() {
        if (bytes == null) {
            // Sized by the row stride rather than width*4, so the array also covers any padding at
            // the end of each row.
            int rowBytes = bitmap.getRowBytes();
            ByteBuffer byteBuffer = ByteBuffer.allocate(rowBytes * bitmap.getHeight());
            bitmap.copyPixelsToBuffer(byteBuffer);
            bytes = byteBuffer.array();
        }
        return bytes;
    }

    @Deprecated
    public int getHeightInDp(Context context) {
        // Pixels divided by density, truncated: 100 px at density 1.5 gives 66.
        return (int) (height / context.getResources().getDisplayMetrics().density);
    }

    @Deprecated
    public NativeImage getNativeImage() {
        if (nativeImage == null) {
            // When both forms exist the bitmap is preferred as the source.
            if (bitmap != null) {
                nativeImage = new NativeImage(bitmap);
            } else {
                nativeImage = new NativeImage(width, height, bytes);
            }
        }
        return nativeImage;
    }

    @Deprecated
    public int getWidthInDp(Context context) {
        return (int) (width / context.getResources().getDisplayMetrics().density);
    }
}
