/*
 * Declares operations for fetching micro content, one item by UID or a list by keyword, and for
 * recording access, play and conversion statistics about it. Each operation returns a Future.
 * Beside the methods sit holder classes with final public fields. For the single fetch and for the
 * list fetch there is a success form, holding the data and an optional Bundle, and an error form
 * holding a Throwable. The single-fetch error keeps the requested microUID because it has no
 * Bundle, so that UID is its only link back to the failed request.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.usecase;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.List;
import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.MicroContentFromType;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.microcontent.MicroContent;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.stat.PlayStatData;

public interface MicroContentUseCase {
    /**
     * Takes a boolean isDetail. The overload below takes a MicroContentFromType instead and is
     * restricted to the library group, so this is the form callers outside that group can use.
     */
    Future<MicroContent> requestMicroContent(@NonNull String microUID, boolean isDetail,
                                             @Nullable Bundle bundle);

    /**
     * isIOT is a boxed Boolean and may be null, unlike the primitive isOverlay.
     */
    Future<?> addMicroContentAccess(@NonNull String uid, @Nullable Boolean isIOT,
                                    boolean isOverlay);

    /**
     * The time, duration and isStart values are boxed types marked non-null, so passing null
     * breaks the declared contract; of the boxed values only isAuto may be null.
     */
    Future<?> addMicroContentPlay(@NonNull MicroContent microContent,
                                  @Nullable PlayStatData data,
                                  @NonNull Double startTime,
                                  @NonNull Double playTime,
                                  @NonNull Boolean isStart,
                                  @NonNull Double duration,
                                  @Nullable Boolean isAuto,
                                  boolean isOverlay);

    /**
     * Only contentUID is required here; every other value, including the boxed amount, isFraud and
     * index, may be null.
     */
    Future<?> addMicroContentConversion(@NonNull String contentUID,
                                        @Nullable String externalUID,
                                        @Nullable String externalType,
                                        @Nullable Double amount,
                                        @Nullable Boolean isFraud,
                                        @Nullable Integer index,
                                        @Nullable String title);

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    Future<MicroContent> requestMicroContent(@NonNull String microUID,
                                             @NonNull MicroContentFromType type,
                                             @Nullable Bundle bundle);

    Future<List<MicroContent>> requestMicroContentList(@NonNull String keyword, @Nullable Bundle bundle);

    /**
     * Converts a micro content response into the Content model. It declares a checked Exception,
     * so callers must handle a failed conversion, and by its annotation it never returns null.
     */
    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    Content translate(@NonNull MicroContent microContent) throws Exception;

    /**
     * data has no nullness annotation, so nothing here stops a null MicroContent; only bundle is
     * declared nullable.
     */
    class GotMicroContent {
        public final MicroContent data;
        @Nullable
        public final Bundle bundle;

        public GotMicroContent(MicroContent microContent, @Nullable Bundle bundle) {
            this.data = microContent;
            this.bundle = bundle;
        }
    }

    class GotMicroContentError {
        public final String microUID;
        public final Throwable reason;

        public GotMicroContentError(String microUID, Throwable reason) {
            this.microUID = microUID;
            this.reason = reason;
        }
    }

    class GotMicroContentList {
        public final List<MicroContent> list;
        @Nullable
        public final Bundle bundle;

        public GotMicroContentList(List<MicroContent> list, @Nullable Bundle bundle) {
            this.list = list;
            this.bundle = bundle;
        }
    }

    class GotMicroContentListError {
        public final Throwable reason;

        public GotMicroContentListError(Throwable reason) {
            this.reason = reason;
        }
    }
}
