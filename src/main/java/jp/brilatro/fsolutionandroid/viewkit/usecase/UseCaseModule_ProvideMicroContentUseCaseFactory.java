/*
 * Produces MicroContentUseCase objects by fetching an Application, an EventBus, a
 * MicroContentService and a ContentRepository from their providers and passing them to
 * UseCaseModule.provideMicroContentUseCase. The providers are kept from construction and asked
 * again on every get(), so whether the service and repository are shared depends on their
 * bindings. A null from the module is turned into a NullPointerException.
 */
package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.MicroContentService;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.MicroContentUseCase;

import org.greenrobot.eventbus.EventBus;

public final class UseCaseModule_ProvideMicroContentUseCaseFactory
    implements Factory<MicroContentUseCase> {
  private final UseCaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Feeds the module's third parameter, so the service is handed over before the repository.
   */
  private final Provider<MicroContentService> microContentServiceProvider;

  /**
   * The last input; its provider is only called once the three before it have returned without
   * throwing.
   */
  private final Provider<ContentRepository> contentRepositoryProvider;

  public UseCaseModule_ProvideMicroContentUseCaseFactory(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<MicroContentService> microContentServiceProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.eventBusProvider = eventBusProvider;
    this.microContentServiceProvider = microContentServiceProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  @Override
  public MicroContentUseCase get() {
    // Each get() performs four fresh provider lookups and one module call, with no caching in
    // between.
    return Preconditions.checkNotNull(
        module.provideMicroContentUseCase(
            applicationProvider.get(),
            eventBusProvider.get(),
            microContentServiceProvider.get(),
            contentRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UseCaseModule_ProvideMicroContentUseCaseFactory create(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<MicroContentService> microContentServiceProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    return new UseCaseModule_ProvideMicroContentUseCaseFactory(
        module,
        applicationProvider,
        eventBusProvider,
        microContentServiceProvider,
        contentRepositoryProvider);
  }

  /**
   * Lets callers that already hold the four dependencies skip the providers. A null from the
   * module throws here exactly as it does in get().
   */
  public static MicroContentUseCase provideMicroContentUseCase(
      UseCaseModule instance,
      Application application,
      EventBus eventBus,
      MicroContentService microContentService,
      ContentRepository contentRepository) {
    return Preconditions.checkNotNull(
        instance.provideMicroContentUseCase(
            application, eventBus, microContentService, contentRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
