/*
 * Reports content that cannot be shown on the device's Android version. It can also carry the
 * requested Content, which handlers read back through getRequestedContent.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception.content;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentAllowType;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;

public class ContentOSException extends MessageException {

    private Content requestedContent;

    public Content getRequestedContent() {
        return this.requestedContent;
    }

    public ContentOSException(final Context context) {
        super(context,R.string.brilatro___error_minimum_web_android_version_message);
    }

    /**
     * Marks the passed Content with ContentAllowType.OS before storing it, so the caller's own
     * object records why it was refused. A null content skips the marking and leaves
     * getRequestedContent returning null, just as the one-argument constructor does.
     */
    public ContentOSException(final Context context, final Content content) {
        super(context,R.string.brilatro___error_minimum_web_android_version_message);
        if (content != null) {
            content.setIsRegionAllowed(ContentAllowType.OS);
        }
        this.requestedContent = content;
    }
}
