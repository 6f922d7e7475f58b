/*
 * Signals that a purchase is required before the action can go ahead. Its message comes from a
 * single fixed string resource id.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception.content;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;

public class NeedPurchaseException extends MessageException {

    public NeedPurchaseException(final Context context) {
        super(context,R.string.brilatro___error_need_purchase);
    }
}
