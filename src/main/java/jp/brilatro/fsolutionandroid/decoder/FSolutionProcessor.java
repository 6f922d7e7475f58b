/*
 * Operations the decoder delegates: screenshot checks, id validation, image URL lookup, JSON
 * conversion, additional validation responses and the choice among several results.
 */
package jp.brilatro.fsolutionandroid.decoder;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import jp.brilatro.fsolutionandroid.NativeImageValidateData;
import jp.brilatro.fsolutionandroid.internal.ImageResult;
import jp.brilatro.fsolutionandroid.internal.func.Either;

public interface FSolutionProcessor {

    boolean isScreenshot(int imageWidth, int imageHeight);

    float getDisplayDensity();

    /**
     * Accepted ids come on the right and an error on the left; the decoder treats a null right
     * side as no ids.
     */
    Either<Exception, String[]> validateForEncodedImages(String selectedId, List<String> encodedIds);

    /**
     * A null return makes second validation fail with NetworkErrorException.
     */
    @Nullable
    Uri getImageURL(NativeImageValidateData data);

    String convertObjectToJson(Object data);

    Either<Exception, Map<String, Object>[]> additionalValidation(List<String> imageUIDs);

    /**
     * The callback's onSelected completes the decode: a chosen result is delivered, null reports
     * failure, and the files of the other results are deleted.
     */
    void handleMultipleResults(Context context,
                               ImageResult[] results,
                               int initialIndex,
                               OnMultipleSelectListener callback);
}
