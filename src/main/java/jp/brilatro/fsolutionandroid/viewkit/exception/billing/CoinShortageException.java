/*
 * Billing exception whose message is the coin-shortage string; as with all MessageException
 * resource constructors, a null context gives an empty message.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception.billing;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;

@SuppressWarnings("serial")
public class CoinShortageException extends MessageException {

	public CoinShortageException(Context context) {
		super(context, R.string.brilatro___error_coin_shortage);
	}

}
