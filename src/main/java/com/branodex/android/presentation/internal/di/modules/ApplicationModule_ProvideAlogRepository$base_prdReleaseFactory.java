/*
 * Dagger factory that binds AlogRepository to whatever
 * ApplicationModule.provideAlogRepository$base_prdRelease returns for an AlogDataRepository taken
 * from repositoryProvider. Every get() fetches that dependency and calls the module again, and
 * this class holds no result between calls.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.AlogDataRepository;
import com.branodex.android.domain.repository.AlogRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAlogRepository$base_prdReleaseFactory implements Factory<AlogRepository> {
  private final ApplicationModule module;

  private final Provider<AlogDataRepository> repositoryProvider;

  public ApplicationModule_ProvideAlogRepository$base_prdReleaseFactory(
      ApplicationModule module, Provider<AlogDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AlogRepository get() {
    return provideInstance(module, repositoryProvider);
  }

  /**
   * Static form of get(): callers that already hold the module and provider can obtain the value
   * without building a factory.
   */
  public static AlogRepository provideInstance(ApplicationModule module, Provider<AlogDataRepository> repositoryProvider) {
    return proxyProvideAlogRepository$base_prdRelease(module, repositoryProvider.get());
  }

  public static ApplicationModule_ProvideAlogRepository$base_prdReleaseFactory create(
      ApplicationModule module, Provider<AlogDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideAlogRepository$base_prdReleaseFactory(module, repositoryProvider);
  }

  public static AlogRepository proxyProvideAlogRepository$base_prdRelease(
      ApplicationModule instance, AlogDataRepository repository) {
    // If the module method returns null, checkNotNull fails with the stated message rather than
    // passing null on.
    return Preconditions.checkNotNull(
        instance.provideAlogRepository$base_prdRelease(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
