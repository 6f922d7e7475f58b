/*
 * Supplies an SNSGuideStashRepository, which the module constructs from a DaoSession resolved
 * through a provider at the moment get is called. A null result is refused with a
 * NullPointerException.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.SNSGuideStashRepository;

public final class RepositoryFragmentedModule_ProvideSNSGuideStashRepositoryFactory implements Factory<SNSGuideStashRepository> {
  private final RepositoryFragmentedModule module;

  private final Provider<DaoSession> daoSessionProvider;

  /**
   * Keeps the provider itself rather than a DaoSession, so the lookup waits until the repository
   * is requested.
   */
  public RepositoryFragmentedModule_ProvideSNSGuideStashRepositoryFactory(
      RepositoryFragmentedModule module, Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public SNSGuideStashRepository get() {
    return provideSNSGuideStashRepository(module, daoSessionProvider.get());
  }

  /**
   * Does nothing beyond calling the constructor with the same two arguments.
   */
  public static RepositoryFragmentedModule_ProvideSNSGuideStashRepositoryFactory create(
      RepositoryFragmentedModule module, Provider<DaoSession> daoSessionProvider) {
    return new RepositoryFragmentedModule_ProvideSNSGuideStashRepositoryFactory(
        module, daoSessionProvider);
  }

  public static SNSGuideStashRepository provideSNSGuideStashRepository(
      RepositoryFragmentedModule instance, DaoSession daoSession) {
    // The message states the rule being enforced: the module method is not marked nullable, so it
    // may not return null.
    return Preconditions.checkNotNull(
        instance.provideSNSGuideStashRepository(daoSession),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
