package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.serviceapi.v2.LiveVideoApi;
import com.branodex.android.data.net.serviceapi.ServiceApiV2Adapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for LiveVideoApi. Nothing is cached here, so every get() calls the module
 * method again.
 */
public final class ApplicationModule_LiveVideoApi$base_prdReleaseFactory implements Factory<LiveVideoApi> {
  private final ApplicationModule module;

  private final Provider<ServiceApiV2Adapter> adapterProvider;

  public ApplicationModule_LiveVideoApi$base_prdReleaseFactory(
      ApplicationModule module, Provider<ServiceApiV2Adapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public LiveVideoApi get() {
    return provideInstance(module, adapterProvider);
  }

  /**
   * The adapter is resolved from its provider on every call, not once at construction.
   */
  public static LiveVideoApi provideInstance(ApplicationModule module, Provider<ServiceApiV2Adapter> adapterProvider) {
    return proxyLiveVideoApi$base_prdRelease(module, adapterProvider.get());
  }

  public static ApplicationModule_LiveVideoApi$base_prdReleaseFactory create(
      ApplicationModule module, Provider<ServiceApiV2Adapter> adapterProvider) {
    return new ApplicationModule_LiveVideoApi$base_prdReleaseFactory(module, adapterProvider);
  }

  public static LiveVideoApi proxyLiveVideoApi$base_prdRelease(
      ApplicationModule instance, ServiceApiV2Adapter adapter) {
    return Preconditions.checkNotNull(
        instance.liveVideoApi$base_prdRelease(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
