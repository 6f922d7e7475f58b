/*
 * Separate MessageException type, so a catch can tell it apart; it takes either a string resource
 * or ready text.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception;

import android.content.Context;

@SuppressWarnings("serial")
public class ServerMessageException extends MessageException {

	public ServerMessageException(Context context, int resourceId) {
		super(context, resourceId);
	}

	public ServerMessageException(String message) {
		super(message);
	}

}
