/*
 * Declares subscription operations for encoded images: looking up the user UID, and checking,
 * adding and cancelling an image subscription. It also declares a survey subscription and a LINE
 * demo call. Successes are modelled by holder classes, and GetRequestError is the only error
 * holder in the file, keeping just a Throwable. The ForPublisher classes carry the encoded image
 * UID and user UID. The add form also keeps a title, an image Uri, a second Uri and an optional
 * Bundle. Their End counterparts keep the encoded image UID, plus the Bundle for an add.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.usecase;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.AuthType;

public interface SubscribeUseCase {
    Future<?> getUserUID(@Nullable Bundle bundle);

    /**
     * Only this call returns a typed Future<Boolean>; GotSubscriptionStatus holds the same flag as
     * a primitive boolean.
     */
    Future<Boolean> getImageSubscriptionStatus(@NonNull String encodedImageUID);

    /**
     * userUID and authType may be null. The Bundle type appears again in GotAddSubscription and in
     * the publisher add classes.
     */
    Future<?> addImageSubscription(@NonNull String encodedImageUID,
                                   @Nullable String userUID, @Nullable AuthType authType, @Nullable Bundle bundle);

    Future<?> cancelImageSubscription(@NonNull String encodedImageUID);

    Future<?> surveySubscription(int surveyId);

    /**
     * None of these parameters carries a nullness annotation, and isArrival is a primitive.
     */
    Future<?> lineDemo(String groupedUID,
                       String targetUID, String url, boolean isArrival);

    /**
     * uid has no annotation; only bundle is declared nullable.
     */
    class GotUserUID {
        public final String uid;
        @Nullable
        public final Bundle bundle;

        public GotUserUID(String uid, @Nullable Bundle bundle) {
            this.uid = uid;
            this.bundle = bundle;
        }
    }

    class GotSubscriptionStatus {
        public final boolean isSubscribing;

        public GotSubscriptionStatus(boolean isSubscribing) {
            this.isSubscribing = isSubscribing;
        }
    }

    class GotAddSubscription {
        @Nullable
        public final Bundle bundle;

        public GotAddSubscription(@Nullable Bundle bundle) {
            this.bundle = bundle;
        }
    }

    /**
     * Holds no data, so unlike CancelSubscriptionForPublisherEnd it cannot name the image whose
     * subscription was cancelled.
     */
    class GotCancelSubscription {
    }

    class GotLineDemo {
    }

    class GetRequestError {
        public final Throwable reason;

        public GetRequestError(Throwable reason) {
            this.reason = reason;
        }
    }

    class AddSubscriptionForPublisher {
        @NonNull
        public final String encodedImageUID;
        @NonNull
        public final String userUID;
        @NonNull
        public final String contentTitle;
        @NonNull
        public final Uri contentImageUri;
        /**
         * Filled from the constructor parameter uri, so the field name DAL and the parameter name
         * differ.
         */
        @NonNull
        public final Uri DAL;
        @Nullable
        public final Bundle bundle;

        public AddSubscriptionForPublisher(@NonNull String encodedImageUID,
                                           @NonNull String userUID, @NonNull String contentTitle,
                                           @NonNull Uri contentImageUri, @NonNull Uri uri,
                                           @Nullable Bundle bundle) {
            this.encodedImageUID = encodedImageUID;
            this.userUID = userUID;
            this.contentTitle = contentTitle;
            this.contentImageUri = contentImageUri;
            this.DAL = uri;
            this.bundle = bundle;
        }
    }

    class CancelSubscriptionForPublisher {
        @NonNull
        public final String encodedImageUID;
        @NonNull
        public final String userUID;

        public CancelSubscriptionForPublisher(@NonNull String encodedImageUID, @NonNull String userUID) {
            this.encodedImageUID = encodedImageUID;
            this.userUID = userUID;
        }
    }

    class AddSubscriptionForPublisherEnd {
        @NonNull
        public final String encodedImageUID;
        @Nullable
        public final Bundle bundle;

        public AddSubscriptionForPublisherEnd(@NonNull String encodedImageUID,
                                              @Nullable Bundle bundle) {
            this.encodedImageUID = encodedImageUID;
            this.bundle = bundle;
        }
    }

    class CancelSubscriptionForPublisherEnd {
        @NonNull
        public final String encodedImageUID;

        public CancelSubscriptionForPublisherEnd(@NonNull String encodedImageUID) {
            this.encodedImageUID = encodedImageUID;
        }
    }
}
