/*
 * Checked exception, outside the MessageException family; it resolves its message directly, so the
 * context must not be null.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;

@SuppressWarnings("serial")
public class SDKAuthorizationException extends Exception {

	public SDKAuthorizationException(final Context context) {
		super(context.getString(R.string.brilatro___error_sdk_authorization));
	}

}
