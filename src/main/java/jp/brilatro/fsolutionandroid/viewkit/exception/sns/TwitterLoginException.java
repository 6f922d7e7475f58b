/*
 * Exception for a Twitter login error; it passes the Context and the Twitter login message
 * resource id up to MessageException.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception.sns;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;

public class TwitterLoginException extends MessageException {
    public TwitterLoginException(Context context) {
        super(context, R.string.brilatro___error_twitter_login);
    }
}
