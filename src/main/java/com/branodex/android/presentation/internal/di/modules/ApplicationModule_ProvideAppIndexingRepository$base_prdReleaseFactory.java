/*
 * Dagger factory that turns an AppIndexingDataRepository from repositoryProvider into the
 * AppIndexingRepository binding by calling
 * ApplicationModule.provideAppIndexingRepository$base_prdRelease. The provider and module are
 * called on every get(), since this class caches nothing. create, the constructor and the static
 * provideInstance all lead to the same steps.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.AppIndexingDataRepository;
import com.branodex.android.domain.repository.AppIndexingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAppIndexingRepository$base_prdReleaseFactory implements Factory<AppIndexingRepository> {
  private final ApplicationModule module;

  private final Provider<AppIndexingDataRepository> repositoryProvider;

  public ApplicationModule_ProvideAppIndexingRepository$base_prdReleaseFactory(
      ApplicationModule module, Provider<AppIndexingDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppIndexingRepository get() {
    return provideInstance(module, repositoryProvider);
  }

  public static AppIndexingRepository provideInstance(ApplicationModule module, Provider<AppIndexingDataRepository> repositoryProvider) {
    // The provider is queried here, on each call, before the module method runs.
    return proxyProvideAppIndexingRepository$base_prdRelease(module, repositoryProvider.get());
  }

  public static ApplicationModule_ProvideAppIndexingRepository$base_prdReleaseFactory create(
      ApplicationModule module, Provider<AppIndexingDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideAppIndexingRepository$base_prdReleaseFactory(module, repositoryProvider);
  }

  public static AppIndexingRepository proxyProvideAppIndexingRepository$base_prdRelease(
      ApplicationModule instance, AppIndexingDataRepository repository) {
    // checkNotNull stops a null module result with the message shown, so get() either returns a
    // non-null value or fails.
    return Preconditions.checkNotNull(
        instance.provideAppIndexingRepository$base_prdRelease(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
