/*
 * Builds a BookParseResultRepository on demand by pulling an Application and a DaoSession from
 * their providers and handing them to RepositoryFragmentedModule.provideBookParseResultRepository.
 * The constructor or create() only stores the module and the providers, and get() resolves them at
 * call time. The static method runs the same step with instances the caller already holds.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BookParseResultRepository;

public final class RepositoryFragmentedModule_ProvideBookParseResultRepositoryFactory implements Factory<BookParseResultRepository> {
  private final RepositoryFragmentedModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public RepositoryFragmentedModule_ProvideBookParseResultRepositoryFactory(RepositoryFragmentedModule module, Provider<Application> applicationProvider, Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public BookParseResultRepository get() {
    // The application provider is resolved before the DaoSession provider, following Java's
    // left-to-right argument order. Nothing is cached here, so every get() calls the module method
    // again, and a null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideBookParseResultRepository(
      applicationProvider.get(), daoSessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryFragmentedModule_ProvideBookParseResultRepositoryFactory create(RepositoryFragmentedModule module, Provider<Application> applicationProvider, Provider<DaoSession> daoSessionProvider) {
    return new RepositoryFragmentedModule_ProvideBookParseResultRepositoryFactory(module, applicationProvider, daoSessionProvider);
  }

  /**
   * Proxies {@link RepositoryFragmentedModule#provideBookParseResultRepository(Application, DaoSession)}.
   */
  public static BookParseResultRepository provideBookParseResultRepository(RepositoryFragmentedModule instance, Application application, DaoSession daoSession) {
    // Applies the same null check as get() but touches no provider, so the caller decides where
    // both arguments come from.
    return Preconditions.checkNotNull(instance.provideBookParseResultRepository(application, daoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
