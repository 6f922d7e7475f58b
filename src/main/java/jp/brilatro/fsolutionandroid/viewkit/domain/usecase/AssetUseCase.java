/*
 * Declares how encoded image assets are saved, found and deleted, and how tutorial videos are
 * listed, checked and downloaded. Long-running operations return a Future, and the nested classes
 * define their outcomes, mostly as a success type paired with an error type that holds the
 * Throwable. Lookups such as isAssetSaved and findAssetByEncodedImageUID return directly instead
 * of through a Future. ImageSaved and ImageSaveError hold a nullable Bundle of the same kind that
 * saveEncodedImage accepts, so a receiver can match each outcome to its request.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.usecase;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.List;
import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.asset.EncodedImageAsset;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.TutorialVideo;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImagePreviewData;

public interface AssetUseCase {
    /**
     * Returns Future<?>, so the fetched list is not read from the Future; AssetFetched and
     * AssetFetchError are the shapes that hold the list or the failure.
     */
    Future<?> findAll(long totalSize, int readSize);

    Future<?> saveEncodedImage(@NonNull Activity activity, @NonNull ImagePreviewData preview, @Nullable Bundle bundle,
                               @Nullable ProgressListener listener);

    /**
     * Overload for an ImageData source: it adds a nullable apiToken that the ImagePreviewData
     * overload does not take.
     */
    Future<?> saveEncodedImage(@NonNull Activity activity, @NonNull ImageData image, @Nullable String apiToken,
                               @Nullable Bundle bundle, @Nullable ProgressListener listener);

    Future<?> saveEncodedImageAsset(@NonNull EncodedImageAsset asset);

    Future<?> deleteShouldBeDeleteAssets();

    Future<Boolean> isTutorialExist(@Nullable String accessToken);

    Future<List<TutorialVideo>> requestTutorial(@Nullable String accessToken);

    void downloadTutorial(@NonNull TutorialVideo tutorial);

    /**
     * Receives Android's runtime permission callback, in which the permissions and grantResults
     * arrays line up by index, so the activity must pass its callback on here.
     */
    void onRequestPermissionsResult(@NonNull Activity activity, int requestCode, @NonNull String[] permissions,
                                    @NonNull int[] grantResults);

    void delete(@NonNull EncodedImageAsset asset);

    boolean isAssetSaved(@NonNull String encodedImageUID);

    /**
     * Nullable return: callers must handle null as well as an empty list.
     */
    @Nullable
    List<EncodedImageAsset> findAssetByEncodedImageUID(@NonNull String encodedImageUID);

    @Nullable
    EncodedImageAsset findAssetContentUri(@NonNull Uri contentUri);

    class AssetFetched {
        public final List<EncodedImageAsset> list;

        public AssetFetched(List<EncodedImageAsset> list) {
            this.list = list;
        }
    }

    class AssetFetchError {
        public final Throwable reason;

        public AssetFetchError(Throwable reason) {
            this.reason = reason;
        }
    }

    class ImageSaved {
        /**
         * ImageSaveError carries the same isPreview flag and Bundle, so success and failure can be
         * routed along the same path.
         */
        public final boolean isPreview;
        public final EncodedImageAsset asset;
        @Nullable
        public final Bundle bundle;

        public ImageSaved(EncodedImageAsset asset, boolean isPreview, @Nullable Bundle bundle) {
            this.asset = asset;
            this.isPreview = isPreview;
            this.bundle = bundle;
        }
    }

    class ImageSaveError {
        public final Throwable reason;
        public final boolean isPreview;
        @Nullable
        public final Bundle bundle;

        public ImageSaveError(Throwable reason, boolean isPreview, @Nullable Bundle bundle) {
            this.reason = reason;
            this.isPreview = isPreview;
            this.bundle = bundle;
        }
    }

    class GotTutorialList {
        public final List<TutorialVideo> list;

        public GotTutorialList(List<TutorialVideo> list) {
            this.list = list;
        }
    }

    class GotTutorialListError {
        public final Throwable reason;

        public GotTutorialListError(Throwable reason) {
            this.reason = reason;
        }
    }

    class GotTutorialExist {
        public final boolean exist;

        public GotTutorialExist(boolean exist) {
            this.exist = exist;
        }
    }

    class GotTutorialVideoDownload {
        /**
         * Non-null here, while the matching error type holds only a Throwable.
         */
        @NonNull
        public final File videoFile;

        public GotTutorialVideoDownload(@NonNull File videoFile) {
            this.videoFile = videoFile;
        }
    }

    class GotTutorialVideoDownloadError {
        public final Throwable reason;

        public GotTutorialVideoDownloadError(Throwable reason) {
            this.reason = reason;
        }
    }

    /**
     * The listener is nullable in both saveEncodedImage overloads, so progress reporting is
     * optional.
     */
    interface ProgressListener {
        void assetUseCaseProgressUpdated(int progressUpdated);
    }
}
