package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.AdvertiseDTO;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentAdvertiseMap;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileOutputType;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AudioUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DownloadVideoUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.MicroContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.PlayTimeUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SessionUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.VideoQuality;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ActionEndListener;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.EventBusPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Playback of BrilatroVideoPlayerView: picks the source of a content (a downloaded file or the
 * stream of its default quality), its trial and its advertisements, keeps the volume and the
 * playing position, and reports plays to the statistics.
 */
public class BrilatroVideoPlayerPresenter extends EventBusPresenter {
    private final DownloadVideoUseCase downloadVideoUseCase;
    private final StatUseCase statUseCase;
    private final SessionUseCase sessionUseCase;
    private final ContentUseCase contentUseCase;
    private final PlayTimeUseCase playTimeUseCase;
    private final DeviceUseCase deviceUseCase;
    private final MicroContentUseCase microContentUseCase;
    private final AudioUseCase audioUseCase;
    @Nullable
    private BrilatroVideoPlayerView view;

    @Inject
    BrilatroVideoPlayerPresenter(@Named("pltEventBus") final EventBus eventBus, final DownloadVideoUseCase downloadVideoUseCase, final StatUseCase statUseCase, final SessionUseCase sessionUseCase, final ContentUseCase contentUseCase, final PlayTimeUseCase playTimeUseCase, final DeviceUseCase deviceUseCase, final MicroContentUseCase microContentUseCase, final AudioUseCase audioUseCase) {
        super(eventBus);
        this.downloadVideoUseCase = downloadVideoUseCase;
        this.statUseCase = statUseCase;
        this.sessionUseCase = sessionUseCase;
        this.contentUseCase = contentUseCase;
        this.playTimeUseCase = playTimeUseCase;
        this.deviceUseCase = deviceUseCase;
        this.microContentUseCase = microContentUseCase;
        this.audioUseCase = audioUseCase;
    }

    void attachView(@NonNull final BrilatroVideoPlayerView view) {
        this.view = view;
    }

    @Override
    public void detach() {
        super.detach();
        this.view = null;
    }

    float getSavedVolume() {
        return this.audioUseCase.getDefaultVolume();
    }

    void saveVolume(final float volume) {
        this.audioUseCase.setDefaultVolume(volume);
        this.audioUseCase.notifyVolumeChange(volume);
    }

    /**
     * A volume chosen while an advertisement plays is applied once the content plays.
     */
    void saveDelayedVolume(final float volume) {
        this.audioUseCase.setDefaultVolume(volume);
    }

    /**
     * A device whose clock can't be trusted may not play paid videos.
     */
    void validatePlayback() throws MessageException {
        Boolean valid = Boolean.TRUE;
        try {
            valid = this.sessionUseCase.timeValidCheck().get();
        } catch (Exception e) {
            Logger.getInstance().error(BrilatroVideoPlayerPresenter.class.getSimpleName(), e);
        }
        if (valid != null && !valid && this.view != null) {
            throw new MessageException(this.view.getContext(), R.string.brilatro___error_device_time_invalid);
        }
    }

    void checkAdvertise(@NonNull final ActionEndListener endListener) {
        endListener.actionEnd();
    }

    void playAdvertise(@NonNull final ContentAdvertiseMap advertise) {
        if (this.view == null) return;
        final AdvertiseDTO dto = advertise.getAdvertiseDTO();
        final Uri uri = dto != null ? sourceOf(dto.getUploadData(), null) : null;
        if (uri != null) {
            this.view.playAdvertise(uri, dto, true);
        }
    }

    void startContent(@NonNull final Content content, final long maxLengthInMs, final boolean previewMode) {
        if (this.view == null) return;
        final UploadFileData data = content.getUploadData();
        this.view.setAdvertises(content.getAdvertiseMaps() != null ? content.getAdvertiseMaps() : new ArrayList<ContentAdvertiseMap>());
        if (content.getMosaicList() != null) {
            this.view.setMosaicList(content.getMosaicList());
        }
        if (data == null) {
            this.view.handlePlaybackError(new MessageException(this.view.getContext(), R.string.brilatro___error_download_video));
            return;
        }
        this.view.setSubtitles(data.getAdditionalList());
        final VideoQuality quality = defaultQuality(data.getVideoQualities());
        if (quality != null) {
            this.view.setQualities(quality, data.getVideoQualities());
        }
        final Uri uri = sourceOf(data, quality != null ? quality.getOutputType() : null);
        if (uri == null) {
            this.view.handlePlaybackError(new MessageException(this.view.getContext(), R.string.brilatro___error_download_video));
            return;
        }
        this.view.playContentUri(uri, maxLengthInMs);
    }

    void startTrialContent(@NonNull final Content content, final long maxLengthInMs) {
        if (this.view == null) return;
        final UploadFileData data = content.getUploadData();
        // getTrialUri reads the outputs that getOutputs loads from the database.
        if (data != null) data.getOutputs();
        final Uri uri = data != null ? data.getTrialUri() : null;
        if (uri == null) {
            this.view.handlePlaybackError(new MessageException(this.view.getContext(), R.string.brilatro___error_download_video));
            return;
        }
        this.view.playContentUri(uri, maxLengthInMs);
    }

    void selectQuality(@NonNull final Content content, final long positionMs, final boolean previewMode, final boolean userAction, @NonNull final FileOutputType outputType, @NonNull final VideoQuality quality) {
        if (this.view == null || content.getUploadData() == null) return;
        final Uri uri = sourceOf(content.getUploadData(), outputType);
        if (uri != null) {
            this.view.setQualities(quality, content.getUploadData().getVideoQualities());
            this.view.playUriAtPosition(uri, positionMs, 0);
        }
    }

    /**
     * The playing position is kept under the image; the end of the video clears it.
     */
    void updatePlayProgress(@NonNull final Content content, @Nullable final Double elapsedSec) {
        if (content.getImage() == null) return;
        if (elapsedSec == null) {
            this.playTimeUseCase.delete(content.getImage().getUid(), content.getUid());
        } else {
            this.playTimeUseCase.save(content.getImage().getUid(), content.getTitle(), elapsedSec, 1.0f);
        }
    }

    void reportContentStatus(@NonNull final Content content, @Nullable final Double durationSec, @Nullable final Double bufferedSec, @Nullable final Double elapsedSec, final boolean ended) {
        this.statUseCase.addContentPlay(content, 0.0, elapsedSec != null ? elapsedSec : 0.0, durationSec != null ? durationSec : 0.0, 1.0, 0, null);
    }

    void reportQualityProgress(@NonNull final Content content, @NonNull final FileOutputType outputType, final int second) {
        final double duration = content.getUploadData() != null && content.getUploadData().getDuration() != null ? content.getUploadData().getDuration() : 0.0;
        this.statUseCase.addContentPlay(content, (double) second, 15.0, duration, 1.0, outputType.getValue(), null);
    }

    void reportAdStatus(@NonNull final AdvertiseDTO advertise, @Nullable final Double durationSec, @Nullable final Double bufferedSec, @Nullable final Double elapsedSec, @Nullable final Boolean finished, final boolean auto, @Nullable final String contentUid, @Nullable final String microUid) {
        this.statUseCase.addAdvertisePlay(advertise, elapsedSec != null ? elapsedSec : 0.0, durationSec != null ? durationSec : 0.0,
                finished != null ? finished : Boolean.FALSE, getSavedVolume() > 0f ? 0.0 : 1.0, auto ? 1.0 : 0.0, contentUid, microUid);
    }

    void trackAdEvent(@NonNull final String advertiseUid, final int statType, @Nullable final String contentUid, @Nullable final String microUid, final double position) {
        this.statUseCase.addAdvertiseStatisticalData(advertiseUid, statType, contentUid != null ? contentUid : microUid, null, position);
    }

    /**
     * A downloaded file of the output type is played from the device; otherwise the stream.
     */
    @Nullable
    private Uri sourceOf(@Nullable final UploadFileData data, @Nullable final FileOutputType outputType) {
        if (data == null) return null;
        final FileOutputType type = outputType != null ? outputType : FileOutputType.HLSSDAdaptive;
        final Uri downloaded = this.downloadVideoUseCase.isDownloaded(data, type);
        if (downloaded != null) return downloaded;
        return data.streamingUri(type);
    }

    @Nullable
    private static VideoQuality defaultQuality(@Nullable final List<VideoQuality> qualities) {
        if (qualities == null || qualities.isEmpty()) return null;
        for (VideoQuality quality : qualities) {
            if (quality.getDefault() != null && quality.getDefault()) return quality;
        }
        return qualities.get(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void on(final DownloadVideoUseCase.DownloadVideoFailureEvent event) {
        if (this.view != null) {
            this.view.handlePlaybackError(event.reason);
        }
    }
}
