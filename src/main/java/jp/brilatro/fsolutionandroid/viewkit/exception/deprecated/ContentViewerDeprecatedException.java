/*
 * Reports that the viewer for a given content type is deprecated. It resolves a message for that
 * type and keeps the type alongside the parent's Version data.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception.deprecated;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentType;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.device.Version;

public class ContentViewerDeprecatedException extends ViewerDeprecatedException {
    private final ContentType contentType;

    public ContentType getContentType() {
        return this.contentType;
    }

    public ContentViewerDeprecatedException(final Context context, final ContentType contentType, final Version version) {
        // Video and Comic each get their own message, and any other type or null falls back to the
        // general viewer message. The text is resolved here through context.getString and handed
        // to the parent's protected string constructor.
        super(context.getString(contentType != null && contentType == ContentType.Video ? R.string.brilatro___error_video_viewer_deprecated : contentType != null && contentType == ContentType.Comic ? R.string.brilatro___error_comic_viewer_deprecated : R.string.brilatro___error_viewer_deprecated), version);
        this.contentType = contentType;
    }
}
