/*
 * Declares fetches of access history, bookmarked history and purchased-content history. Each fetch
 * is bounded by two nullable BigInteger timestamps and a load count. A further fetch returns an
 * owner's images. Each history has its own success and error holders, and all six carry an int
 * requestCode, while the owner-image holders carry none. Access and bookmark histories hold
 * ImagePreviewData; purchases hold PaymentHistoryData.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.usecase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigInteger;
import java.util.List;
import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImagePreviewData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.PaymentHistoryData;

public interface GetAccessHistoryUseCase {

    /**
     * Either timestamp may be null, and loadCount is a plain int whose range nothing here checks.
     * None of the three history methods takes a requestCode, even though their holders carry one.
     */
    Future<?> getAccessHistory(@Nullable BigInteger fromTimestamp, @Nullable BigInteger lastTimestamp, int loadCount);

    Future<?> getBookmarkedHistory(@Nullable BigInteger fromTimestamp, @Nullable BigInteger lastTimestamp, int loadCount);

    Future<?> getPurchasedContentHistory(@Nullable BigInteger fromTimestamp, @Nullable BigInteger lastTimestamp, int loadCount);

    /**
     * Takes only the owner uid, with no timestamps or count.
     */
    Future<?> getOwnerImages(@NonNull String ownerUID);

    /**
     * requestCode is a plain int set by whoever builds the holder, letting a handler tell apart
     * replies of the same type.
     */
    class GotAccessHistory {
        @NonNull public final List<ImagePreviewData> list;
        public final int requestCode;

        public GotAccessHistory(@NonNull final List<ImagePreviewData> list, final int requestCode) {
            this.list = list;
            this.requestCode = requestCode;
        }
    }

    class GotAccessHistoryError {

        public final Throwable reason;
        public final int requestCode;

        public GotAccessHistoryError(Throwable reason, int requestCode) {
            this.reason = reason;
            this.requestCode = requestCode;
        }
    }

    class GotPurchasedContentHistory {
        @NonNull public final List<PaymentHistoryData> list;
        public final int requestCode;

        public GotPurchasedContentHistory(@NonNull final List<PaymentHistoryData> list, final int requestCode) {
            this.list = list;
            this.requestCode = requestCode;
        }
    }

    class GotPurchasedContentHistoryError {

        public final Throwable reason;
        public final int requestCode;

        public GotPurchasedContentHistoryError(Throwable reason, int requestCode) {
            this.reason = reason;
            this.requestCode = requestCode;
        }
    }

    class GotBookmarkedHistory {
        @NonNull public final List<ImagePreviewData> list;
        public final int requestCode;

        public GotBookmarkedHistory(@NonNull final List<ImagePreviewData> list, final int requestCode) {
            this.list = list;
            this.requestCode = requestCode;
        }
    }

    class GotBookmarkedHistoryError {

        public final Throwable reason;
        public final int requestCode;

        public GotBookmarkedHistoryError(Throwable reason, int requestCode) {
            this.reason = reason;
            this.requestCode = requestCode;
        }
    }

    /**
     * Unlike the history holders, this holder carries no requestCode.
     */
    class GotOwnerImages {
        @NonNull
        public final List<ImagePreviewData> list;
        public GotOwnerImages(@NonNull final List<ImagePreviewData> list) {
            this.list = list;
        }
    }

    class GotOwnerImagesError {
        public final Throwable reason;

        public GotOwnerImagesError(final Throwable reason) {
            this.reason = reason;
        }
    }
}
