/*
 * Builds SubscribeUseCase objects through UseCaseModule.provideNotificationUseCase, feeding it an
 * Application, an EventBus, a ContentsService and a SyncService drawn from four providers. The
 * module, the providers and the null check work the same way here as in the other use-case
 * factories. Providers are held in final fields, resolved only inside get(), and the module's
 * result is checked for null before it is returned.
 */
package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.ContentsService;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.SyncService;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SubscribeUseCase;

import org.greenrobot.eventbus.EventBus;

public final class UseCaseModule_ProvideNotificationUseCaseFactory
    implements Factory<SubscribeUseCase> {
  private final UseCaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ContentsService> contentsServiceProvider;

  private final Provider<SyncService> syncServiceProvider;

  public UseCaseModule_ProvideNotificationUseCaseFactory(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ContentsService> contentsServiceProvider,
      Provider<SyncService> syncServiceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.eventBusProvider = eventBusProvider;
    this.contentsServiceProvider = contentsServiceProvider;
    this.syncServiceProvider = syncServiceProvider;
  }

  /**
   * Providers are resolved left to right in parameter order: application, event bus, contents
   * service, then sync service. If one of them throws, the later ones are never requested.
   */
  @Override
  public SubscribeUseCase get() {
    return provideNotificationUseCase(
        module,
        applicationProvider.get(),
        eventBusProvider.get(),
        contentsServiceProvider.get(),
        syncServiceProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same argument order. It does no checking
   * itself, so a null provider only shows up as a NullPointerException when get() calls it.
   */
  public static UseCaseModule_ProvideNotificationUseCaseFactory create(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ContentsService> contentsServiceProvider,
      Provider<SyncService> syncServiceProvider) {
    return new UseCaseModule_ProvideNotificationUseCaseFactory(
        module, applicationProvider, eventBusProvider, contentsServiceProvider, syncServiceProvider);
  }

  /**
   * Can be called without a factory instance when all four dependencies are already available. A
   * null from the module turns into a NullPointerException that carries the message below.
   */
  public static SubscribeUseCase provideNotificationUseCase(
      UseCaseModule instance,
      Application application,
      EventBus eventBus,
      ContentsService contentsService,
      SyncService syncService) {
    return Preconditions.checkNotNull(
        instance.provideNotificationUseCase(application, eventBus, contentsService, syncService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
