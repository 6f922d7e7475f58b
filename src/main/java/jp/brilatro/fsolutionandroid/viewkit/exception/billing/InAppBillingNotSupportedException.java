/*
 * Billing exception for when billing is not supported; it has no response code of its own.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception.billing;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.billing.BillingResponseCode;

@SuppressWarnings("serial")
public class InAppBillingNotSupportedException extends InAppBillingException {

	public InAppBillingNotSupportedException(Context context) {
		// It reports the BillingUnavailable value, so code branching on getResponseCode treats it
		// as unavailable.
		super(context, R.string.brilatro___error_inappbilling_support, BillingResponseCode.BillingUnavailable.getValue());
	}

}
