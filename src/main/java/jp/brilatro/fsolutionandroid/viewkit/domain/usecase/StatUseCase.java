/*
 * Declares statistics calls that record access, play and conversion events for content, external
 * content, advertisements and encoded images. Each returns Future<?>, and the file defines no
 * result holders. Most calls take an optional userUID. addEncodedImageImpression instead takes a
 * list of string pairs.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.usecase;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.AdvertiseDTO;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileOutput;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageFetchType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.microcontent.MicroContent;

public interface StatUseCase {
    Future<?> addContentAccess(@NonNull String uid, @Nullable String userUID);

    /**
     * All measures here are boxed types marked non-null, including aspect and qualityLevel; only
     * userUID may be null.
     */
    Future<?> addContentPlay(@NonNull Content content,
                             @NonNull Double startTime,
                             @NonNull Double playTime,
                             @NonNull Double duration,
                             @NonNull Double aspect,
                             @NonNull Integer qualityLevel,
                             @Nullable String userUID);

    /**
     * The two overloads both record an external play with an int rating, one from an
     * UploadFileOutput and one from a MicroContent. Java chooses between them by the static type
     * of the argument.
     */
    Future<?> addExternalContentPlay(@NonNull UploadFileOutput output, int rating);

    Future<?> addExternalContentPlay(@NonNull MicroContent output, int rating);

    /**
     * conversion is a boxed Integer with no nullness annotation, unlike the other parameters.
     */
    Future<?> addContentConversion(@NonNull String uid, @Nullable String userUID, @Nullable String type, Integer conversion);

    /**
     * mute and isAuto are Doubles: isAuto may be null, while mute is marked non-null.
     * microContentUID links the ad play to micro content when given.
     */
    Future<?> addAdvertisePlay(@NonNull AdvertiseDTO dto,
                               @NonNull Double playTime,
                               @NonNull Double duration,
                               @NonNull Boolean isFinish,
                               @NonNull Double mute,
                               @Nullable Double isAuto,
                               @Nullable String userUID,
                               @Nullable String microContentUID);

    /**
     * statType is a boxed Integer marked non-null; rating is a Double with no annotation.
     */
    Future<?> addAdvertiseStatisticalData(@NonNull String advertiseUid, @NonNull Integer statType,
                                          @Nullable String info, @Nullable String userUID, Double rating);

    Future<?> addEncodedImageAccess(@NonNull String matched, @Nullable String userUID, @Nullable ImageFetchType type);

    Future<?> addEncodedImageSave(@NonNull String matched, @Nullable String userUID, @Nullable ImageType type);

    /**
     * Pair is android.util.Pair, and each entry has two String parts.
     */
    Future<?> addEncodedImageImpression(@NonNull List<Pair<String, String>> list);
}
