package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import javax.inject.Inject;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AudioUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.MicroContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SessionUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentAdvertiseMapTranslator;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.EventBusPresenter;
import org.greenrobot.eventbus.EventBus;

public class MicroContentPresenter extends EventBusPresenter {
    private final MicroContentUseCase microContentUseCase;
    private final SessionUseCase sessionUseCase;
    private final DeviceUseCase deviceUseCase;
    private final AudioUseCase audioUseCase;
    private final StatUseCase statUseCase;
    private final ContentUseCase contentUseCase;
    private final ContentAdvertiseMapTranslator contentAdvertiseMapTranslator;

    @Inject
    MicroContentPresenter(final EventBus bus, final MicroContentUseCase microContentUseCase, final SessionUseCase sessionUseCase, final DeviceUseCase deviceUseCase, final AudioUseCase audioUseCase, final StatUseCase statUseCase, final ContentUseCase contentUseCase, final ContentAdvertiseMapTranslator contentAdvertiseMapTranslator) {
        super(bus);
        this.microContentUseCase = microContentUseCase;
        this.sessionUseCase = sessionUseCase;
        this.deviceUseCase = deviceUseCase;
        this.audioUseCase = audioUseCase;
        this.statUseCase = statUseCase;
        this.contentUseCase = contentUseCase;
        this.contentAdvertiseMapTranslator = contentAdvertiseMapTranslator;
    }
}
