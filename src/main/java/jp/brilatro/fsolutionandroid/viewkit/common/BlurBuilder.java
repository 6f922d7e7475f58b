package jp.brilatro.fsolutionandroid.viewkit.common;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * A cheap blur: the image is shrunk and scaled back up with filtering.
 */
public final class BlurBuilder {
    private static final float SCALE = 0.1f;

    private BlurBuilder() {
    }

    @NonNull
    public static Bitmap blur(@NonNull Context context, @NonNull Bitmap image) {
        int width = Math.max(1, Math.round(image.getWidth() * SCALE));
        int height = Math.max(1, Math.round(image.getHeight() * SCALE));
        Bitmap small = Bitmap.createScaledBitmap(image, width, height, true);
        return Bitmap.createScaledBitmap(small, image.getWidth(), image.getHeight(), true);
    }
}
