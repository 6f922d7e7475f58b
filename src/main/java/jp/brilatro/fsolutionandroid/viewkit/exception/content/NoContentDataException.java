/*
 * Signals missing content data. It picks a book-specific or general message from the content type
 * and keeps the requested Content for handlers.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception.content;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentAllowType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentType;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;

public class NoContentDataException extends MessageException {

    private Content requestedContent;

    public Content getRequestedContent() {
        return this.requestedContent;
    }

    public NoContentDataException(final Context context) {
        super(context,R.string.brilatro___error_no_content_data);
    }

    public NoContentDataException(final Context context, final Content content) {
        // Comic content selects the book message, while other types and null select the general
        // one. Unlike the region and OS exceptions, the Content is stored without changing its
        // allow type.
        super(context,content != null && content.getType() == ContentType.Comic ? R.string.brilatro___error_no_book_data : R.string.brilatro___error_no_content_data);
        this.requestedContent = content;
    }
}
