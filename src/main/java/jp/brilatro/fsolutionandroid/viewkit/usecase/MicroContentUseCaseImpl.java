package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import org.greenrobot.eventbus.EventBus;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.NetworkErrorException;
import jp.brilatro.fsolutionandroid.viewkit.exception.UnrecognizableException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.MicroContentFromType;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.MicroContentService;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.MicroContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.exception.content.NoMicroContentDataException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.UIDRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.microcontent.AddMicroContentAccessRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.microcontent.AddMicroContentConversionRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.microcontent.AddMicroContentPlayRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.microcontent.MicroContentListRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.microcontent.MicroContent;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.microcontent.MicroContentListResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.microcontent.MicroContentResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.stat.PlayStatData;

/**
 * Micro contents (short clips cut from a content), their lists by keyword and their statistics.
 */
public class MicroContentUseCaseImpl implements MicroContentUseCase {
    private final Context context;
    private final EventBus eventBus;
    private final MicroContentService service;
    private final ContentRepository contentRepository;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    MicroContentUseCaseImpl(Context context, EventBus eventBus, MicroContentService service, ContentRepository contentRepository) {
        this.context = context;
        this.eventBus = eventBus;
        this.service = service;
        this.contentRepository = contentRepository;
    }

    private Throwable reason(Throwable t) {
        Logger.getInstance().error(getClass().getSimpleName(), t);
        if (t instanceof HttpClientException) {
            return new NetworkErrorException(context);
        }
        return t instanceof MessageException ? t : new UnrecognizableException(context);
    }

    private void ensure(Response response) {
        if (response == null || !response.isSuccess()) {
            throw new UnrecognizableException(context);
        }
    }

    @Override
    public Future<MicroContent> requestMicroContent(@NonNull final String microUID, boolean isDetail, @Nullable final Bundle bundle) {
        return executor.submit(new Callable<MicroContent>() {
            @Override
            public MicroContent call() {
                try {
                    MicroContentResponse response = service.requestMicroContent(new UIDRequest(microUID));
                    if (response == null || response.returnData == null) {
                        throw new NoMicroContentDataException(context);
                    }
                    eventBus.postSticky(new GotMicroContent(response.returnData, bundle));
                    return response.returnData;
                } catch (Throwable t) {
                    eventBus.postSticky(new GotMicroContentError(microUID, reason(t)));
                    return null;
                }
            }
        });
    }

    @Override
    public Future<MicroContent> requestMicroContent(@NonNull String microUID, @NonNull MicroContentFromType type, @Nullable Bundle bundle) {
        return requestMicroContent(microUID, false, bundle);
    }

    @Override
    public Future<?> addMicroContentAccess(@NonNull final String uid, @Nullable final Boolean isIOT, final boolean isOverlay) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    service.addMicroContentAccess(new AddMicroContentAccessRequest(uid, isIOT != null && isIOT ? 1 : 0, isOverlay));
                } catch (Throwable t) {
                    Logger.getInstance().error(MicroContentUseCaseImpl.class.getSimpleName(), t);
                }
            }
        });
    }

    @Override
    public Future<?> addMicroContentPlay(@NonNull final MicroContent microContent, @Nullable final PlayStatData data, @NonNull final Double startTime,
                                        @NonNull final Double playTime, @NonNull final Boolean isStart, @NonNull final Double duration,
                                        @Nullable final Boolean isAuto, final boolean isOverlay) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    service.addMicroContentPlay(new AddMicroContentPlayRequest(microContent.getUid(), startTime, playTime,
                            playTime >= duration, 0.0, data != null ? data.getPlayId() : UUID.randomUUID().toString(),
                            data != null ? data.getBufferId() : null, isAuto != null && isAuto ? 1 : 0, isOverlay));
                } catch (Throwable t) {
                    Logger.getInstance().error(MicroContentUseCaseImpl.class.getSimpleName(), t);
                }
            }
        });
    }

    @Override
    public Future<?> addMicroContentConversion(@NonNull final String contentUID, @Nullable final String externalUID, @Nullable String externalType,
                                              @Nullable final Double amount, @Nullable Boolean isFraud, @Nullable final Integer index, @Nullable String title) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    service.addMicroContentConversion(new AddMicroContentConversionRequest(contentUID, null, externalUID, null, amount, 0, index));
                } catch (Throwable t) {
                    Logger.getInstance().error(MicroContentUseCaseImpl.class.getSimpleName(), t);
                }
            }
        });
    }

    @Override
    public Future<List<MicroContent>> requestMicroContentList(@NonNull final String keyword, @Nullable final Bundle bundle) {
        return executor.submit(new Callable<List<MicroContent>>() {
            @Override
            public List<MicroContent> call() {
                try {
                    MicroContentListResponse response = service.requestMicroContentList(new MicroContentListRequest(keyword, "0", "20", null));
                    List<MicroContent> list = response != null && response.returnData != null ? response.returnData : new ArrayList<MicroContent>();
                    eventBus.postSticky(new GotMicroContentList(list, bundle));
                    return list;
                } catch (Throwable t) {
                    eventBus.postSticky(new GotMicroContentListError(reason(t)));
                    return new ArrayList<>();
                }
            }
        });
    }

    @Override
    public Content translate(@NonNull MicroContent microContent) throws Exception {
        return contentRepository.translate(microContent);
    }
}
