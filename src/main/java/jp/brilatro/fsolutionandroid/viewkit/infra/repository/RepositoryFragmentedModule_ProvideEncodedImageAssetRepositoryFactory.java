/*
 * Provides an EncodedImageAssetRepository whose only input is the Application. The Application is
 * taken from a provider when get() runs and passed to
 * RepositoryFragmentedModule.provideEncodedImageAssetRepository, and a null result is rejected.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.repository.EncodedImageAssetRepository;

public final class RepositoryFragmentedModule_ProvideEncodedImageAssetRepositoryFactory implements Factory<EncodedImageAssetRepository> {
  private final RepositoryFragmentedModule module;

  private final Provider<Application> applicationProvider;

  public RepositoryFragmentedModule_ProvideEncodedImageAssetRepositoryFactory(RepositoryFragmentedModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EncodedImageAssetRepository get() {
    // Unlike most factories in this package, this one involves no DaoSession. The single provider
    // is resolved on every call, and the module is asked again each time.
    return Preconditions.checkNotNull(
        module.provideEncodedImageAssetRepository(
      applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryFragmentedModule_ProvideEncodedImageAssetRepositoryFactory create(RepositoryFragmentedModule module, Provider<Application> applicationProvider) {
    return new RepositoryFragmentedModule_ProvideEncodedImageAssetRepositoryFactory(module, applicationProvider);
  }

  /**
   * Proxies {@link RepositoryFragmentedModule#provideEncodedImageAssetRepository(Application)}.
   */
  public static EncodedImageAssetRepository provideEncodedImageAssetRepository(RepositoryFragmentedModule instance, Application application) {
    // With only the Application to pass, this is the shortest path to the repository when the
    // caller already holds it, and the null check still applies.
    return Preconditions.checkNotNull(instance.provideEncodedImageAssetRepository(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
