/*
 * Signals a failure while converting content. The constructor hands MessageException a fixed
 * string resource id, so callers only supply a Context.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception.content;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;

public class ContentConvertingException extends MessageException {

    public ContentConvertingException(final Context context) {
        super(context,R.string.brilatro___error_content_converting);
    }
}
