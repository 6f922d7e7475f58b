/*
 * Signals that a thumbnail is missing. The constructor passes a fixed string resource id with the
 * caller's Context to MessageException.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception.content;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;

public class NoThumbnailException extends MessageException {

    public NoThumbnailException(final Context context) {
        super(context,R.string.brilatro___error_no_thumbnail);
    }
}
