package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.viewkit.common.BundleUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageFetchType;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ImageDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.GetImageDataUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SubscribeUseCase;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.NetworkErrorException;
import jp.brilatro.fsolutionandroid.viewkit.exception.UnrecognizableException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;

import org.greenrobot.eventbus.EventBus;

/**
 * Fetches an image's data on the use case's thread pool and posts GotImageData, or
 * GetImageDataError with the request code of the request Bundle. The subscription status is asked
 * only after the data arrived; a failure there counts as not subscribing.
 */
public class GetImageDataUseCaseImpl implements GetImageDataUseCase {
    private final Context context;
    private final ImageDataRepository imageDataRepository;
    private final EventBus eventBus;
    private final SubscribeUseCase subscribeUseCase;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    GetImageDataUseCaseImpl(Context context, ImageDataRepository imageDataRepository, EventBus eventBus, SubscribeUseCase subscribeUseCase) {
        this.context = context;
        this.imageDataRepository = imageDataRepository;
        this.eventBus = eventBus;
        this.subscribeUseCase = subscribeUseCase;
    }

    @Override
    public Future<?> requestGet(@NonNull String encodedImageUID, @Nullable ImageFetchType type) {
        return requestGet(encodedImageUID, type, null, null, false, null);
    }

    @Override
    public Future<?> requestGet(@NonNull String encodedImageUID, @Nullable ImageFetchType type, boolean forceFetch, @Nullable Bundle bundle) {
        return requestGet(encodedImageUID, type, null, null, forceFetch, bundle);
    }

    @Override
    public Future<?> requestGet(@NonNull final String ownerUID, @Nullable final ImageFetchType type, @Nullable final String query,
                                @Nullable final Pair<String, Boolean> option, final boolean forceFetch, @Nullable final Bundle bundle) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                Integer requestCode = bundle != null ? BundleUtil.getRequestCode(bundle) : null;
                try {
                    ImageData imageData = imageDataRepository.fetch(ownerUID, type, query, option, forceFetch);
                    boolean isSubscribing = false;
                    try {
                        Boolean status = subscribeUseCase.getImageSubscriptionStatus(imageData.getUid()).get();
                        isSubscribing = status != null && status;
                    } catch (Exception e) {
                        Logger.getInstance().error("fail to retrieve subscription status", e);
                    }
                    eventBus.postSticky(new GotImageData(imageData, bundle, isSubscribing));
                } catch (HttpClientException e) {
                    Logger.getInstance().error("fail to retrieve image data", e);
                    eventBus.postSticky(new GetImageDataError(new NetworkErrorException(context), ownerUID, requestCode));
                } catch (MessageException e) {
                    Logger.getInstance().error("fail to retrieve image data", e);
                    eventBus.postSticky(new GetImageDataError(e, ownerUID, requestCode));
                } catch (Throwable t) {
                    Logger.getInstance().error("fail to retrieve image data", t);
                    eventBus.postSticky(new GetImageDataError(new UnrecognizableException(context), ownerUID, requestCode));
                }
            }
        });
    }
}
