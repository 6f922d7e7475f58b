/*
 * Gives Dagger a BookHighlightRepository by reading the Application and DaoSession providers on
 * every get() and passing both values to the module's provider method. It keeps the module because
 * that method needs an instance. It rejects null, and it caches nothing, so repeated calls produce
 * separate objects.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BookHighlightRepository;

public final class RepositoryFragmentedModule_ProvideBookHighlightRepositoryFactory implements Factory<BookHighlightRepository> {
  private final RepositoryFragmentedModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<DaoSession> sessionProvider;

  public RepositoryFragmentedModule_ProvideBookHighlightRepositoryFactory(
      RepositoryFragmentedModule module,
      Provider<Application> applicationProvider,
      Provider<DaoSession> sessionProvider) {  
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public BookHighlightRepository get() {  
    // Java evaluates applicationProvider.get() before sessionProvider.get(); a null return from
    // the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideBookHighlightRepository(applicationProvider.get(), sessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as invoking the constructor with these arguments.
   */
  public static RepositoryFragmentedModule_ProvideBookHighlightRepositoryFactory create(
      RepositoryFragmentedModule module,
      Provider<Application> applicationProvider,
      Provider<DaoSession> sessionProvider) {  
    return new RepositoryFragmentedModule_ProvideBookHighlightRepositoryFactory(
        module, applicationProvider, sessionProvider);
  }

  /** Proxies {@link RepositoryFragmentedModule#provideBookHighlightRepository(Application, DaoSession)}. */
  public static BookHighlightRepository provideBookHighlightRepository(
      RepositoryFragmentedModule instance, Application application, DaoSession session) {
    // For code that already has the Application and session in hand; it applies the same non-null
    // check as get().
    return Preconditions.checkNotNull(
        instance.provideBookHighlightRepository(application, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
