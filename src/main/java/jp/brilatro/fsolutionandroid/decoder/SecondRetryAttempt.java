package jp.brilatro.fsolutionandroid.decoder;

import android.graphics.Bitmap;
import android.util.Pair;

import java.util.List;

import jp.brilatro.fsolutionandroid.NativeImageValidateData;
import jp.brilatro.fsolutionandroid.internal.ImageResult;
import jp.brilatro.fsolutionandroid.internal.func.Function;

/**
 * Third stage: each candidate's original image is fetched and compared with the entry image.
 */
final class SecondRetryAttempt implements Function<Pair<List<NativeImageValidateData>, Boolean>, ImageResult[]> {
    private final FSolutionDecoder decoder;
    private final Bitmap image;

    SecondRetryAttempt(FSolutionDecoder decoder, Bitmap image) {
        this.decoder = decoder;
        this.image = image;
    }

    @Override
    public ImageResult[] apply(Pair<List<NativeImageValidateData>, Boolean> validated) throws Exception {
        return decoder.performSecondValidation(image, validated.first, validated.second);
    }
}
