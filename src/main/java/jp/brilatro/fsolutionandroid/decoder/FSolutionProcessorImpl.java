package jp.brilatro.fsolutionandroid.decoder;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import jp.brilatro.fsolutionandroid.NativeImageValidateData;
import jp.brilatro.fsolutionandroid.internal.ImageResult;
import jp.brilatro.fsolutionandroid.internal.func.Either;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.ImageService;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.solution.EncodedImageAdditionalValidationListRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.solution.EncodedImageValidationListRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.validation.EncodedImageAdditionalValidationListResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.validation.EncodedImageValidationListResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.validation.ValidationResult;

/**
 * The decoder's host side: validation data from the image service, the device's screen for the
 * screenshot test, and the user's choice when several images match.
 */
final class FSolutionProcessorImpl implements FSolutionProcessor {
    private final Application application;
    private final ImageService service;
    private final Gson gson;

    FSolutionProcessorImpl(Application application, ImageService service, Gson gson) {
        this.application = application;
        this.service = service;
        this.gson = gson;
    }

    /**
     * An image of exactly the screen's size, in either orientation, is taken for a screenshot.
     */
    @Override
    public boolean isScreenshot(int imageWidth, int imageHeight) {
        final DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) application.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return (imageWidth == metrics.widthPixels && imageHeight == metrics.heightPixels)
                || (imageWidth == metrics.heightPixels && imageHeight == metrics.widthPixels);
    }

    @Override
    public float getDisplayDensity() {
        return application.getResources().getDisplayMetrics().density;
    }

    /**
     * Each valid id comes back as the JSON of its validation result, which the native first
     * validation reads.
     */
    @Override
    public Either<Exception, String[]> validateForEncodedImages(String selectedId, List<String> encodedIds) {
        try {
            final EncodedImageValidationListResponse response = service.getEncodedImageValidationList(new EncodedImageValidationListRequest(selectedId, encodedIds));
            if (response == null || response.returnData == null) {
                return Either.fromRight(null);
            }
            final String[] results = new String[response.returnData.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = gson.toJson(response.returnData[i]);
            }
            return Either.fromRight(results);
        } catch (Exception e) {
            return Either.fromLeft(e);
        }
    }

    @Nullable
    @Override
    public Uri getImageURL(NativeImageValidateData data) {
        if (data == null || data.getImageData() == null) return null;
        try {
            final ValidationResult result = gson.fromJson(data.getImageData(), ValidationResult.class);
            if (result == null || result.getOriginalImageData() == null || result.getOriginalImageData().getImageURL() == null) {
                return null;
            }
            return Uri.parse(result.getOriginalImageData().getImageURL());
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public String convertObjectToJson(Object data) {
        return gson.toJson(data);
    }

    @Override
    public Either<Exception, Map<String, Object>[]> additionalValidation(List<String> imageUIDs) {
        try {
            final EncodedImageAdditionalValidationListResponse response = service.getEncodedImageAdditionalValidationList(new EncodedImageAdditionalValidationListRequest(imageUIDs));
            return Either.fromRight(response != null ? response.returnData : null);
        } catch (Exception e) {
            return Either.fromLeft(e);
        }
    }

    /**
     * Lists the matching images by title; cancelling answers null.
     */
    @Override
    public void handleMultipleResults(Context context, final ImageResult[] results, int initialIndex, final OnMultipleSelectListener callback) {
        final CharSequence[] titles = new CharSequence[results.length];
        for (int i = 0; i < results.length; i++) {
            titles[i] = results[i].getTitle() != null ? results[i].getTitle() : results[i].getEncodedImageUID();
        }
        final int[] selected = {initialIndex};
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(titles, initialIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selected[0] = which;
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onSelected(results[selected[0]]);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onSelected(null);
                    }
                })
                .setCancelable(false)
                .show();
    }
}
