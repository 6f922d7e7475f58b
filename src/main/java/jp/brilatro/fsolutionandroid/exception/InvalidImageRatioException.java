/*
 * Rejects an image ratio with the localized message, explicitly passing no restart point and
 * marking it not retryable.
 */
package jp.brilatro.fsolutionandroid.exception;

import android.content.Context;

import jp.brilatro.fsolutionandroid.NativeDecodeRestartPoint;
import jp.brilatro.fsolutionandroid.R;

public class InvalidImageRatioException extends FSolutionDecodeException {
    public InvalidImageRatioException(Context context) {
        super(context.getString(R.string.brilatro___solution_image_ratio_invalid), NativeDecodeRestartPoint.DECODING_RESTART_POINT_NONE,false);
    }
}
