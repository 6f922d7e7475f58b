/*
 * Unchecked exception that reuses the same unrecognizable-error string as UnrecognizableException,
 * so both types show identical text.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;

@SuppressWarnings("serial")
public class InternalServerErrorException extends MessageException {

	public InternalServerErrorException(Context context) {
		super(context, R.string.brilatro___error_unrecognizable);
	}

}
