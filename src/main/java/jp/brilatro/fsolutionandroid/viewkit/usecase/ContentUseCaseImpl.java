package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.AdvertiseDTO;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentAdvertiseMap;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.AdvertiseDTORepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ImageDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.ContentsService;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.NetworkErrorException;
import jp.brilatro.fsolutionandroid.viewkit.exception.UnrecognizableException;
import jp.brilatro.fsolutionandroid.viewkit.exception.content.NoImageDataException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.ContentPurchasableCountRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.ContentSettlementListRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.ContentsListByOwnerRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentPurchasableCountResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentSettlementListResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentsListByOwnerResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImagePreviewData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.OGPDataResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.VideoQuality;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.VideoQualityResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentTranslator;

import org.greenrobot.eventbus.EventBus;

/**
 * Contents of an image, fetched through the ContentRepository on a shared pool. Results and
 * failures are posted sticky on the viewer's bus; a network failure is reported as
 * NetworkErrorException and anything unknown as UnrecognizableException.
 */
public class ContentUseCaseImpl implements ContentUseCase {
    private final Context context;
    private final ContentRepository contentRepository;
    private final ImageDataRepository imageDataRepository;
    private final AdvertiseDTORepository advertiseDTORepository;
    private final ContentsService contentsService;
    private final EventBus eventBus;
    private final StatUseCase statUseCase;
    private final ContentTranslator converter;
    private final Gson gson;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    ContentUseCaseImpl(Context context, ContentRepository contentRepository, ImageDataRepository imageDataRepository,
                       AdvertiseDTORepository advertiseDTORepository, ContentsService contentsService, EventBus eventBus,
                       StatUseCase statUseCase, ContentTranslator converter, Gson gson) {
        this.context = context;
        this.contentRepository = contentRepository;
        this.imageDataRepository = imageDataRepository;
        this.advertiseDTORepository = advertiseDTORepository;
        this.contentsService = contentsService;
        this.eventBus = eventBus;
        this.statUseCase = statUseCase;
        this.converter = converter;
        this.gson = gson;
    }

    private Throwable reason(Throwable t) {
        Logger.getInstance().error(ContentUseCaseImpl.class.getSimpleName(), t);
        if (t instanceof HttpClientException) {
            return new NetworkErrorException(context);
        }
        if (t instanceof MessageException) {
            return t;
        }
        return new UnrecognizableException(context);
    }

    @Override
    public Future<VideoQuality[]> getVideoQuality(@NonNull final List<Integer> ids, @Nullable final Bundle bundle) {
        return executor.submit(new Callable<VideoQuality[]>() {
            @Override
            public VideoQuality[] call() {
                try {
                    VideoQualityResponse response = contentsService.getVideoQuality(ids);
                    VideoQuality[] list = response != null && response.returnData != null ? response.returnData : new VideoQuality[0];
                    eventBus.postSticky(new GotVideoQualities(list, bundle));
                    return list;
                } catch (Throwable t) {
                    eventBus.postSticky(new GotVideoQualitiesError(reason(t), bundle));
                    return null;
                }
            }
        });
    }

    @Override
    public Future<?> getContent(@NonNull final Content content, @Nullable final Bundle bundle) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Content fetched = contentRepository.fetch(content.getUid());
                    fetched.setImage(content.getImage());
                    fetched.setIsEntryed(content.getEntryed());
                    eventBus.postSticky(new GotContent(fetched, bundle));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotContentError(reason(t)));
                }
            }
        });
    }

    @Override
    public Future<?> getContentPayment(@NonNull final Content content, @Nullable final Bundle bundle) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    content.setPayment(contentRepository.fetchPaymentData(content.getUid()));
                    eventBus.postSticky(new GotContentSelect(content, bundle));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotContentError(reason(t)));
                }
            }
        });
    }

    @Override
    public Future<?> getOGP(@NonNull final String encodedImageUID) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    OGPDataResponse response = contentsService.fetchOGP(encodedImageUID);
                    eventBus.postSticky(new GotOGP(response != null ? response.returnData : null));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotOGPError(reason(t)));
                }
            }
        });
    }

    @Override
    public Future<?> getContentPurchasableCount(@NonNull final String encodedImageUID) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ContentPurchasableCountResponse response = contentsService.contentPurchasableCount(new ContentPurchasableCountRequest(encodedImageUID));
                    if (response == null || response.returnData == null) {
                        throw new UnrecognizableException(context);
                    }
                    eventBus.postSticky(new GotContentPurchasableCount(response.returnData));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotContentPurchasableCountError(reason(t)));
                }
            }
        });
    }

    @Override
    public Future<?> getContentSettlementList(@NonNull final String ownerUID, @NonNull final String typeCode) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ContentSettlementListResponse response = contentsService.contentSettlementList(new ContentSettlementListRequest(ownerUID, typeCode));
                    eventBus.postSticky(new GotContentSettlementList(response != null && response.returnData != null
                            ? response.returnData : new jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentSettlementList[0]));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotContentSettlementListError(reason(t)));
                }
            }
        });
    }

    @Override
    public Future<?> getStartContent(@NonNull String uid, @Nullable String contentUID) {
        ImageData imageData = imageDataRepository.findByUID(uid);
        if (imageData == null) {
            eventBus.postSticky(new GotStartContentError(new NoImageDataException(context, null)));
            return null;
        }
        return getStartContent(imageData, contentUID);
    }

    @Override
    public Future<?> getStartContent(@NonNull final ImageData imageData, @Nullable final String contentUID) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    eventBus.postSticky(new GotStartContent(contentRepository.fetchStart(imageData, contentUID)));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotStartContentError(reason(t)));
                }
            }
        });
    }

    @Override
    public Future<?> getContentList(@NonNull String encodedImageUID, int pageNum, @Nullable String uid, boolean alreadyRead, @Nullable Bundle bundle) {
        ImageData imageData = imageDataRepository.findByUID(encodedImageUID);
        if (imageData == null) {
            eventBus.postSticky(new GotContentListError(encodedImageUID, new NoImageDataException(context, null), bundle));
            return null;
        }
        return getContentList(imageData, pageNum, uid, alreadyRead, bundle);
    }

    @Override
    public Future<?> getContentList(@NonNull final ImageData imageData, final int pageNum, @Nullable final String uid, final boolean alreadyRead, @Nullable final Bundle bundle) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Pair<Integer, List<Content>> page = contentRepository.fetchList(imageData, pageNum, uid, alreadyRead);
                    eventBus.postSticky(new GotContentList(imageData.getUid(), page.first, page.second, bundle));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotContentListError(imageData.getUid(), reason(t), bundle));
                }
            }
        });
    }

    @Override
    public Future<?> getContentsListByOwner(@NonNull final String ownerUID, @NonNull final String encodedImageUID, @Nullable final BigInteger pageNum, @Nullable final BigInteger pageRow) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ContentsListByOwnerResponse response = contentsService.contentsListByOwner(new ContentsListByOwnerRequest(ownerUID, encodedImageUID, pageNum, pageRow));
                    eventBus.postSticky(new GotContentsListByOwner(response != null && response.returnData != null
                            ? response.returnData : new ArrayList<ImagePreviewData>()));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotContentsListByOwnerError(reason(t)));
                }
            }
        });
    }

    @Override
    public Future<?> getAdvertise(@NonNull final String encodedImageUID, @Nullable final ContentAdvertiseMap adMap) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String uid = adMap != null && adMap.getAdvertiseUID() != null ? adMap.getAdvertiseUID() : encodedImageUID;
                    AdvertiseDTO dto = advertiseDTORepository.fetch(uid);
                    eventBus.postSticky(new GotAdvertise(dto, adMap));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotAdvertiseError(reason(t), adMap));
                }
            }
        });
    }

    @Nullable
    @Override
    public Content getContentInLocal(@NonNull String uid) {
        return contentRepository.findByUID(uid);
    }
}
