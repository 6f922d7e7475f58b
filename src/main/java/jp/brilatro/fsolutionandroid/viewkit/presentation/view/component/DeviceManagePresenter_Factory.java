/*
 * Builds DeviceManagePresenter instances from three providers: one for DeviceUseCase and two
 * separate ones for EventBus. Each get() call pulls a value from every provider and passes them to
 * the constructor through newInstance, so whether instances are shared depends on the providers.
 * create and the constructor only store the providers.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.component;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;

import org.greenrobot.eventbus.EventBus;

public final class DeviceManagePresenter_Factory implements Factory<DeviceManagePresenter> {
  private final Provider<DeviceUseCase> deviceUseCaseProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Has the same type as eventBusProvider but is kept apart; its value goes to the constructor's
   * third parameter, so swapping the two providers swaps the presenter's buses.
   */
  private final Provider<EventBus> secondEventBusProvider;

  public DeviceManagePresenter_Factory(
      Provider<DeviceUseCase> deviceUseCaseProvider,
      Provider<EventBus> eventBusProvider,
      Provider<EventBus> secondEventBusProvider) {
    this.deviceUseCaseProvider = deviceUseCaseProvider;
    this.eventBusProvider = eventBusProvider;
    this.secondEventBusProvider = secondEventBusProvider;
  }

  @Override
  public DeviceManagePresenter get() {
    // Providers are read in parameter order: use case, first bus, second bus.
    return newInstance(
        deviceUseCaseProvider.get(), eventBusProvider.get(), secondEventBusProvider.get());
  }

  public static DeviceManagePresenter_Factory create(
      Provider<DeviceUseCase> deviceUseCaseProvider,
      Provider<EventBus> eventBusProvider,
      Provider<EventBus> secondEventBusProvider) {
    return new DeviceManagePresenter_Factory(
        deviceUseCaseProvider, eventBusProvider, secondEventBusProvider);
  }

  public static DeviceManagePresenter newInstance(
      DeviceUseCase deviceUseCase, EventBus eventBus, EventBus secondEventBus) {
    return new DeviceManagePresenter(deviceUseCase, eventBus, secondEventBus);
  }
}
