/*
 * Supplies a ContentUploadFileMapRepository made from a DaoSession and an
 * UploadFileDataRepository. Both are pulled from stored providers when get() runs and passed to
 * RepositoryFragmentedModule.provideContentUploadFileMapRepository. The static method offers the
 * same call, with the same null check, for instances obtained elsewhere.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentUploadFileMapRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.UploadFileDataRepository;

public final class RepositoryFragmentedModule_ProvideContentUploadFileMapRepositoryFactory implements Factory<ContentUploadFileMapRepository> {
  private final RepositoryFragmentedModule module;

  private final Provider<DaoSession> daoSessionProvider;

  /**
   * Resolved second in get(). The ContentRepository factory in this package also takes a provider
   * of this type directly.
   */
  private final Provider<UploadFileDataRepository> uploadFileDataRepositoryProvider;

  /**
   * Stores references only, so a null provider fails at the first get().
   */
  public RepositoryFragmentedModule_ProvideContentUploadFileMapRepositoryFactory(RepositoryFragmentedModule module, Provider<DaoSession> daoSessionProvider, Provider<UploadFileDataRepository> uploadFileDataRepositoryProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.uploadFileDataRepositoryProvider = uploadFileDataRepositoryProvider;
  }

  @Override
  public ContentUploadFileMapRepository get() {
    // There is no caching, so two get() calls mean two module calls and two rounds of provider
    // lookups. A null result throws with the message below.
    return Preconditions.checkNotNull(
        module.provideContentUploadFileMapRepository(
      daoSessionProvider.get(), uploadFileDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryFragmentedModule_ProvideContentUploadFileMapRepositoryFactory create(RepositoryFragmentedModule module, Provider<DaoSession> daoSessionProvider, Provider<UploadFileDataRepository> uploadFileDataRepositoryProvider) {
    return new RepositoryFragmentedModule_ProvideContentUploadFileMapRepositoryFactory(module, daoSessionProvider, uploadFileDataRepositoryProvider);
  }

  /**
   * Proxies {@link RepositoryFragmentedModule#provideContentUploadFileMapRepository(DaoSession, UploadFileDataRepository)}.
   */
  public static ContentUploadFileMapRepository provideContentUploadFileMapRepository(RepositoryFragmentedModule instance, DaoSession session, UploadFileDataRepository repository) {
    // The arguments are not checked; only the returned repository is.
    return Preconditions.checkNotNull(instance.provideContentUploadFileMapRepository(session, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
