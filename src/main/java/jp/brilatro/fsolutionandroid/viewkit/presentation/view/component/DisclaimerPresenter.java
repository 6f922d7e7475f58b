package jp.brilatro.fsolutionandroid.viewkit.presentation.view.component;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;
import javax.inject.Named;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.EventBusFragmentPresenter;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.MessageAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sends the user's agreement to the disclaimer and closes the dialog as agreed once it is stored.
 */
public class DisclaimerPresenter extends EventBusFragmentPresenter {
    private static final int AgreeRequestCode = 7101;

    private final DeviceUseCase deviceUseCase;
    @Nullable
    private DisclaimerFragment fragment;

    @Inject
    DisclaimerPresenter(@Named("pltEventBus") final EventBus eventBus, final DeviceUseCase deviceUseCase) {
        super(eventBus);
        this.deviceUseCase = deviceUseCase;
    }

    @Override
    public void attach(final Fragment fragment) {
        this.fragment = (DisclaimerFragment) fragment;
    }

    @Override
    public void detach() {
        super.detach();
        this.fragment = null;
    }

    void agree() {
        this.deviceUseCase.updateDisclaimer(AgreeRequestCode, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void on(final DeviceUseCase.DisclaimerUpdated event) {
        if (event.requestCode != AgreeRequestCode) return;
        if (this.fragment != null) {
            this.fragment.agree();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void on(final DeviceUseCase.DisclaimerUpdateError event) {
        if (event.requestCode != AgreeRequestCode) return;
        Logger.getInstance().error(DisclaimerPresenter.class.getSimpleName(), event.reason);
        if (this.fragment != null && this.fragment.getContext() != null) {
            MessageAlertDialog.create(this.fragment.getContext(), event.reason.getLocalizedMessage());
        }
    }
}
