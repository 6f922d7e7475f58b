/*
 * Unchecked exception whose message is the save-image error string, or empty when called without a
 * context.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;

@SuppressWarnings("serial")
public class ImageSaveException extends MessageException {

	public ImageSaveException(Context context) {
		super(context, R.string.brilatro___error_save_image);
	}

}
