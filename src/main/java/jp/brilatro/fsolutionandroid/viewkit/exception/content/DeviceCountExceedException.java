/*
 * Signals that the device count limit was exceeded. The single constructor passes a fixed string
 * resource id to MessageException.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception.content;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;

public class DeviceCountExceedException extends MessageException {

    public DeviceCountExceedException(final Context context) {
        super(context,R.string.brilatro___error_device_count_exceed);
    }
}
