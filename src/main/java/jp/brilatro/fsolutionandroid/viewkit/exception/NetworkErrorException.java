/*
 * Unchecked exception with the no-internet message; it resolves the string itself, so the context
 * must not be null.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;

@SuppressWarnings("serial")
public class NetworkErrorException extends MessageException {

	public NetworkErrorException(final Context context) {
		super(context.getString(R.string.brilatro___error_no_internet));
	}

}
