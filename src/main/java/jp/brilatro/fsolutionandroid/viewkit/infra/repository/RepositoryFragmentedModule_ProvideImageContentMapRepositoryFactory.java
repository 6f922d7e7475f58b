/*
 * Supplies an ImageContentMapRepository by passing a DaoSession, drawn from its provider at
 * request time, to the module's own provide method and rejecting a null result. The constructor
 * and create only store references, so all the work happens in get.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ImageContentMapRepository;

public final class RepositoryFragmentedModule_ProvideImageContentMapRepositoryFactory implements Factory<ImageContentMapRepository> {
  private final RepositoryFragmentedModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public RepositoryFragmentedModule_ProvideImageContentMapRepositoryFactory(
      RepositoryFragmentedModule module, Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public ImageContentMapRepository get() {
    // The DaoSession provider is asked again on each call and no repository is kept here, so every
    // get invokes the module again.
    return provideImageContentMapRepository(module, daoSessionProvider.get());
  }

  public static RepositoryFragmentedModule_ProvideImageContentMapRepositoryFactory create(
      RepositoryFragmentedModule module, Provider<DaoSession> daoSessionProvider) {
    return new RepositoryFragmentedModule_ProvideImageContentMapRepositoryFactory(
        module, daoSessionProvider);
  }

  public static ImageContentMapRepository provideImageContentMapRepository(
      RepositoryFragmentedModule instance, DaoSession daoSession) {
    // A null from the module raises a NullPointerException carrying this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        instance.provideImageContentMapRepository(daoSession),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
