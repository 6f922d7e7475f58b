/*
 * Provides a SessionRepository that the module builds from the Application, a SessionService, a
 * FileRepository, a Gson and a BookParseResultRepository. It is the only factory here that takes
 * no DaoSession. get resolves the five providers in order and passes the values to
 * provideSessionRepository, which calls the module and turns a null into a NullPointerException.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BookParseResultRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.FileRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.SessionRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.SessionService;

public final class RepositoryFragmentedModule_ProvideSessionRepositoryFactory implements Factory<SessionRepository> {
  private final RepositoryFragmentedModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * This is one of two repository dependencies, alongside FileRepository, and like the services it
   * is resolved on each get.
   */
  private final Provider<BookParseResultRepository> bookParseResultRepositoryProvider;

  /**
   * Stores the module and five providers without calling them, so nothing is resolved until get.
   */
  public RepositoryFragmentedModule_ProvideSessionRepositoryFactory(
      RepositoryFragmentedModule module,
      Provider<Application> applicationProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<Gson> gsonProvider,
      Provider<BookParseResultRepository> bookParseResultRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.bookParseResultRepositoryProvider = bookParseResultRepositoryProvider;
  }

  @Override
  public SessionRepository get() {
    // Arguments are evaluated left to right, so if the SessionService provider throws,
    // FileRepository, Gson and BookParseResultRepository are never requested.
    return provideSessionRepository(module, applicationProvider.get(), sessionServiceProvider.get(), fileRepositoryProvider.get(), gsonProvider.get(), bookParseResultRepositoryProvider.get());
  }

  public static RepositoryFragmentedModule_ProvideSessionRepositoryFactory create(
      RepositoryFragmentedModule module,
      Provider<Application> applicationProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<Gson> gsonProvider,
      Provider<BookParseResultRepository> bookParseResultRepositoryProvider) {
    return new RepositoryFragmentedModule_ProvideSessionRepositoryFactory(
        module,
        applicationProvider,
        sessionServiceProvider,
        fileRepositoryProvider,
        gsonProvider,
        bookParseResultRepositoryProvider);
  }

  /**
   * Parameter order here matches the module call below: application, sessionService,
   * fileRepository, gson, bookParseResultRepository. The types all differ, so a mismatch is a
   * compile error.
   */
  public static SessionRepository provideSessionRepository(
      RepositoryFragmentedModule instance,
      Application application,
      SessionService sessionService,
      FileRepository fileRepository,
      Gson gson,
      BookParseResultRepository bookParseResultRepository) {
    // A null from the module is reported with this message instead of reaching dependents.
    return Preconditions.checkNotNull(
        instance.provideSessionRepository(application, sessionService, fileRepository, gson, bookParseResultRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
