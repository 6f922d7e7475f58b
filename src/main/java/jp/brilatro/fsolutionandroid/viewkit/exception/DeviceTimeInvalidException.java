/*
 * Unchecked exception carrying the device-time-invalid message string; when the context is null,
 * MessageException leaves the message empty.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;

@SuppressWarnings("serial")
public class DeviceTimeInvalidException extends MessageException {

	public DeviceTimeInvalidException(Context context) {
		super(context, R.string.brilatro___error_device_time_invalid);
	}

}
