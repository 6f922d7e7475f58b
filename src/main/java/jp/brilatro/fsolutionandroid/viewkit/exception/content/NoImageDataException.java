/*
 * Signals that image data is missing and holds the ImageData involved, possibly null, for handlers
 * to inspect via getImageData. Its message always comes from one fixed string resource.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception.content;

import android.content.Context;

import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImageData;

public class NoImageDataException extends MessageException {
    @Nullable
    private final ImageData imageData;

    public NoImageDataException(final Context context, @Nullable final ImageData imageData) {
        super(context,R.string.brilatro___error_no_image_data);
        this.imageData = imageData;
    }

    @Nullable
    public ImageData getImageData() {
        return this.imageData;
    }
}
