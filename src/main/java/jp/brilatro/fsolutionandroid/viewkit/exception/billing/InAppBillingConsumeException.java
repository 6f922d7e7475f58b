/*
 * In-app billing failure that also carries the BillingData involved, so a handler can act on that
 * same purchase again.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception.billing;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.billing.BillingData;

@SuppressWarnings("serial")
public class InAppBillingConsumeException extends InAppBillingException {

	private final BillingData billingData;

	public InAppBillingConsumeException(Context context, int responseCode,
			BillingData billingData) {
		// Uses the inappbilling retry message resource in place of the generic billing message,
		// while keeping the response code.
		super(context, R.string.brilatro___error_inappbilling_retry, responseCode);
		this.billingData = billingData;
	}

	public BillingData getBillingData() {
		return billingData;
	}

}
