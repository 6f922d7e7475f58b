package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.viewkit.common.DateUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.AdvertiseDTO;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.PlayStatData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileOutput;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageFetchType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.StatService;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat.AddAdvertisePlayRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat.AddAdvertiseStatRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat.AddContentAccessRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat.AddContentConversionRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat.AddContentPlayRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat.AddExternalPlayRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat.AddImageAccessRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat.AddImageSaveRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat.AddImpressionRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.stat.PlayStatResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.microcontent.MicroContent;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.PlayStatDataTranslator;

/**
 * Statistics sent to the viewer API. They are fire-and-forget: a failure is logged and the
 * future yields null; a play returns the play statistics the server answered with.
 */
public class StatUseCaseImpl implements StatUseCase {
    private final Context context;
    private final StatService statService;
    private final PlayStatDataTranslator translator;
    private final HttpClient httpClient;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    StatUseCaseImpl(Context context, StatService statService, PlayStatDataTranslator translator, HttpClient httpClient) {
        this.context = context;
        this.statService = statService;
        this.translator = translator;
        this.httpClient = httpClient;
    }

    private <T> Future<T> send(final Callable<T> call) {
        return executor.submit(new Callable<T>() {
            @Override
            public T call() {
                try {
                    return call.call();
                } catch (Throwable t) {
                    Logger.getInstance().error(StatUseCaseImpl.class.getSimpleName(), t);
                    return null;
                }
            }
        });
    }

    private PlayStatData play(PlayStatResponse response) {
        return response != null && response.returnData != null ? translator.translate(response.returnData) : null;
    }

    @Override
    public Future<?> addContentAccess(@NonNull final String uid, @Nullable final String userUID) {
        return send(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return statService.addContentAccess(new AddContentAccessRequest(uid, userUID));
            }
        });
    }

    @Override
    public Future<?> addContentPlay(@NonNull final Content content, @NonNull final Double startTime, @NonNull final Double playTime,
                                    @NonNull final Double duration, @NonNull final Double aspect, @NonNull final Integer qualityLevel, @Nullable final String userUID) {
        return send(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                PlayStatData last = content.getPlayStatData();
                return play(statService.addContentPlay(new AddContentPlayRequest(content.getUid(), startTime, playTime, duration, 0.0,
                        content.getType() != null ? content.getType().getValue() : null, userUID,
                        last != null ? last.getPlayId() : null, last != null ? last.getBufferId() : null)));
            }
        });
    }

    @Override
    public Future<?> addExternalContentPlay(@NonNull final UploadFileOutput output, final int rating) {
        return send(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return statService.addExternalPlay(new AddExternalPlayRequest(output.getLogUrl(), output.getType() != null ? output.getType().getValue() : null,
                        UUID.randomUUID().toString(), DateUtil.getUTCString(DateUtil.getUTCTime()), rating));
            }
        });
    }

    @Override
    public Future<?> addExternalContentPlay(@NonNull final MicroContent output, final int rating) {
        return send(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                UploadFileOutput stat = output.getFile() != null ? output.getFile().getOutputStatData() : null;
                return stat == null ? null : statService.addExternalPlay(new AddExternalPlayRequest(stat.getLogUrl(),
                        stat.getType() != null ? stat.getType().getValue() : null, UUID.randomUUID().toString(),
                        DateUtil.getUTCString(DateUtil.getUTCTime()), rating));
            }
        });
    }

    @Override
    public Future<?> addContentConversion(@NonNull final String uid, @Nullable final String userUID, @Nullable final String type, final Integer conversion) {
        return send(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return statService.addContentConversion(new AddContentConversionRequest(uid, type, userUID, conversion));
            }
        });
    }

    @Override
    public Future<?> addAdvertisePlay(@NonNull final AdvertiseDTO dto, @NonNull final Double playTime, @NonNull final Double duration, @NonNull final Boolean isFinish,
                                      @NonNull final Double mute, @Nullable final Double isAuto, @Nullable final String userUID, @Nullable final String microContentUID) {
        return send(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return play(statService.addAdvertisePlay(new AddAdvertisePlayRequest(dto.getUid(), playTime, duration, isFinish, mute, isAuto,
                        userUID, microContentUID, null, null)));
            }
        });
    }

    @Override
    public Future<?> addAdvertiseStatisticalData(@NonNull final String advertiseUid, @NonNull final Integer statType, @Nullable final String info,
                                                 @Nullable final String userUID, final Double rating) {
        return send(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return statService.addAdvertiseStatisticalData(new AddAdvertiseStatRequest(advertiseUid, statType, userUID, info, rating));
            }
        });
    }

    @Override
    public Future<?> addEncodedImageAccess(@NonNull final String matched, @Nullable final String userUID, @Nullable final ImageFetchType type) {
        return send(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return statService.addEncodedImageAccess(new AddImageAccessRequest(matched, type, userUID));
            }
        });
    }

    @Override
    public Future<?> addEncodedImageSave(@NonNull final String matched, @Nullable final String userUID, @Nullable final ImageType type) {
        return send(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return statService.addEncodedImageSave(new AddImageSaveRequest(matched, type != null ? type.getValue() : null, userUID));
            }
        });
    }

    @Override
    public Future<?> addEncodedImageImpression(@NonNull final List<Pair<String, String>> list) {
        return send(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                List<Map<String, String>> items = new ArrayList<>();
                for (Pair<String, String> pair : list) {
                    Map<String, String> item = new HashMap<>();
                    item.put("uid", pair.first);
                    item.put("contentUID", pair.second);
                    items.add(item);
                }
                return statService.addImageImpression(new AddImpressionRequest(items));
            }
        });
    }
}
