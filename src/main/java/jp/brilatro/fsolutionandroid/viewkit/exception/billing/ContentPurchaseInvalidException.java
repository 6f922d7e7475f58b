/*
 * Billing exception carrying the content-purchase-invalid message string; a null context gives an
 * empty message, following MessageException's resource constructor.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception.billing;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;

@SuppressWarnings("serial")
public class ContentPurchaseInvalidException extends MessageException {

	public ContentPurchaseInvalidException(Context context) {
		super(context, R.string.brilatro___error_content_purchase_invalid);
	}
}
