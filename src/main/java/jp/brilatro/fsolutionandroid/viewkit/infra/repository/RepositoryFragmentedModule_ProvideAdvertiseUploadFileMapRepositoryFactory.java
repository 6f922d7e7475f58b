/*
 * Lets Dagger obtain an AdvertiseUploadFileMapRepository. It holds the module plus providers for
 * the DaoSession and UploadFileDataRepository, and on each get() calls the module's provider
 * method with their current values. The result passes a non-null check, and no instance is cached
 * here.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.AdvertiseUploadFileMapRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.UploadFileDataRepository;

public final class RepositoryFragmentedModule_ProvideAdvertiseUploadFileMapRepositoryFactory implements Factory<AdvertiseUploadFileMapRepository> {
  private final RepositoryFragmentedModule module;
  private final Provider<DaoSession> sessionProvider;
  private final Provider<UploadFileDataRepository> uploadFileDataRepositoryProvider;

  public RepositoryFragmentedModule_ProvideAdvertiseUploadFileMapRepositoryFactory(
      RepositoryFragmentedModule module,
      Provider<DaoSession> sessionProvider,
      Provider<UploadFileDataRepository> uploadFileDataRepositoryProvider) {  
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.uploadFileDataRepositoryProvider = uploadFileDataRepositoryProvider;
  }

  @Override
  public AdvertiseUploadFileMapRepository get() {  
    // The session is fetched before the upload-file repository, following Java's left-to-right
    // argument evaluation; a null result raises a NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideAdvertiseUploadFileMapRepository(sessionProvider.get(), uploadFileDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor with the same three arguments.
   */
  public static RepositoryFragmentedModule_ProvideAdvertiseUploadFileMapRepositoryFactory create(
      RepositoryFragmentedModule module,
      Provider<DaoSession> sessionProvider,
      Provider<UploadFileDataRepository> uploadFileDataRepositoryProvider) {  
    return new RepositoryFragmentedModule_ProvideAdvertiseUploadFileMapRepositoryFactory(
        module, sessionProvider, uploadFileDataRepositoryProvider);
  }

  /** Proxies {@link RepositoryFragmentedModule#provideAdvertiseUploadFileMapRepository(DaoSession, UploadFileDataRepository)}. */
  public static AdvertiseUploadFileMapRepository provideAdvertiseUploadFileMapRepository(
      RepositoryFragmentedModule instance, DaoSession session, UploadFileDataRepository uploadFileDataRepository) {
    // A direct-call variant: the caller supplies the arguments instead of providers, and the null
    // check is the same.
    return Preconditions.checkNotNull(
        instance.provideAdvertiseUploadFileMapRepository(session, uploadFileDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
