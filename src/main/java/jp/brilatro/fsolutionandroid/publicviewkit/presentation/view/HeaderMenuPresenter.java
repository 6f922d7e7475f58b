package jp.brilatro.fsolutionandroid.publicviewkit.presentation.view;

import androidx.annotation.Nullable;

import javax.inject.Inject;
import javax.inject.Named;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.EventBusPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the update bar of HeaderMenuView when the viewer version check says it is not recent.
 */
public class HeaderMenuPresenter extends EventBusPresenter {
    @Nullable
    private HeaderMenuView view;

    @Inject
    HeaderMenuPresenter(@Named("pltEventBus") final EventBus bus) {
        super(bus);
    }

    void attach(final HeaderMenuView view) {
        this.view = view;
        if (!this.eventBus.isRegistered(this)) {
            this.eventBus.register(this);
        }
    }

    @Override
    public void detach() {
        super.detach();
        this.view = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final DeviceUseCase.CheckVersionEnd event) {
        if (this.view != null) {
            this.view.setViewerVersionRecent(event.isRecent);
        }
    }
}
