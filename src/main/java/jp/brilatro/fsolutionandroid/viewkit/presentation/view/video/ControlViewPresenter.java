package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import javax.inject.Inject;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AudioUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.MicroContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.EventBusPresenter;
import org.greenrobot.eventbus.EventBus;

public class ControlViewPresenter extends EventBusPresenter {
    private final MicroContentUseCase microContentUseCase;
    private final AudioUseCase audioUseCase;

    @Inject
    ControlViewPresenter(final EventBus bus, final MicroContentUseCase microContentUseCase, final AudioUseCase audioUseCase) {
        super(bus);
        this.microContentUseCase = microContentUseCase;
        this.audioUseCase = audioUseCase;
    }
}
