/*
 * Signals a video playback failure. Given a Context it uses the fixed string resource message;
 * given a String it uses that text as the message.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception.content;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;

public class VideoPlayException extends MessageException {

    public VideoPlayException(final Context context) {
        super(context,R.string.brilatro___error_video_play);
    }

    public VideoPlayException(final String message) {
        super(message);
    }
}
