/*
 * Builds Presenter2 instances for the dependency graph. get() resolves all five providers afresh
 * and hands the results to newInstance, which calls the Presenter2 constructor in a fixed order:
 * device use case, billing use case, event bus, SNS login use case, second event bus. create is
 * the static entry point that wraps the providers in a new factory.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.device;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BillingUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SnsLoginUseCase;

import org.greenrobot.eventbus.EventBus;

public final class DeviceSharePresenter_Factory implements Factory<Presenter2> {
  private final Provider<DeviceUseCase> deviceUseCaseProvider;

  private final Provider<BillingUseCase> billingUseCaseProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SnsLoginUseCase> snsLoginUseCaseProvider;

  /**
   * A second EventBus source, passed as the fifth constructor argument; since it has the same type
   * as eventBusProvider, swapping the two would still compile but hand the presenter its buses in
   * each other's places.
   */
  private final Provider<EventBus> secondEventBusProvider;

  public DeviceSharePresenter_Factory(Provider<DeviceUseCase> deviceUseCaseProvider,
      Provider<BillingUseCase> billingUseCaseProvider, Provider<EventBus> eventBusProvider,
      Provider<SnsLoginUseCase> snsLoginUseCaseProvider,
      Provider<EventBus> secondEventBusProvider) {
    this.deviceUseCaseProvider = deviceUseCaseProvider;
    this.billingUseCaseProvider = billingUseCaseProvider;
    this.eventBusProvider = eventBusProvider;
    this.snsLoginUseCaseProvider = snsLoginUseCaseProvider;
    this.secondEventBusProvider = secondEventBusProvider;
  }

  @Override public Presenter2 get() {
    return newInstance(deviceUseCaseProvider.get(), billingUseCaseProvider.get(),
        eventBusProvider.get(), snsLoginUseCaseProvider.get(), secondEventBusProvider.get());
  }

  public static DeviceSharePresenter_Factory create(
      Provider<DeviceUseCase> deviceUseCaseProvider,
      Provider<BillingUseCase> billingUseCaseProvider, Provider<EventBus> eventBusProvider,
      Provider<SnsLoginUseCase> snsLoginUseCaseProvider,
      Provider<EventBus> secondEventBusProvider) {
    return new DeviceSharePresenter_Factory(deviceUseCaseProvider, billingUseCaseProvider,
        eventBusProvider, snsLoginUseCaseProvider, secondEventBusProvider);
  }

  /**
   * Each call constructs a new Presenter2, so no instance is shared between calls to get().
   */
  public static Presenter2 newInstance(DeviceUseCase deviceUseCase,
      BillingUseCase billingUseCase, EventBus eventBus, SnsLoginUseCase snsLoginUseCase,
      EventBus secondEventBus) {
    return new Presenter2(deviceUseCase, billingUseCase, eventBus, snsLoginUseCase,
        secondEventBus);
  }
}
