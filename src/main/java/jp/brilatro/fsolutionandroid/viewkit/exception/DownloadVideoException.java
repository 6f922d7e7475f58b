/*
 * Unchecked exception holding the download-video error string as its message, or an empty one when
 * the context is null.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;

@SuppressWarnings("serial")
public class DownloadVideoException extends MessageException {

	public DownloadVideoException(Context context) {
		super(context, R.string.brilatro___error_download_video);
	}

}
