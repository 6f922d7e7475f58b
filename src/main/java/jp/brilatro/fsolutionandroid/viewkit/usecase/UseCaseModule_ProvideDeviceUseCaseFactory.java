/*
 * Supplies DeviceUseCase objects by fetching an Application, an EventBus and a DeviceService from
 * their providers and handing them to UseCaseModule.provideDeviceUseCase. Nothing is cached here:
 * each get() performs fresh lookups and a fresh module call, and a null from the module ends in a
 * NullPointerException.
 */
package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.DeviceService;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;

import org.greenrobot.eventbus.EventBus;

public final class UseCaseModule_ProvideDeviceUseCaseFactory implements Factory<DeviceUseCase> {
  private final UseCaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<DeviceService> deviceServiceProvider;

  /**
   * Stores the module and providers as given, with no null checks and no early calls to get().
   */
  public UseCaseModule_ProvideDeviceUseCaseFactory(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<DeviceService> deviceServiceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.eventBusProvider = eventBusProvider;
    this.deviceServiceProvider = deviceServiceProvider;
  }

  @Override
  public DeviceUseCase get() {
    // Arguments are evaluated left to right, so the DeviceService provider is asked last. If an
    // earlier provider throws, the service is never requested.
    return Preconditions.checkNotNull(
        module.provideDeviceUseCase(
            applicationProvider.get(), eventBusProvider.get(), deviceServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UseCaseModule_ProvideDeviceUseCaseFactory create(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<DeviceService> deviceServiceProvider) {
    return new UseCaseModule_ProvideDeviceUseCaseFactory(
        module, applicationProvider, eventBusProvider, deviceServiceProvider);
  }

  /**
   * A direct entry point that skips the providers but applies the same non-null rule to what the
   * module returns.
   */
  public static DeviceUseCase provideDeviceUseCase(
      UseCaseModule instance,
      Application application,
      EventBus eventBus,
      DeviceService deviceService) {
    return Preconditions.checkNotNull(
        instance.provideDeviceUseCase(application, eventBus, deviceService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
