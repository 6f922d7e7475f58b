/*
 * Dagger factory for ChannelRepository. Each get() obtains a ChannelDataRepository from
 * repositoryProvider and returns what ApplicationModule.provideChannelRepository$base_prdRelease
 * makes of it. Nothing is cached, so two get() calls mean two provider lookups and two module
 * calls.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.ChannelDataRepository;
import com.branodex.android.domain.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideChannelRepository$base_prdReleaseFactory implements Factory<ChannelRepository> {
  private final ApplicationModule module;

  private final Provider<ChannelDataRepository> repositoryProvider;

  /**
   * Keeps references only: neither the module nor the provider is touched until get() or
   * provideInstance runs.
   */
  public ApplicationModule_ProvideChannelRepository$base_prdReleaseFactory(
      ApplicationModule module, Provider<ChannelDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChannelRepository get() {
    return provideInstance(module, repositoryProvider);
  }

  public static ChannelRepository provideInstance(ApplicationModule module, Provider<ChannelDataRepository> repositoryProvider) {
    return proxyProvideChannelRepository$base_prdRelease(module, repositoryProvider.get());
  }

  public static ApplicationModule_ProvideChannelRepository$base_prdReleaseFactory create(
      ApplicationModule module, Provider<ChannelDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideChannelRepository$base_prdReleaseFactory(module, repositoryProvider);
  }

  public static ChannelRepository proxyProvideChannelRepository$base_prdRelease(
      ApplicationModule instance, ChannelDataRepository repository) {
    // checkNotNull turns a null module result into a failure carrying the message shown, so this
    // binding never yields null.
    return Preconditions.checkNotNull(
        instance.provideChannelRepository$base_prdRelease(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
