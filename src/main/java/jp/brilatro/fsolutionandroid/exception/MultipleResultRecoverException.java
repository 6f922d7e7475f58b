/*
 * Failure carrying the localized multiple-results message, using the defaults of no restart point
 * and not retryable.
 */
package jp.brilatro.fsolutionandroid.exception;

import android.content.Context;

import jp.brilatro.fsolutionandroid.R;

public class MultipleResultRecoverException extends FSolutionDecodeException {
    public MultipleResultRecoverException(Context context) {
        super(context.getString(R.string.brilatro___solution_multiple_results_fail_message));
    }
}
