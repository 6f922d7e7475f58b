/*
 * Dagger factory binding FacebookAdRepository. Each get() pulls a FacebookAdDataRepository from
 * repositoryProvider and returns the result of
 * ApplicationModule.provideFacebookAdRepository$base_prdRelease for it. This class caches nothing,
 * so repeated get() calls repeat the provider lookup and the module call.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.FacebookAdDataRepository;
import com.branodex.android.domain.repository.FacebookAdRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFacebookAdRepository$base_prdReleaseFactory implements Factory<FacebookAdRepository> {
  private final ApplicationModule module;

  private final Provider<FacebookAdDataRepository> repositoryProvider;

  public ApplicationModule_ProvideFacebookAdRepository$base_prdReleaseFactory(
      ApplicationModule module, Provider<FacebookAdDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FacebookAdRepository get() {
    // Follows the same path as the static provideInstance, so callers with or without a factory
    // instance get identical behaviour.
    return provideInstance(module, repositoryProvider);
  }

  public static FacebookAdRepository provideInstance(ApplicationModule module, Provider<FacebookAdDataRepository> repositoryProvider) {
    return proxyProvideFacebookAdRepository$base_prdRelease(module, repositoryProvider.get());
  }

  public static ApplicationModule_ProvideFacebookAdRepository$base_prdReleaseFactory create(
      ApplicationModule module, Provider<FacebookAdDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideFacebookAdRepository$base_prdReleaseFactory(module, repositoryProvider);
  }

  public static FacebookAdRepository proxyProvideFacebookAdRepository$base_prdRelease(
      ApplicationModule instance, FacebookAdDataRepository repository) {
    // checkNotNull fails with the message shown if the module method returns null, so the binding
    // only ever yields a non-null repository.
    return Preconditions.checkNotNull(
        instance.provideFacebookAdRepository$base_prdRelease(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
