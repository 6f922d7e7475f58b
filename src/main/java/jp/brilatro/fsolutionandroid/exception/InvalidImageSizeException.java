/*
 * Rejects an image size with the localized message; retryable, yet it carries no restart point.
 */
package jp.brilatro.fsolutionandroid.exception;

import android.content.Context;

import jp.brilatro.fsolutionandroid.NativeDecodeRestartPoint;
import jp.brilatro.fsolutionandroid.R;

public class InvalidImageSizeException extends FSolutionDecodeException {
    public InvalidImageSizeException(Context context) {
        super(context.getString(R.string.brilatro___solution_image_size_invalid), NativeDecodeRestartPoint.DECODING_RESTART_POINT_NONE,true);
    }
}
