/*
 * Builds a ContentInputImageMapRepository from a DaoSession and an InputImageDataRepository, both
 * pulled from providers at the moment get() is called and given to
 * RepositoryFragmentedModule.provideContentInputImageMapRepository. Construction only records the
 * providers, so the object graph can be assembled before either dependency exists.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentInputImageMapRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.InputImageDataRepository;

public final class RepositoryFragmentedModule_ProvideContentInputImageMapRepositoryFactory implements Factory<ContentInputImageMapRepository> {
  private final RepositoryFragmentedModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<InputImageDataRepository> inputImageDataRepositoryProvider;

  /**
   * No null checks here, so a missing provider surfaces only when get() runs.
   */
  public RepositoryFragmentedModule_ProvideContentInputImageMapRepositoryFactory(RepositoryFragmentedModule module, Provider<DaoSession> daoSessionProvider, Provider<InputImageDataRepository> inputImageDataRepositoryProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.inputImageDataRepositoryProvider = inputImageDataRepositoryProvider;
  }

  @Override
  public ContentInputImageMapRepository get() {
    // Resolves the session first, then the image data repository, and rejects a null result from
    // the module with NullPointerException. No instance is kept, so repeated calls reach the
    // module each time.
    return Preconditions.checkNotNull(
        module.provideContentInputImageMapRepository(
      daoSessionProvider.get(), inputImageDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryFragmentedModule_ProvideContentInputImageMapRepositoryFactory create(RepositoryFragmentedModule module, Provider<DaoSession> daoSessionProvider, Provider<InputImageDataRepository> inputImageDataRepositoryProvider) {
    return new RepositoryFragmentedModule_ProvideContentInputImageMapRepositoryFactory(module, daoSessionProvider, inputImageDataRepositoryProvider);
  }

  /**
   * Proxies {@link RepositoryFragmentedModule#provideContentInputImageMapRepository(DaoSession, InputImageDataRepository)}.
   */
  public static ContentInputImageMapRepository provideContentInputImageMapRepository(RepositoryFragmentedModule instance, DaoSession session, InputImageDataRepository repository) {
    // Skips both providers, so the caller's session and repository go straight to the module and
    // only the result is null-checked.
    return Preconditions.checkNotNull(instance.provideContentInputImageMapRepository(session, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
