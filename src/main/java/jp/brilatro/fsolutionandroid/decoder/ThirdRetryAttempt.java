package jp.brilatro.fsolutionandroid.decoder;

import android.graphics.Bitmap;

import jp.brilatro.fsolutionandroid.internal.ImageResult;
import jp.brilatro.fsolutionandroid.internal.func.Function;

/**
 * Last stage: the results are filtered with the server's additional validation data.
 */
final class ThirdRetryAttempt implements Function<ImageResult[], ImageResult[]> {
    private final FSolutionDecoder decoder;
    private final Bitmap image;

    ThirdRetryAttempt(FSolutionDecoder decoder, Bitmap image) {
        this.decoder = decoder;
        this.image = image;
    }

    @Override
    public ImageResult[] apply(ImageResult[] results) throws Exception {
        return decoder.performAdditionalValidation(image, results);
    }
}
