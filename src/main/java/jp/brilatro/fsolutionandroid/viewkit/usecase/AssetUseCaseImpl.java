package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.internal.ImageFetcher;
import jp.brilatro.fsolutionandroid.internal.func.Either;
import jp.brilatro.fsolutionandroid.viewkit.common.GalleryUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.asset.EncodedImageAsset;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.TutorialVideo;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.EncodedImageAssetRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.FileRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.TutorialVideoRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BookmarkUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;
import jp.brilatro.fsolutionandroid.viewkit.exception.ImageSaveException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImagePreviewData;

import org.greenrobot.eventbus.EventBus;

/**
 * Encoded images saved to the gallery and remembered with their image UID, and the tutorial
 * videos. Saving downloads the encoded picture, puts it in the gallery, records it and counts
 * the save.
 */
public class AssetUseCaseImpl implements AssetUseCase {
    private final Context context;
    private final EncodedImageAssetRepository repository;
    private final EventBus eventBus;
    private final ImageFetcher fetcher;
    private final StatUseCase statUseCase;
    private final TutorialVideoRepository tutorialVideoRepository;
    private final FileRepository fileRepository;
    private final BookmarkUseCase bookmarkUseCase;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    AssetUseCaseImpl(Context context, EncodedImageAssetRepository repository, EventBus eventBus, ImageFetcher fetcher,
                     StatUseCase statUseCase, TutorialVideoRepository tutorialVideoRepository, FileRepository fileRepository,
                     BookmarkUseCase bookmarkUseCase) {
        this.context = context;
        this.repository = repository;
        this.eventBus = eventBus;
        this.fetcher = fetcher;
        this.statUseCase = statUseCase;
        this.tutorialVideoRepository = tutorialVideoRepository;
        this.fileRepository = fileRepository;
        this.bookmarkUseCase = bookmarkUseCase;
    }

    @Override
    public Future<?> findAll(final long totalSize, final int readSize) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    List<EncodedImageAsset> list = repository.open().findAll(totalSize, readSize);
                    eventBus.postSticky(new AssetFetched(list != null ? list : new ArrayList<EncodedImageAsset>()));
                } catch (Throwable t) {
                    eventBus.postSticky(new AssetFetchError(t));
                }
            }
        });
    }

    private EncodedImageAsset save(Uri imageUri, String encodedImageUID, String title, ImageType type) throws Exception {
        Either<Exception, File> file = fetcher.fetchImageFile(imageUri);
        if (file == null || file.isLeft() || file.getRight() == null) {
            throw new ImageSaveException(context);
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getRight().getAbsolutePath());
        if (bitmap == null) {
            throw new ImageSaveException(context);
        }
        Uri uri = GalleryUtil.insertImage(context, context.getContentResolver(), bitmap, title, title, null);
        if (uri == null) {
            throw new ImageSaveException(context);
        }
        EncodedImageAsset asset = new EncodedImageAsset();
        asset.setUri(uri);
        asset.setFileUrl(GalleryUtil.getPath(context, uri));
        asset.setEncodedImageUID(encodedImageUID);
        asset.setTitle(title);
        asset.setImageType(type);
        asset.setDate(new Date());
        repository.open().insert(asset);
        statUseCase.addEncodedImageSave(encodedImageUID, null, type);
        return asset;
    }

    @Override
    public Future<?> saveEncodedImage(@NonNull Activity activity, @NonNull final ImagePreviewData preview, @Nullable final Bundle bundle,
                                      @Nullable ProgressListener listener) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Uri uri = Uri.parse(preview.getEncodedImageData().getImageURL());
                    EncodedImageAsset asset = save(uri, preview.getUid(), preview.getTitle(), ImageType.fromValue(preview.getImageType()));
                    eventBus.postSticky(new ImageSaved(asset, true, bundle));
                } catch (Throwable t) {
                    Logger.getInstance().error(AssetUseCaseImpl.class.getSimpleName(), t);
                    eventBus.postSticky(new ImageSaveError(t, true, bundle));
                }
            }
        });
    }

    @Override
    public Future<?> saveEncodedImage(@NonNull Activity activity, @NonNull final ImageData image, @Nullable final String apiToken,
                                      @Nullable final Bundle bundle, @Nullable ProgressListener listener) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Pair<EncodedImageAsset, Uri> remote = image.getRemoteAssetUri(apiToken);
                    EncodedImageAsset asset = save(remote.second, remote.first.getEncodedImageUID(), remote.first.getTitle(), image.getImageType());
                    eventBus.postSticky(new ImageSaved(asset, false, bundle));
                } catch (Throwable t) {
                    Logger.getInstance().error(AssetUseCaseImpl.class.getSimpleName(), t);
                    eventBus.postSticky(new ImageSaveError(t, false, bundle));
                }
            }
        });
    }

    @Override
    public Future<?> saveEncodedImageAsset(@NonNull final EncodedImageAsset asset) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    repository.open().insert(asset);
                    eventBus.postSticky(new ImageSaved(asset, false, null));
                } catch (Throwable t) {
                    eventBus.postSticky(new ImageSaveError(t, false, null));
                }
            }
        });
    }

    @Override
    public Future<?> deleteShouldBeDeleteAssets() {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                List<EncodedImageAsset> all = repository.open().findAll(0, Integer.MAX_VALUE);
                if (all == null) {
                    return;
                }
                for (EncodedImageAsset asset : all) {
                    if (!asset.isFileExist(context)) {
                        repository.deleteByUID(asset.getUid());
                    }
                }
            }
        });
    }

    @Override
    public Future<Boolean> isTutorialExist(@Nullable final String accessToken) {
        return executor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean exist;
                try {
                    exist = !tutorialVideoRepository.fetch(accessToken).isEmpty();
                } catch (Throwable t) {
                    List<TutorialVideo> local = tutorialVideoRepository.findByUID(accessToken);
                    exist = local != null && !local.isEmpty();
                }
                eventBus.postSticky(new GotTutorialExist(exist));
                return exist;
            }
        });
    }

    @Override
    public Future<List<TutorialVideo>> requestTutorial(@Nullable final String accessToken) {
        return executor.submit(new Callable<List<TutorialVideo>>() {
            @Override
            public List<TutorialVideo> call() {
                try {
                    List<TutorialVideo> list = tutorialVideoRepository.fetch(accessToken);
                    eventBus.postSticky(new GotTutorialList(list));
                    return list;
                } catch (Throwable t) {
                    eventBus.postSticky(new GotTutorialListError(t));
                    return new ArrayList<>();
                }
            }
        });
    }

    @Override
    public void downloadTutorial(@NonNull final TutorialVideo tutorial) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Either<Exception, File> result = fileRepository.createPrivate(Uri.parse(tutorial.getVideoUrl()), null).get();
                    if (result.isLeft()) {
                        throw result.getLeft();
                    }
                    tutorial.setDownloadedVideoUrl(result.getRight().getAbsolutePath());
                    tutorialVideoRepository.upsert(tutorial);
                    eventBus.postSticky(new GotTutorialVideoDownload(result.getRight()));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotTutorialVideoDownloadError(t));
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(@NonNull Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    @Override
    public void delete(@NonNull EncodedImageAsset asset) {
        if (asset.getUid() != null) {
            repository.open().deleteByUID(asset.getUid());
        }
    }

    @Override
    public boolean isAssetSaved(@NonNull String encodedImageUID) {
        Integer count = repository.open().countByEncodedImageUID(encodedImageUID);
        return count != null && count > 0;
    }

    @Override
    public List<EncodedImageAsset> findAssetByEncodedImageUID(@NonNull String encodedImageUID) {
        return repository.open().findByEncodedImageUID(encodedImageUID);
    }

    @Override
    public EncodedImageAsset findAssetContentUri(@NonNull Uri contentUri) {
        return repository.open().findByContentUri(contentUri);
    }
}
