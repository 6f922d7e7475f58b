/*
 * Unchecked exception whose message is the minimum Android version string, or empty when called
 * without a context.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;

@SuppressWarnings("serial")
public class MinimumVersionException extends MessageException {

	public MinimumVersionException(Context context) {
		super(context, R.string.brilatro___error_minimum_android_version_message);
	}

}
