/*
 * Base in-app billing exception holding the billing response code beside the user-facing message,
 * so handlers can branch on the code.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception.billing;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;

@SuppressWarnings("serial")
public class InAppBillingException extends MessageException {

	private final int responseCode;

	public int getResponseCode() {
		return responseCode;
	}

	public InAppBillingException(Context context, int responseCode) {
		// Uses the generic billing message; the three-argument constructor lets subclasses supply
		// their own message resource.
		super(context, R.string.brilatro___error_inappbilling);
		this.responseCode = responseCode;
	}

	public InAppBillingException(Context context, int id, int responseCode) {
		super(context, id);
		this.responseCode = responseCode;
	}

}
