/*
 * Builds GetPPLUseCase objects from an Application, a ContentPPLDataRepository and an EventBus,
 * fetched from their providers and passed to UseCaseModule.provideGetPPLUseCase. Nothing is stored
 * between calls except the providers themselves, so each get() yields whatever the module builds
 * that time. A null result from the module is rejected with a NullPointerException.
 */
package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentPPLDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.GetPPLUseCase;

import org.greenrobot.eventbus.EventBus;

public final class UseCaseModule_ProvideGetPPLUseCaseFactory implements Factory<GetPPLUseCase> {
  private final UseCaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ContentPPLDataRepository> contentPPLDataRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Assigns the module and three providers without validating them; no dependency is requested
   * until get().
   */
  public UseCaseModule_ProvideGetPPLUseCaseFactory(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<ContentPPLDataRepository> contentPPLDataRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.contentPPLDataRepositoryProvider = contentPPLDataRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public GetPPLUseCase get() {
    // The repository comes before the EventBus, matching the module's parameter list. If the
    // repository provider throws, the EventBus provider is never called.
    return Preconditions.checkNotNull(
        module.provideGetPPLUseCase(
            applicationProvider.get(),
            contentPPLDataRepositoryProvider.get(),
            eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UseCaseModule_ProvideGetPPLUseCaseFactory create(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<ContentPPLDataRepository> contentPPLDataRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    return new UseCaseModule_ProvideGetPPLUseCaseFactory(
        module, applicationProvider, contentPPLDataRepositoryProvider, eventBusProvider);
  }

  /**
   * Same checked module call as get(), but with the dependencies passed in directly instead of
   * through providers.
   */
  public static GetPPLUseCase provideGetPPLUseCase(
      UseCaseModule instance,
      Application application,
      ContentPPLDataRepository contentPPLDataRepository,
      EventBus eventBus) {
    return Preconditions.checkNotNull(
        instance.provideGetPPLUseCase(application, contentPPLDataRepository, eventBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
