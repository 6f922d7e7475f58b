/*
 * Reports content refused for the user's region. It picks its message from the content type and
 * keeps the requested Content for handlers to read.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception.content;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentAllowType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentType;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;

public class ContentRegionException extends MessageException {

    private Content requestedContent;

    public Content getRequestedContent() {
        return this.requestedContent;
    }

    public ContentRegionException(final Context context) {
        super(context,R.string.brilatro___error_content_region_rejected);
    }

    public ContentRegionException(final Context context, final Content content) {
        // Comic content gets the book-specific region message. Any other type, or a null content,
        // gets the general region message.
        super(context,content!= null && content.getType()== ContentType.Comic? R.string.brilatro___error_content_book_region_rejected:R.string.brilatro___error_content_region_rejected);

        // As in the OS case, the caller's Content is flagged in place, here with
        // ContentAllowType.Region, while a null content is only stored.
        if (content != null) {
            content.setIsRegionAllowed(ContentAllowType.Region);
        }
        this.requestedContent = content;
    }
}
