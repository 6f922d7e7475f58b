package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.lifeapi.LiveLifeService;
import com.branodex.android.data.net.serviceapi.LiveLifeApiAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for LiveLifeService. Nothing is cached here, so every get() calls the module
 * method again.
 */
public final class ApplicationModule_LiveLifeService$base_prdReleaseFactory implements Factory<LiveLifeService> {
  private final ApplicationModule module;

  private final Provider<LiveLifeApiAdapter> adapterProvider;

  public ApplicationModule_LiveLifeService$base_prdReleaseFactory(
      ApplicationModule module, Provider<LiveLifeApiAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public LiveLifeService get() {
    return provideInstance(module, adapterProvider);
  }

  /**
   * The adapter is resolved from its provider on every call, not once at construction.
   */
  public static LiveLifeService provideInstance(ApplicationModule module, Provider<LiveLifeApiAdapter> adapterProvider) {
    return proxyLiveLifeService$base_prdRelease(module, adapterProvider.get());
  }

  public static ApplicationModule_LiveLifeService$base_prdReleaseFactory create(
      ApplicationModule module, Provider<LiveLifeApiAdapter> adapterProvider) {
    return new ApplicationModule_LiveLifeService$base_prdReleaseFactory(module, adapterProvider);
  }

  public static LiveLifeService proxyLiveLifeService$base_prdRelease(
      ApplicationModule instance, LiveLifeApiAdapter adapter) {
    return Preconditions.checkNotNull(
        instance.liveLifeService$base_prdRelease(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
