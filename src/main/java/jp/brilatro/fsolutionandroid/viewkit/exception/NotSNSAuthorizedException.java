/*
 * Unchecked exception whose message is the SNS authorization error string, or empty when called
 * without a context.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;

@SuppressWarnings("serial")
public class NotSNSAuthorizedException extends MessageException {

	public NotSNSAuthorizedException(Context context) {
		super(context, R.string.brilatro___error_sns_authorization);
	}

}
