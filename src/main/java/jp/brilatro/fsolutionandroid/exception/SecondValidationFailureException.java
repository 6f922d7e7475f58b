/*
 * Second-validation failure that reuses the same damaged-image text as the first, without a
 * restart point or retry.
 */
package jp.brilatro.fsolutionandroid.exception;

import android.content.Context;

import jp.brilatro.fsolutionandroid.R;

public class SecondValidationFailureException extends FSolutionDecodeException {
    public SecondValidationFailureException(Context context) {
        super(context.getString(R.string.brilatro___solution_damaged_image));
    }
}
