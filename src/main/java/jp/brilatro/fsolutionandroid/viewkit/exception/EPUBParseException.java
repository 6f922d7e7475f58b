/*
 * Unchecked exception whose message is the EPUB parse error string, or empty when called without a
 * context.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;

@SuppressWarnings("serial")
public class EPUBParseException extends MessageException {

	public EPUBParseException(Context context) {
		super(context, R.string.brilatro___error_parse_epub);
	}

}
