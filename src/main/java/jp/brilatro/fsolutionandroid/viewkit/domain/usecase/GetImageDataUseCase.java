/*
 * Declares three overloads that request ImageData, either by encoded image uid or by owner uid.
 * The owner-uid overload adds an optional query and option pair. The overloads also take an
 * optional fetch type, a force-fetch flag and a Bundle. The success holder returns the ImageData
 * with the Bundle and a subscribing flag, and the error holder keeps the uid and an optional
 * requestCode.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.usecase;

import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageFetchType;

public interface GetImageDataUseCase {

    Future<?> requestGet(@NonNull String encodedImageUID, @Nullable ImageFetchType type);

    /**
     * The only overload keyed by owner uid with a query. option is a nullable Pair of a String and
     * a Boolean.
     */
    Future<?> requestGet(@NonNull String ownerUID, @Nullable ImageFetchType type, @Nullable String query, @Nullable Pair<String, Boolean> option, boolean forceFetch, @Nullable Bundle bundle);

    Future<?> requestGet(@NonNull String encodedImageUID, @Nullable ImageFetchType type, boolean forceFetch, @Nullable Bundle bundle);

    class GotImageData {

        @NonNull public final ImageData imageData;
        @Nullable public final Bundle bundle;
        public final boolean isSubscribing;

        public GotImageData(@NonNull final ImageData imageData, @Nullable final Bundle bundle, final boolean isSubscribing) {
            this.imageData = imageData;
            this.bundle = bundle;
            this.isSubscribing = isSubscribing;
        }
    }

    /**
     * uid is non-null, so every error names an id, while requestCode is a nullable boxed Integer.
     */
    class GetImageDataError {

        public final Throwable reason;
        @NonNull public final String uid;
        @Nullable public final Integer requestCode;

        public GetImageDataError(final Throwable e, @NonNull String uid, @Nullable Integer requestCode) {
            this.reason = e;
            this.uid = uid;
            this.requestCode = requestCode;
        }
    }
}
