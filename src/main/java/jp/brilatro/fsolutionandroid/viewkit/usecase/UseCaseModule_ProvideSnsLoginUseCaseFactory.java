/*
 * Builds SnsLoginUseCase objects by passing an Application, a SyncService and an EventBus to
 * UseCaseModule.provideSnsLoginUseCase. Here the sync service comes before the event bus, unlike
 * the factories where the EventBus is second. The field, constructor, create and module-call
 * orders all follow that sequence. Providers are only queried when get() runs.
 */
package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.SyncService;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SnsLoginUseCase;

import org.greenrobot.eventbus.EventBus;

public final class UseCaseModule_ProvideSnsLoginUseCaseFactory
    implements Factory<SnsLoginUseCase> {
  private final UseCaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SyncService> syncServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  public UseCaseModule_ProvideSnsLoginUseCaseFactory(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<SyncService> syncServiceProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.syncServiceProvider = syncServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Resolves application, sync service and event bus in that order on each call. If an earlier
   * provider throws, the later ones are not reached.
   */
  @Override
  public SnsLoginUseCase get() {
    return provideSnsLoginUseCase(
        module, applicationProvider.get(), syncServiceProvider.get(), eventBusProvider.get());
  }

  /**
   * Same argument order as the constructor. The types are all distinct, so a reordering mistake is
   * caught at compile time.
   */
  public static UseCaseModule_ProvideSnsLoginUseCaseFactory create(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<SyncService> syncServiceProvider,
      Provider<EventBus> eventBusProvider) {
    return new UseCaseModule_ProvideSnsLoginUseCaseFactory(
        module, applicationProvider, syncServiceProvider, eventBusProvider);
  }

  /**
   * A null from provideSnsLoginUseCase becomes a NullPointerException with the message below.
   */
  public static SnsLoginUseCase provideSnsLoginUseCase(
      UseCaseModule instance, Application application, SyncService syncService, EventBus eventBus) {
    return Preconditions.checkNotNull(
        instance.provideSnsLoginUseCase(application, syncService, eventBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
