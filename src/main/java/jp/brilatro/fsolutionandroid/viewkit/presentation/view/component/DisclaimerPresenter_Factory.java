/*
 * Builds a DisclaimerPresenter for each get() call by asking the EventBus provider and then the
 * DeviceUseCase provider for a value and passing both to the constructor in that order. create and
 * the constructor only keep the providers, and newInstance builds a presenter directly when the
 * caller already has both dependencies.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.component;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;

import org.greenrobot.eventbus.EventBus;

public final class DisclaimerPresenter_Factory implements Factory<DisclaimerPresenter> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<DeviceUseCase> deviceUseCaseProvider;

  public DisclaimerPresenter_Factory(
      Provider<EventBus> eventBusProvider, Provider<DeviceUseCase> deviceUseCaseProvider) {
    this.eventBusProvider = eventBusProvider;
    this.deviceUseCaseProvider = deviceUseCaseProvider;
  }

  @Override
  public DisclaimerPresenter get() {
    return newInstance(eventBusProvider.get(), deviceUseCaseProvider.get());
  }

  public static DisclaimerPresenter_Factory create(
      Provider<EventBus> eventBusProvider, Provider<DeviceUseCase> deviceUseCaseProvider) {
    return new DisclaimerPresenter_Factory(eventBusProvider, deviceUseCaseProvider);
  }

  /** Proxies {@link DisclaimerPresenter#DisclaimerPresenter(EventBus, DeviceUseCase)}. */
  public static DisclaimerPresenter newInstance(EventBus eventBus, DeviceUseCase deviceUseCase) {
    return new DisclaimerPresenter(eventBus, deviceUseCase);
  }
}
