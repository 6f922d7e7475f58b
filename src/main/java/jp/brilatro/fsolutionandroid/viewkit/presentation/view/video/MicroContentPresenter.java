package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Named;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.IntentUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.AdvertiseDTO;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentAdvertiseMap;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileOutputType;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AudioUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.MicroContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SessionUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.AdvertiseMapping;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.microcontent.MicroContent;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentAdvertiseMapTranslator;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.EventBusPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Playback of a micro content in MicroContentPlayerView: its video source, its advertisement
 * breaks, the volume, the micro contents already watched, and the play and advertisement logs.
 */
public class MicroContentPresenter extends EventBusPresenter {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final MicroContentUseCase microContentUseCase;
    private final SessionUseCase sessionUseCase;
    private final DeviceUseCase deviceUseCase;
    private final AudioUseCase audioUseCase;
    private final StatUseCase statUseCase;
    private final ContentUseCase contentUseCase;
    private final ContentAdvertiseMapTranslator contentAdvertiseMapTranslator;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<String> viewedIds = new HashSet<>();
    @Nullable
    private MicroContentPlayerView view;

    @Inject
    MicroContentPresenter(@Named("pltEventBus") final EventBus bus, final MicroContentUseCase microContentUseCase, final SessionUseCase sessionUseCase, final DeviceUseCase deviceUseCase, final AudioUseCase audioUseCase, final StatUseCase statUseCase, final ContentUseCase contentUseCase, final ContentAdvertiseMapTranslator contentAdvertiseMapTranslator) {
        super(bus);
        this.microContentUseCase = microContentUseCase;
        this.sessionUseCase = sessionUseCase;
        this.deviceUseCase = deviceUseCase;
        this.audioUseCase = audioUseCase;
        this.statUseCase = statUseCase;
        this.contentUseCase = contentUseCase;
        this.contentAdvertiseMapTranslator = contentAdvertiseMapTranslator;
    }

    void attachView(@NonNull final MicroContentPlayerView view) {
        this.view = view;
    }

    @Override
    public void detach() {
        super.detach();
        this.view = null;
    }

    float getVolume() {
        return this.audioUseCase.getDefaultVolume();
    }

    void setVolume(final float volume) {
        this.audioUseCase.setDefaultVolume(volume);
        this.audioUseCase.notifyVolumeChange(volume);
    }

    /**
     * A device whose clock can't be trusted may not play.
     */
    void checkPlayable() throws MessageException {
        Boolean valid = Boolean.TRUE;
        try {
            valid = this.sessionUseCase.timeValidCheck().get();
        } catch (Exception e) {
            Logger.getInstance().error(MicroContentPresenter.class.getSimpleName(), e);
        }
        if (valid != null && !valid && this.view != null) {
            throw new MessageException(this.view.getContext(), R.string.brilatro___error_device_time_invalid);
        }
    }

    void playContent(@NonNull final MicroContent microContent, @Nullable final Long startPosition) {
        if (this.view == null) return;
        this.view.setMicroContent(microContent);
        this.microContentUseCase.addMicroContentAccess(microContent.getUid(), null, false);
        final Uri source = sourceOf(microContent);
        if (source == null) {
            this.view.showError(new MessageException(this.view.getContext(), R.string.brilatro___error_download_video));
            return;
        }
        this.view.loadSource(source, startPosition != null ? startPosition : 0L, null);
    }

    void playContentByUid(@NonNull final String microUid, @Nullable final Long startPosition, final boolean fetchContent) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                MicroContent microContent = null;
                Throwable error = null;
                try {
                    microContent = microContentUseCase.requestMicroContent(microUid, fetchContent, null).get();
                } catch (Exception e) {
                    error = e;
                }
                final MicroContent result = microContent;
                final Throwable reason = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view == null) return;
                        if (result != null) {
                            playContent(result, startPosition);
                        } else {
                            view.showError(reason != null ? reason : new MessageException(view.getContext(), R.string.brilatro___error_download_video));
                        }
                    }
                });
            }
        });
    }

    /**
     * The breaks of a micro content are its advertisement mappings; they are handed to the view,
     * which shows each one when playback reaches its time.
     */
    void fetchAdvertise(@NonNull final MicroContent microContent, final int currentSeconds) {
        if (this.view == null || microContent.getAdvertiseMaps() == null) return;
        final List<AdvertiseMapping> mappings = new ArrayList<>();
        for (AdvertiseMapping mapping : microContent.getAdvertiseMaps()) {
            mappings.add(mapping);
        }
        this.view.setAdvertises(mappings);
    }

    /**
     * Asks for the advertisement of a break; it is shown once it arrives.
     */
    boolean showAdvertise(@NonNull final AdvertiseMapping mapping, @Nullable final MicroContent microContent) {
        final ContentAdvertiseMap adMap = this.contentAdvertiseMapTranslator.translate(microContent != null ? microContent.getContentUID() : null, mapping);
        if (adMap == null || microContent == null || microContent.getEncodedImageUID() == null) return false;
        if (!this.eventBus.isRegistered(this)) {
            this.eventBus.register(this);
        }
        this.contentUseCase.getAdvertise(microContent.getEncodedImageUID(), adMap);
        return true;
    }

    void onPlayEnded(@NonNull final MicroContent microContent) {
        this.viewedIds.add(microContent.getUid());
    }

    @NonNull
    Set<String> getViewedIds() {
        return new HashSet<>(this.viewedIds);
    }

    void openUrl(@NonNull final Uri uri) {
        if (this.view != null && this.view.getContext() != null) {
            IntentUtil.startWebViewActivity(this.view.getContext(), uri);
        }
    }

    void openAdvertiseDetail(@NonNull final ContentAdvertiseMap advertise, @NonNull final Context context) {
        final String link = !TextUtils.isEmpty(advertise.getLinkUrl()) ? advertise.getLinkUrl() : advertise.getInstallUrl();
        if (!TextUtils.isEmpty(link)) {
            IntentUtil.startDirectLink(context, Uri.parse(link), null, null);
        }
    }

    void sendAdImpression(@NonNull final String advertiseUid) {
        this.statUseCase.addAdvertiseStatisticalData(advertiseUid, 1, null, null, null);
    }

    void sendAdEvent(@NonNull final String advertiseUid, final int statType, @Nullable final String contentUid, @Nullable final String microUid, final double position) {
        this.statUseCase.addAdvertiseStatisticalData(advertiseUid, statType, contentUid != null ? contentUid : microUid, null, position);
    }

    void sendAdPlayLog(@NonNull final AdvertiseDTO advertise, @Nullable final Double playedSeconds, @Nullable final Double bufferedSeconds, @Nullable final Double currentSeconds, final boolean finished, final boolean skipped, @Nullable final String contentUid, @Nullable final String microUid) {
        this.statUseCase.addAdvertisePlay(advertise, playedSeconds != null ? playedSeconds : 0.0, currentSeconds != null ? currentSeconds : 0.0,
                finished, getVolume() > 0f ? 0.0 : 1.0, null, contentUid, microUid);
    }

    void sendPlayLog(@Nullable final MicroContent microContent, final double playedSeconds, final double bufferedSeconds, final double currentSeconds, @Nullable final Boolean ended) {
        if (microContent == null) return;
        final double duration = microContent.getFile() != null && microContent.getFile().getDuration() != null ? microContent.getFile().getDuration() : currentSeconds;
        this.microContentUseCase.addMicroContentPlay(microContent, null, currentSeconds - playedSeconds, playedSeconds,
                ended != null && ended, duration, null, false);
    }

    void sendOpenContentLog(@NonNull final String microUid, @Nullable final String contentUid, @Nullable final String encodedImageUid, final double position) {
        if (contentUid == null) return;
        this.microContentUseCase.addMicroContentConversion(contentUid, microUid, "micro", position, null, null, null);
    }

    /**
     * The video of the default type, or any video the file has.
     */
    @Nullable
    private static Uri sourceOf(@NonNull final MicroContent microContent) {
        final MicroContent.FileData file = microContent.getFile();
        if (file == null || file.getVideoURL() == null || file.getVideoURL().isEmpty()) return null;
        final HashMap<String, String> urls = file.getVideoURL();
        final FileOutputType type = file.getDefaultVideoType();
        String url = type != null ? urls.get(String.valueOf(type.getValue())) : null;
        if (url == null) {
            url = urls.values().iterator().next();
        }
        return url != null ? Uri.parse(url) : null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final ContentUseCase.GotAdvertise event) {
        this.eventBus.removeStickyEvent(event);
        if (this.view == null || event.advertise == null || event.advertise.getUploadData() == null) return;
        final Uri uri = event.advertise.getUploadData().streamingUri(FileOutputType.HLSSDAdaptive);
        if (uri != null) {
            this.view.setDetailAdLink(event.adMap);
            this.view.showAd(uri, event.advertise, false);
        }
    }
}
