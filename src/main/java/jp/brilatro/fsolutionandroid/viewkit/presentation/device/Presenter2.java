package jp.brilatro.fsolutionandroid.viewkit.presentation.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Named;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BillingUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SnsLoginUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.EventBusFragmentPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter of DeviceShareFragment: loads the device list of an image and releases devices.
 */
public class Presenter2 extends EventBusFragmentPresenter {
    private final DeviceUseCase deviceUseCase;
    private final BillingUseCase billingUseCase;
    private final SnsLoginUseCase snsLoginUseCase;
    private final EventBus secondEventBus;
    @Nullable
    private DeviceShareFragment fragment;
    @Nullable
    private String imageUID;

    @Inject
    Presenter2(final DeviceUseCase deviceUseCase, final BillingUseCase billingUseCase, @Named("pltEventBus") final EventBus eventBus, final SnsLoginUseCase snsLoginUseCase, final EventBus secondEventBus) {
        super(eventBus);
        this.deviceUseCase = deviceUseCase;
        this.billingUseCase = billingUseCase;
        this.snsLoginUseCase = snsLoginUseCase;
        this.secondEventBus = secondEventBus;
    }

    @Override
    public void attach(final Fragment fragment) {
        this.fragment = (DeviceShareFragment) fragment;
    }

    @Override
    public void detach() {
        super.detach();
        this.fragment = null;
    }

    void loadDevices(@Nullable final String imageUID) {
        this.imageUID = imageUID;
        if (imageUID == null) return;
        resumeIfNeeded();
        this.deviceUseCase.deviceList(imageUID);
    }

    void releaseDevices(@NonNull final Collection<String> deviceCodes) {
        if (imageUID == null) return;
        resumeIfNeeded();
        this.deviceUseCase.deleteDeviceAuthorization(imageUID, deviceCodes);
    }

    private void resumeIfNeeded() {
        if (!this.eventBus.isRegistered(this)) {
            this.eventBus.register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final DeviceUseCase.GotDeviceList event) {
        this.eventBus.removeStickyEvent(event);
        if (fragment != null) fragment.showDevices(event.result);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final DeviceUseCase.GotDeviceListError event) {
        this.eventBus.removeStickyEvent(event);
        if (fragment != null) fragment.showError(event.reason);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final DeviceUseCase.GotDeleteDeviceAuthorization event) {
        this.eventBus.removeStickyEvent(event);
        if (fragment != null) {
            fragment.onDeviceReleased();
            loadDevices(imageUID);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final DeviceUseCase.GotDeleteDeviceAuthorizationError event) {
        this.eventBus.removeStickyEvent(event);
        if (fragment != null) fragment.showError(event.reason);
    }
}
