/*
 * Unchecked exception that carries the download-comic error string as its message, or an empty
 * message when no context is supplied.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;

@SuppressWarnings("serial")
public class DownloadEPUBException extends MessageException {

	public DownloadEPUBException(Context context) {
		super(context, R.string.brilatro___error_download_comic);
	}

}
