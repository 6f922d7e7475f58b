/*
 * Signals rejected image data and keeps the ImageData that caused it, which may be null, for
 * handlers to read through getImageData. The message always comes from one fixed string resource.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception.content;

import android.content.Context;

import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImageData;

public class ImageDataRejectException extends MessageException {
    @Nullable
    private final ImageData imageData;

    public ImageDataRejectException(final Context context, @Nullable final ImageData imageData) {
        super(context,R.string.brilatro___error_image_data_rejected);
        this.imageData = imageData;
    }

    @Nullable
    public ImageData getImageData() {
        return this.imageData;
    }
}
