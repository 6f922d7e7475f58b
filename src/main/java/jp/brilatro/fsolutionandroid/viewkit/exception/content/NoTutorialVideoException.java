/*
 * Signals that the tutorial video is unavailable. The constructor passes one fixed string resource
 * id and the Context to MessageException.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception.content;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;

public class NoTutorialVideoException extends MessageException {

    public NoTutorialVideoException(final Context context) {
        super(context,R.string.brilatro___error_no_tutorial_video);
    }
}
