/*
 * Declares image decoding requests that take either an in-memory Bitmap or a Uri. Each request has
 * a trimming flag and an optional NativeDecodeRestartPoint. A separate call checks whether a
 * region of a Bitmap is an encoded image. The nested holders cover an error, a finished
 * ImageResult, the answer to that check with an optional Bitmap, and an integer progress value.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.usecase;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.NativeDecodeRestartPoint;
import jp.brilatro.fsolutionandroid.internal.ImageResult;

public interface DecodeImageUseCase {

    Future<?> requestGet(@NonNull Context context, @NonNull Bitmap bitmap, boolean isNeedTrimming, @Nullable NativeDecodeRestartPoint point);

    Future<?> requestGet(@NonNull Context context, @NonNull Uri uri, boolean isNeedTrimming, @Nullable NativeDecodeRestartPoint point);

    /**
     * Needs the bitmap, a Rect region and DisplayMetrics. GotImageIsMDI, with a boolean and a
     * nullable Bitmap, has the shape of this call's answer.
     */
    Future<?> isEncodedImage(@NonNull Bitmap bitmap, @NonNull Rect rect, @NonNull DisplayMetrics displayMetrics);

    class GetImageError {

        public final Throwable reason;

        public GetImageError(final Throwable e) {
            this.reason = e;
        }
    }

    class GotImageResult {

        @NonNull
        public final ImageResult result;

        public GotImageResult(@NonNull final ImageResult imageResult) {
            this.result = imageResult;
        }
    }

    class GotImageIsMDI {
        public final boolean isMDI;
        @Nullable public final Bitmap bitmap;

        public GotImageIsMDI(final boolean isMDI, @Nullable final Bitmap bitmap) {
            this.isMDI = isMDI;
            this.bitmap = bitmap;
        }
    }

    /**
     * progress is a plain int, and nothing here enforces a range.
     */
    class UpdateDecodingProgress {

        public final int progress;

        public UpdateDecodingProgress(final int progress) {
            this.progress = progress;
        }
    }
}
