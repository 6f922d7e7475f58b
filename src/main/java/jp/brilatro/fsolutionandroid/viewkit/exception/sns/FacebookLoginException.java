/*
 * Exception for a Facebook login error; it passes the Context and the Facebook login message
 * resource id up to MessageException.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception.sns;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;

public class FacebookLoginException extends MessageException {
    public FacebookLoginException(Context context) {
        super(context, R.string.brilatro___error_facebook_login);
    }
}
