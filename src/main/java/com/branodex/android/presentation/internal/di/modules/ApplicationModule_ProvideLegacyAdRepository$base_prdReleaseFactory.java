/*
 * Dagger factory for LegacyAdRepository that, on each get(), takes a LegacyAdDataRepository from
 * repositoryProvider and hands it to ApplicationModule.provideLegacyAdRepository$base_prdRelease.
 * Since no result is stored, every call reaches the provider and module again, while create and
 * the constructor only capture references.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.LegacyAdDataRepository;
import com.branodex.android.domain.repository.LegacyAdRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLegacyAdRepository$base_prdReleaseFactory implements Factory<LegacyAdRepository> {
  private final ApplicationModule module;

  private final Provider<LegacyAdDataRepository> repositoryProvider;

  public ApplicationModule_ProvideLegacyAdRepository$base_prdReleaseFactory(
      ApplicationModule module, Provider<LegacyAdDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LegacyAdRepository get() {
    return provideInstance(module, repositoryProvider);
  }

  public static LegacyAdRepository provideInstance(ApplicationModule module, Provider<LegacyAdDataRepository> repositoryProvider) {
    // The provider is read here, on each call, before the module method is invoked.
    return proxyProvideLegacyAdRepository$base_prdRelease(module, repositoryProvider.get());
  }

  public static ApplicationModule_ProvideLegacyAdRepository$base_prdReleaseFactory create(
      ApplicationModule module, Provider<LegacyAdDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideLegacyAdRepository$base_prdReleaseFactory(module, repositoryProvider);
  }

  public static LegacyAdRepository proxyProvideLegacyAdRepository$base_prdRelease(
      ApplicationModule instance, LegacyAdDataRepository repository) {
    // A null module result stops here through checkNotNull, with the message shown, rather than
    // being returned.
    return Preconditions.checkNotNull(
        instance.provideLegacyAdRepository$base_prdRelease(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
