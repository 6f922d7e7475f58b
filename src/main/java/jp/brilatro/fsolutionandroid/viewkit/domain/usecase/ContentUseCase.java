/*
 * Declares content requests: video qualities, a single content and its payment, OGP data,
 * purchasable counts, settlement lists, start content, paged content lists, an owner's content
 * list and advertisements. It also declares one synchronous local lookup. Only getVideoQuality
 * returns a typed Future; the other requests return Future<?>. The nested immutable holders pair
 * each success type with an error type that keeps a Throwable. Several holders have a Bundle or
 * ContentAdvertiseMap field of the same type the matching request takes, so a request's context
 * can travel with its outcome.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.usecase;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigInteger;
import java.util.List;
import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.AdvertiseDTO;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentAdvertiseMap;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentPurchasableCount;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentSettlementList;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImagePreviewData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.OGPData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.VideoQuality;

public interface ContentUseCase {

    /**
     * The typed Future<VideoQuality[]> lets a caller wait on the array directly. The nullable
     * Bundle has the same type as the bundle field in GotVideoQualities and
     * GotVideoQualitiesError.
     */
    Future<VideoQuality[]> getVideoQuality(@NonNull List<Integer> ids, @Nullable final Bundle bundle);

    /**
     * Takes the whole Content rather than a uid, plus a nullable Bundle of the same type as
     * GotContent's bundle field.
     */
    Future<?> getContent(@NonNull Content content, @Nullable Bundle bundle);

    /**
     * Takes the same pair of Content and nullable Bundle as getContent.
     */
    Future<?> getContentPayment(@NonNull Content content, @Nullable Bundle bundle);

    Future<?> getOGP(@NonNull String encodedImageUID);

    Future<?> getContentPurchasableCount(@NonNull String encodedImageUID);

    /**
     * Both the owner's uid and the type code are required. The matching holder
     * GotContentSettlementList keeps an array, not a List.
     */
    Future<?> getContentSettlementList(@NonNull String ownerUID, @NonNull String typeCode);

    /**
     * This overload names the image by uid and the next one by ImageData. In both, contentUID may
     * be null.
     */
    Future<?> getStartContent(@NonNull String uid, @Nullable String contentUID);

    Future<?> getStartContent(@NonNull ImageData imageData, @Nullable String contentUID);

    /**
     * Nothing here checks the range of pageNum. uid may be null.
     */
    Future<?> getContentList(@NonNull String encodedImageUID, int pageNum, @Nullable String uid, boolean alreadyRead, @Nullable Bundle bundle);

    /**
     * Same paging, uid and alreadyRead arguments as the string overload, but names the image with
     * an ImageData.
     */
    Future<?> getContentList(@NonNull ImageData imageData, int pageNum, @Nullable String uid, boolean alreadyRead, @Nullable Bundle bundle);

    /**
     * pageNum and pageRow are nullable BigIntegers, so a caller may leave either paging bound unset.
     */
    Future<?> getContentsListByOwner(@NonNull String ownerUID, @NonNull String encodedImageUID, @Nullable BigInteger pageNum, @Nullable BigInteger pageRow);

    /**
     * adMap may be null. GotAdvertise and GotAdvertiseError both keep a nullable adMap field of
     * this type, so the map can accompany either outcome.
     */
    Future<?> getAdvertise(@NonNull String encodedImageUID, @Nullable ContentAdvertiseMap adMap);

    /**
     * The only synchronous method in this interface: it returns a Content directly and, per its
     * annotation, may return null.
     */
    @Nullable Content getContentInLocal(@NonNull String uid);

    /**
     * ogpData is nullable even in the success holder, so a success can carry no OGP data.
     */
    class GotOGP {
        @Nullable public final OGPData ogpData;

        public GotOGP(@Nullable final OGPData ogpData) {
            this.ogpData = ogpData;
        }
    }

    class GotOGPError {
        public final Throwable reason;

        public GotOGPError(final Throwable reason) {
            this.reason = reason;
        }
    }

    class GotVideoQualities {
        @NonNull public final VideoQuality[] list;
        @Nullable public final Bundle bundle;

        public GotVideoQualities(@NonNull final VideoQuality[] list, @Nullable final Bundle bundle) {
            this.list = list;
            this.bundle = bundle;
        }
    }

    /**
     * Unlike most error holders here, this one also keeps the Bundle, so a failure can still be
     * tied to its request context.
     */
    class GotVideoQualitiesError {
        public final Throwable reason;
        @Nullable public final Bundle bundle;

        public GotVideoQualitiesError(final Throwable reason, @Nullable Bundle bundle) {
            this.reason = reason;
            this.bundle = bundle;
        }
    }

    class GotContentPurchasableCount {
        @NonNull
        public final ContentPurchasableCount count;

        public  GotContentPurchasableCount(@NonNull final ContentPurchasableCount count) {
            this.count = count;
        }
    }

    class GotContentPurchasableCountError {
        public final Throwable reason;

        public GotContentPurchasableCountError(final Throwable reason) {
            this.reason = reason;
        }
    }

    /**
     * Keeps an array of ContentSettlementList rather than a List.
     */
    class GotContentSettlementList {
        @NonNull
        public final ContentSettlementList[] list;

        public GotContentSettlementList(@NonNull final ContentSettlementList[] list) {
            this.list = list;
        }
    }

    class GotContentSettlementListError {
        public final Throwable reason;

        public GotContentSettlementListError(final Throwable reason) {
            this.reason = reason;
        }
    }

    /**
     * advertise is required while adMap stays optional, matching the nullable map getAdvertise
     * accepts.
     */
    class GotAdvertise {
        @NonNull
        public final AdvertiseDTO advertise;
        @Nullable
        public final ContentAdvertiseMap adMap;

        public GotAdvertise(@NonNull final AdvertiseDTO advertise, @Nullable final ContentAdvertiseMap adMap) {
            this.advertise = advertise;
            this.adMap = adMap;
        }
    }

    class GotAdvertiseError {
        public final Throwable reason;
        @Nullable
        public final ContentAdvertiseMap adMap;

        public GotAdvertiseError(Throwable reason, @Nullable ContentAdvertiseMap adMap) {
            this.reason = reason;
            this.adMap = adMap;
        }
    }

    class GotContent {
        @NonNull public final Content content;
        @Nullable public final Bundle bundle;

        public GotContent(@NonNull final Content content, @Nullable Bundle bundle) {
            this.content = content;
            this.bundle = bundle;
        }
    }

    class GotContentError {
        public final Throwable reason;

        public GotContentError(final Throwable reason) {
            this.reason = reason;
        }
    }

    /**
     * Has the same fields as GotContent. Only the distinct type tells the two apart for whoever
     * handles them.
     */
    class GotContentSelect {

        @NonNull public final Content content;
        @Nullable public final Bundle bundle;

        public GotContentSelect(@NonNull Content content, @Nullable Bundle bundle) {
            this.content = content;
            this.bundle = bundle;
        }
    }

    /**
     * encodedImageUID and fetchedPageNum have no nullness annotation, and fetchedPageNum is a
     * boxed Integer. The constructor takes the page number before the list, which is a different
     * order from the field declarations, so check argument order when building one.
     */
    class GotContentList {

        public final String encodedImageUID;
        @NonNull public final List<Content> content;
        public final Integer fetchedPageNum;
        @Nullable public final Bundle bundle;

        public GotContentList(String encodedImageUID, Integer fetchedPageNum, @NonNull List<Content> content, @Nullable Bundle bundle) {
            this.encodedImageUID = encodedImageUID;
            this.fetchedPageNum = fetchedPageNum;
            this.content = content;
            this.bundle = bundle;

        }
    }

    /**
     * Keeps encodedImageUID so a failed page fetch can be traced to its image, plus the optional
     * Bundle.
     */
    class GotContentListError {

        public final String encodedImageUID;
        public final Throwable reason;
        @Nullable public final Bundle bundle;

        public GotContentListError(String encodedImageUID, final Throwable reason, @Nullable Bundle bundle) {
            this.encodedImageUID = encodedImageUID;
            this.reason = reason;
            this.bundle = bundle;
        }
    }

    /**
     * Carries only the Content, with no Bundle, unlike GotContent and GotContentList.
     */
    class GotStartContent {

        @NonNull
        public final Content content;

        public GotStartContent(@NonNull Content content) {
            this.content = content;
        }
    }

    class GotStartContentError {

        public final Throwable reason;

        public GotStartContentError(Throwable reason) {
            this.reason = reason;
        }
    }

    /**
     * Holds ImagePreviewData response items, not Content as the other list holders here do.
     */
    class GotContentsListByOwner {
        @NonNull
        public final List<ImagePreviewData> list;

        public GotContentsListByOwner(@NonNull List<ImagePreviewData> list) {
            this.list = list;
        }
    }

    class GotContentsListByOwnerError {
        public final Throwable reason;

        public GotContentsListByOwnerError(final Throwable reason) {
            this.reason = reason;
        }
    }
}
