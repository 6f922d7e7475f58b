package jp.brilatro.fsolutionandroid.decoder;

import android.graphics.Bitmap;
import android.util.Pair;

import java.util.List;

import jp.brilatro.fsolutionandroid.FSolutionManager;
import jp.brilatro.fsolutionandroid.NativeImageValidateData;
import jp.brilatro.fsolutionandroid.internal.func.Function;

/**
 * Second stage: the decoded ids are checked against the server's validation data, with the
 * image's own query data as key, and validated natively.
 */
final class FirstRetryAttempt implements Function<Pair<List<String>, Boolean>, Pair<List<NativeImageValidateData>, Boolean>> {
    private final FSolutionDecoder decoder;
    private final Bitmap image;

    FirstRetryAttempt(FSolutionDecoder decoder, Bitmap image) {
        this.decoder = decoder;
        this.image = image;
    }

    @Override
    public Pair<List<NativeImageValidateData>, Boolean> apply(Pair<List<String>, Boolean> decoded) throws Exception {
        final String queryData = FSolutionManager.requestQueryValidationData(image, decoder.testMode);
        return FSolutionDecoder.performFirstValidation(decoder, image, queryData != null ? queryData : "{}", decoded.first, decoded.second);
    }
}
