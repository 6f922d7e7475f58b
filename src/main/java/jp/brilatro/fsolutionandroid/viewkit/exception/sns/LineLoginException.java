/*
 * Exception for a LINE login error; it passes the Context and the LINE login message resource id
 * up to MessageException.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception.sns;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;

public class LineLoginException extends MessageException {
    public LineLoginException(Context context) {
        super(context, R.string.brilatro___error_line_login);
    }
}
