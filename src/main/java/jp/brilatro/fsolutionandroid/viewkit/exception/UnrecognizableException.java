/*
 * Unchecked exception with the unrecognizable-error message string, or an empty message when no
 * context is passed in.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;

@SuppressWarnings("serial")
public class UnrecognizableException extends MessageException {

	public UnrecognizableException(Context context) {
		super(context, R.string.brilatro___error_unrecognizable);
	}

}
