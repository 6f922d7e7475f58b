/*
 * Signals a failed transaction. The constructor hands MessageException a fixed string resource id
 * along with the caller's Context.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception.content;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;

public class TransactionException extends MessageException {

    public TransactionException(final Context context) {
        super(context,R.string.brilatro___error_transaction);
    }
}
