/*
 * Produces TicketUseCase objects by resolving a ContentsService, an Application, an EventBus and a
 * FileRepository and passing them to UseCaseModule.provideTicketUseCase. The ContentsService comes
 * first, ahead of the Application, and the fields, constructor, create, get and the module call
 * all keep that same order. Nothing is resolved at construction, and each get() call rebuilds the
 * use case through the module and rejects null.
 */
package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.repository.FileRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.ContentsService;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.TicketUseCase;

import org.greenrobot.eventbus.EventBus;

public final class UseCaseModule_ProvideTicketUseCaseFactory
    implements Factory<TicketUseCase> {
  private final UseCaseModule module;

  private final Provider<ContentsService> contentsServiceProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  public UseCaseModule_ProvideTicketUseCaseFactory(
      UseCaseModule module,
      Provider<ContentsService> contentsServiceProvider,
      Provider<Application> applicationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    this.module = module;
    this.contentsServiceProvider = contentsServiceProvider;
    this.applicationProvider = applicationProvider;
    this.eventBusProvider = eventBusProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  /**
   * Providers are queried left to right: contents service, application, event bus, file
   * repository. A failure in one stops the remaining lookups for that call.
   */
  @Override
  public TicketUseCase get() {
    return provideTicketUseCase(
        module,
        contentsServiceProvider.get(),
        applicationProvider.get(),
        eventBusProvider.get(),
        fileRepositoryProvider.get());
  }

  /**
   * Mirrors the constructor's parameter order exactly. The parameter types are all different, so
   * passing them in another order does not compile.
   */
  public static UseCaseModule_ProvideTicketUseCaseFactory create(
      UseCaseModule module,
      Provider<ContentsService> contentsServiceProvider,
      Provider<Application> applicationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    return new UseCaseModule_ProvideTicketUseCaseFactory(
        module,
        contentsServiceProvider,
        applicationProvider,
        eventBusProvider,
        fileRepositoryProvider);
  }

  /**
   * A null from provideTicketUseCase makes checkNotNull throw a NullPointerException with the
   * message below rather than returning null.
   */
  public static TicketUseCase provideTicketUseCase(
      UseCaseModule instance,
      ContentsService contentsService,
      Application application,
      EventBus eventBus,
      FileRepository fileRepository) {
    return Preconditions.checkNotNull(
        instance.provideTicketUseCase(contentsService, application, eventBus, fileRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
