/*
 * Signals that micro content data is missing. The constructor passes a fixed string resource id
 * and the caller's Context to MessageException.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception.content;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;

public class NoMicroContentDataException extends MessageException {

    public NoMicroContentDataException(final Context context) {
        super(context,R.string.brilatro___error_no_micro_content_data);
    }
}
