package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import androidx.annotation.Nullable;

import javax.inject.Inject;
import javax.inject.Named;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AudioUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.MicroContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.EventBusPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the micro content controls in step with the viewer's volume.
 */
public class ControlViewPresenter extends EventBusPresenter {
    private final MicroContentUseCase microContentUseCase;
    private final AudioUseCase audioUseCase;
    @Nullable
    private MicroContentPlayerControlView view;

    @Inject
    ControlViewPresenter(@Named("pltEventBus") final EventBus bus, final MicroContentUseCase microContentUseCase, final AudioUseCase audioUseCase) {
        super(bus);
        this.microContentUseCase = microContentUseCase;
        this.audioUseCase = audioUseCase;
    }

    void attach(final MicroContentPlayerControlView view) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void on(final AudioUseCase.VolumeChanged event) {
        // Only a change made elsewhere is applied, so the view's own change does not come back.
        if (this.view != null && this.view.getVolume() != event.volume) {
            this.view.setVolume(event.volume);
        }
    }
}
