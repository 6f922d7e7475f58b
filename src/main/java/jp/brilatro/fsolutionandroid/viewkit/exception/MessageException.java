/*
 * Base unchecked exception for user-facing errors: its message is either given directly or looked
 * up from a string resource.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception;

import android.content.Context;

@SuppressWarnings("serial")
public class MessageException extends RuntimeException {

	public MessageException(String message) {
		super(message);
	}

	public MessageException(Context context, int resourceId) {
		// A null context gives an empty message instead of failing during the lookup.
		super(context != null ? context.getString(resourceId) : "");
	}

}
