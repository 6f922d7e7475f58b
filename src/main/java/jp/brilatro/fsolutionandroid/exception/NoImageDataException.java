/*
 * Failure for missing image data, with the localized message, no restart point and not retryable.
 */
package jp.brilatro.fsolutionandroid.exception;

import android.content.Context;

import jp.brilatro.fsolutionandroid.R;

public class NoImageDataException extends FSolutionDecodeException {
    public NoImageDataException(Context context) {
        super(context.getString(R.string.brilatro___solution_image_data_exist));
    }
}
