/*
 * Reports a deprecated viewer and carries a Version whose image URL and update URL handlers can
 * read. Subclasses supply their own message text through the protected constructor, while the
 * public one uses the general message.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception.deprecated;

import android.content.Context;

import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.device.Version;

public class ViewerDeprecatedException extends MessageException {
    private final Version version;

    /**
     * Both URL getters return null when no Version was given, so callers need not check getVersion
     * first.
     */
    @Nullable
    public String getImageUrl() {
        return this.version != null ? this.version.getImageURL() : null;
    }

    @Nullable
    public String getUpdateUrl() {
        return this.version != null ? this.version.getUpdateUrl() : null;
    }

    @Nullable
    public Version getVersion() {
        return this.version;
    }

    /**
     * The general message is resolved from the Context right away and passed to MessageException
     * as a String, not as a resource id.
     */
    public ViewerDeprecatedException(final Context context, final Version version) {
        super(context.getString(R.string.brilatro___error_viewer_deprecated));
        this.version = version;
    }

    protected ViewerDeprecatedException(final String message, final Version version) {
        super(message);
        this.version = version;
    }
}
