package jp.brilatro.fsolutionandroid.viewkit.presentation.view.component;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.EventBusFragmentPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Loads the devices of a purchased image and deletes the selected ones. When the count falls below
 * the allowed count, the broadcast bus tells the viewer that the device limit is cleared.
 */
public class DeviceManagePresenter extends EventBusFragmentPresenter {
    private final DeviceUseCase deviceUseCase;
    private final EventBus secondEventBus;
    @Nullable
    private DeviceManageFragment fragment;

    @Inject
    DeviceManagePresenter(final DeviceUseCase deviceUseCase, @Named("pltEventBus") final EventBus eventBus, final EventBus secondEventBus) {
        super(eventBus);
        this.deviceUseCase = deviceUseCase;
        this.secondEventBus = secondEventBus;
    }

    @Override
    public void attach(final Fragment fragment) {
        this.fragment = (DeviceManageFragment) fragment;
    }

    @Override
    public void detach() {
        super.detach();
        this.fragment = null;
    }

    void loadDevices(@NonNull final String imageUid) {
        this.deviceUseCase.deviceList(imageUid);
    }

    void deleteDevices(@NonNull final String imageUid, @NonNull final Set<String> deviceUids) {
        this.deviceUseCase.deleteDeviceAuthorization(imageUid, deviceUids);
    }

    void onDeviceLimitCleared(@NonNull final String imageUid) {
        this.secondEventBus.postSticky(new DeviceUseCase.GotDeviceLimitDeactivated(imageUid));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final DeviceUseCase.GotDeviceList event) {
        this.eventBus.removeStickyEvent(event);
        if (this.fragment != null) {
            this.fragment.setDevices(event.result);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final DeviceUseCase.GotDeviceListError event) {
        this.eventBus.removeStickyEvent(event);
        Logger.getInstance().error(DeviceManagePresenter.class.getSimpleName(), event.reason);
        if (this.fragment != null) {
            this.fragment.showError(event.reason);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final DeviceUseCase.GotDeleteDeviceAuthorization event) {
        this.eventBus.removeStickyEvent(event);
        if (this.fragment != null) {
            this.fragment.finishDeletion();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final DeviceUseCase.GotDeleteDeviceAuthorizationError event) {
        this.eventBus.removeStickyEvent(event);
        if (this.fragment != null) {
            this.fragment.showError(event.reason);
        }
    }
}
