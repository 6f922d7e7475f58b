/*
 * Unchecked exception whose message is the minimum micro Android version string, or empty when the
 * context is null.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;

@SuppressWarnings("serial")
public class MinimumMicroVersionException extends MessageException {

	public MinimumMicroVersionException(Context context) {
		super(context, R.string.brilatro___error_minimum_micro_android_version_message);
	}

}
