/*
 * Network failure with the localized no-internet message, retryable and resuming from the
 * color-filter restart point.
 */
package jp.brilatro.fsolutionandroid.exception;

import android.content.Context;

import jp.brilatro.fsolutionandroid.NativeDecodeRestartPoint;
import jp.brilatro.fsolutionandroid.R;

public class NetworkErrorException extends FSolutionDecodeException {
    public NetworkErrorException(Context context) {
        super(context.getString(R.string.brilatro___solution_no_internet),
                NativeDecodeRestartPoint.DECODING_RESTART_POINT_COLOR_FILTER,
                true);
    }
}
