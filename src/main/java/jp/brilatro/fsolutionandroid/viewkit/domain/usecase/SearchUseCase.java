/*
 * Declares three searches scoped to a media UID: a text search yielding strings, a search yielding
 * image previews in a given order, and a recommendation list. since and until are optional
 * BigInteger bounds on each. Each search has a success holder with its list and an error holder
 * with a Throwable.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.usecase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigInteger;
import java.util.List;
import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImagePreviewData;

public interface SearchUseCase {
    /**
     * Takes no order; only getSearchResultList accepts one.
     */
    Future<?> getSearchTextResult(@NonNull String mediaUid, @NonNull String keyword, @Nullable BigInteger since, @Nullable BigInteger until);

    Future<?> getSearchResultList(@NonNull String mediaUid, @NonNull String keyword, @Nullable BigInteger since, @Nullable BigInteger until,
                                  @NonNull String order);

    /**
     * sort is optional here, unlike the required order of getSearchResultList. Both recommendation
     * holders keep a requestCode field, which lets a caller with several recommendation requests
     * in flight tell results and failures apart.
     */
    Future<?> getRecommendList(@NonNull String mediaUUID, @Nullable String sort, @Nullable BigInteger since,
                               @Nullable BigInteger until, int requestCode);

    class GotSearchResultList {
        public final List<ImagePreviewData> list;

        public GotSearchResultList(List<ImagePreviewData> list) {
            this.list = list;
        }
    }

    class GotSearchResultListError {
        public final Throwable reason;

        public GotSearchResultListError(Throwable reason) {
            this.reason = reason;
        }
    }

    class GotSearchTextResultList {
        public final List<String> list;

        public GotSearchTextResultList(List<String> list) {
            this.list = list;
        }
    }

    /**
     * This is the error form for the text search, despite the different word order from
     * GotSearchTextResultList.
     */
    class GotSearchResultTextListError {
        public final Throwable reason;

        public GotSearchResultTextListError(Throwable reason) {
            this.reason = reason;
        }
    }

    class GotRecommendList {
        public final List<ImagePreviewData> list;
        public final int requestCode;

        public GotRecommendList(List<ImagePreviewData> list, int requestCode) {
            this.list = list;
            this.requestCode = requestCode;
        }
    }

    class GotRecommendListError {
        public final Throwable reason;
        public final int requestCode;

        public GotRecommendListError(Throwable reason, int requestCode) {
            this.reason = reason;
            this.requestCode = requestCode;
        }
    }
}
