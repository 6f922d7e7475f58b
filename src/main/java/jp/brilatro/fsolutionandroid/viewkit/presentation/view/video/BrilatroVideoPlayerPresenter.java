package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import javax.inject.Inject;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AudioUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DownloadVideoUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.MicroContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.PlayTimeUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SessionUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.EventBusPresenter;
import org.greenrobot.eventbus.EventBus;

public class BrilatroVideoPlayerPresenter extends EventBusPresenter {
    private final DownloadVideoUseCase downloadVideoUseCase;
    private final StatUseCase statUseCase;
    private final SessionUseCase sessionUseCase;
    private final ContentUseCase contentUseCase;
    private final PlayTimeUseCase playTimeUseCase;
    private final DeviceUseCase deviceUseCase;
    private final MicroContentUseCase microContentUseCase;
    private final AudioUseCase audioUseCase;

    @Inject
    BrilatroVideoPlayerPresenter(final EventBus eventBus, final DownloadVideoUseCase downloadVideoUseCase, final StatUseCase statUseCase, final SessionUseCase sessionUseCase, final ContentUseCase contentUseCase, final PlayTimeUseCase playTimeUseCase, final DeviceUseCase deviceUseCase, final MicroContentUseCase microContentUseCase, final AudioUseCase audioUseCase) {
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
}
