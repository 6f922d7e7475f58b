/*
 * Unchecked exception whose message is the account error string, resolved through
 * MessageException, or empty when no context is given.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;

@SuppressWarnings("serial")
public class AccountErrorException extends MessageException {

	public AccountErrorException(Context context) {
		super(context, R.string.brilatro___error_account);
	}

}
