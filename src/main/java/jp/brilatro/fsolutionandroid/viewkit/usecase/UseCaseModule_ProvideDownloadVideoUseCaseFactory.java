/*
 * Produces DownloadVideoUseCase objects for Dagger by gathering five dependencies from their
 * providers, from the Application through to the SessionRepository, and passing them to
 * UseCaseModule.provideDownloadVideoUseCase. The providers are held from construction and are
 * asked again on every get(), so how often the repositories are created depends on the providers,
 * not on this class. A null from the module is rejected with a NullPointerException. The static
 * method offers the same checked call when the caller already has the objects.
 */
package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.repository.FileRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.SessionRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.UploadFileDownloadDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DownloadVideoUseCase;

import org.greenrobot.eventbus.EventBus;

public final class UseCaseModule_ProvideDownloadVideoUseCaseFactory
    implements Factory<DownloadVideoUseCase> {
  private final UseCaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  /**
   * Feeds the module's fourth parameter. It is a separate input from the FileRepository provider,
   * which feeds the third.
   */
  private final Provider<UploadFileDownloadDataRepository>
      uploadFileDownloadDataRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  /**
   * Only assigns the six fields; any provider passed as null fails later, when get() calls it.
   */
  public UseCaseModule_ProvideDownloadVideoUseCaseFactory(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<UploadFileDownloadDataRepository> uploadFileDownloadDataRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.eventBusProvider = eventBusProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.uploadFileDownloadDataRepositoryProvider = uploadFileDownloadDataRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public DownloadVideoUseCase get() {
    // The order of arguments must match the module method's parameter list. The providers are
    // called in that order on each get(), so a failure in the FileRepository provider stops the
    // two providers after it from running.
    return Preconditions.checkNotNull(
        module.provideDownloadVideoUseCase(
            applicationProvider.get(),
            eventBusProvider.get(),
            fileRepositoryProvider.get(),
            uploadFileDownloadDataRepositoryProvider.get(),
            sessionRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor with the same six arguments in the same order.
   */
  public static UseCaseModule_ProvideDownloadVideoUseCaseFactory create(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<UploadFileDownloadDataRepository> uploadFileDownloadDataRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new UseCaseModule_ProvideDownloadVideoUseCaseFactory(
        module,
        applicationProvider,
        eventBusProvider,
        fileRepositoryProvider,
        uploadFileDownloadDataRepositoryProvider,
        sessionRepositoryProvider);
  }

  /**
   * Calls the module with ready-made dependencies and still refuses a null result, which keeps its
   * contract identical to get().
   */
  public static DownloadVideoUseCase provideDownloadVideoUseCase(
      UseCaseModule instance,
      Application application,
      EventBus eventBus,
      FileRepository fileRepository,
      UploadFileDownloadDataRepository uploadFileDownloadDataRepository,
      SessionRepository sessionRepository) {
    // A null here throws a NullPointerException with the message below instead of passing the null
    // on to the caller.
    return Preconditions.checkNotNull(
        instance.provideDownloadVideoUseCase(
            application,
            eventBus,
            fileRepository,
            uploadFileDownloadDataRepository,
            sessionRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
