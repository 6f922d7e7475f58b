/*
 * Produces PlayTimeUseCase objects for injection by resolving an Application, an EventBus and a
 * PlayTimeRepository and passing them to UseCaseModule.providePlayTimeUseCase. Construction only
 * stores the providers. Each get() call does the resolution and the module call afresh, then
 * rejects a null result.
 */
package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.repository.PlayTimeRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.PlayTimeUseCase;

import org.greenrobot.eventbus.EventBus;

public final class UseCaseModule_ProvidePlayTimeUseCaseFactory
    implements Factory<PlayTimeUseCase> {
  private final UseCaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PlayTimeRepository> playTimeRepositoryProvider;

  public UseCaseModule_ProvidePlayTimeUseCaseFactory(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PlayTimeRepository> playTimeRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.eventBusProvider = eventBusProvider;
    this.playTimeRepositoryProvider = playTimeRepositoryProvider;
  }

  /**
   * The three provider calls run in argument order each time get() is invoked, so every call may
   * hand the module newly resolved dependencies. That depends on how those providers are bound.
   */
  @Override
  public PlayTimeUseCase get() {
    return providePlayTimeUseCase(
        module,
        applicationProvider.get(),
        eventBusProvider.get(),
        playTimeRepositoryProvider.get());
  }

  public static UseCaseModule_ProvidePlayTimeUseCaseFactory create(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PlayTimeRepository> playTimeRepositoryProvider) {
    return new UseCaseModule_ProvidePlayTimeUseCaseFactory(
        module, applicationProvider, eventBusProvider, playTimeRepositoryProvider);
  }

  /**
   * Wraps the module call in checkNotNull. A module that returns null causes a
   * NullPointerException here, at creation time, instead of later at the point of use.
   */
  public static PlayTimeUseCase providePlayTimeUseCase(
      UseCaseModule instance,
      Application application,
      EventBus eventBus,
      PlayTimeRepository playTimeRepository) {
    return Preconditions.checkNotNull(
        instance.providePlayTimeUseCase(application, eventBus, playTimeRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
