/*
 * Supplies a PlayTimeRepository that the module builds from a single DaoSession, fetched from its
 * provider on every get. A null from the module is rejected with a NullPointerException instead of
 * being injected.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.PlayTimeRepository;

public final class RepositoryFragmentedModule_ProvidePlayTimeRepositoryFactory implements Factory<PlayTimeRepository> {
  private final RepositoryFragmentedModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public RepositoryFragmentedModule_ProvidePlayTimeRepositoryFactory(
      RepositoryFragmentedModule module, Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public PlayTimeRepository get() {
    // No caching happens here, so two get calls mean two DaoSession lookups and two module calls.
    return providePlayTimeRepository(module, daoSessionProvider.get());
  }

  public static RepositoryFragmentedModule_ProvidePlayTimeRepositoryFactory create(
      RepositoryFragmentedModule module, Provider<DaoSession> daoSessionProvider) {
    return new RepositoryFragmentedModule_ProvidePlayTimeRepositoryFactory(
        module, daoSessionProvider);
  }

  /**
   * Static path for callers that already hold a DaoSession; it applies the same null check as get.
   */
  public static PlayTimeRepository providePlayTimeRepository(
      RepositoryFragmentedModule instance, DaoSession daoSession) {
    return Preconditions.checkNotNull(
        instance.providePlayTimeRepository(daoSession),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
