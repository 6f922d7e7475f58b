/*
 * Supplies BookBookmarkRepository to Dagger by calling the module's provider method with an
 * Application and DaoSession taken from providers on each get(). The module instance is kept
 * because that method is not static. Results are checked for null and are not cached.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BookBookmarkRepository;

public final class RepositoryFragmentedModule_ProvideBookBookmarkRepositoryFactory implements Factory<BookBookmarkRepository> {
  private final RepositoryFragmentedModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<DaoSession> sessionProvider;

  public RepositoryFragmentedModule_ProvideBookBookmarkRepositoryFactory(
      RepositoryFragmentedModule module,
      Provider<Application> applicationProvider,
      Provider<DaoSession> sessionProvider) {  
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public BookBookmarkRepository get() {  
    // Arguments resolve left to right, Application then session; a null from the module becomes a
    // NullPointerException with the message given.
    return Preconditions.checkNotNull(
        module.provideBookBookmarkRepository(applicationProvider.get(), sessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor with the same three arguments.
   */
  public static RepositoryFragmentedModule_ProvideBookBookmarkRepositoryFactory create(
      RepositoryFragmentedModule module,
      Provider<Application> applicationProvider,
      Provider<DaoSession> sessionProvider) {  
    return new RepositoryFragmentedModule_ProvideBookBookmarkRepositoryFactory(
        module, applicationProvider, sessionProvider);
  }

  /** Proxies {@link RepositoryFragmentedModule#provideBookBookmarkRepository(Application, DaoSession)}. */
  public static BookBookmarkRepository provideBookBookmarkRepository(
      RepositoryFragmentedModule instance, Application application, DaoSession session) {
    // Skips the providers when the caller already holds both arguments; the null check is
    // unchanged.
    return Preconditions.checkNotNull(
        instance.provideBookBookmarkRepository(application, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
