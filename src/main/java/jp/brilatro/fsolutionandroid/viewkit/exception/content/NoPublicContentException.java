/*
 * Signals that no public content is available, choosing which message to show from the given image
 * type.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception.content;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;

public class NoPublicContentException extends MessageException {

    public NoPublicContentException(final Context context, final ImageType imageType) {

        // ImageType.Comic selects the book message. Any other type, including null, selects the
        // episode message.
        super(context,imageType != null && imageType == ImageType.Comic? R.string.brilatro___error_no_public_book_data:R.string.brilatro___error_no_public_episode_data);
    }
}
