/*
 * First-validation failure carrying the localized damaged-image text, with no restart point and
 * never retryable.
 */
package jp.brilatro.fsolutionandroid.exception;

import android.content.Context;

import jp.brilatro.fsolutionandroid.R;

public class FirstValidationFailureException extends FSolutionDecodeException {
    public FirstValidationFailureException(Context context) {
        super(context.getString(R.string.brilatro___solution_damaged_image));
    }
}
