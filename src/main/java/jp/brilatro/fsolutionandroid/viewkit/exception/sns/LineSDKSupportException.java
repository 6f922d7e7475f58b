/*
 * Exception tied to the LINE SDK support error message; it passes the Context and that string
 * resource id up to MessageException.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception.sns;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;

public class LineSDKSupportException extends MessageException {
    public LineSDKSupportException(Context context) {
        super(context, R.string.brilatro___error_line_sdk_support);
    }
}
