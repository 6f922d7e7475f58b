package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.serviceapi.v3.PointApi;
import com.branodex.android.data.net.serviceapi.ServiceApiV3Adapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for PointApi. Nothing is cached here, so every get() calls the module
 * method again.
 */
public final class ApplicationModule_PointApi$base_prdReleaseFactory implements Factory<PointApi> {
  private final ApplicationModule module;

  private final Provider<ServiceApiV3Adapter> adapterProvider;

  public ApplicationModule_PointApi$base_prdReleaseFactory(
      ApplicationModule module, Provider<ServiceApiV3Adapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public PointApi get() {
    return provideInstance(module, adapterProvider);
  }

  /**
   * The adapter is resolved from its provider on every call, not once at construction.
   */
  public static PointApi provideInstance(ApplicationModule module, Provider<ServiceApiV3Adapter> adapterProvider) {
    return proxyPointApi$base_prdRelease(module, adapterProvider.get());
  }

  public static ApplicationModule_PointApi$base_prdReleaseFactory create(
      ApplicationModule module, Provider<ServiceApiV3Adapter> adapterProvider) {
    return new ApplicationModule_PointApi$base_prdReleaseFactory(module, adapterProvider);
  }

  public static PointApi proxyPointApi$base_prdRelease(
      ApplicationModule instance, ServiceApiV3Adapter adapter) {
    return Preconditions.checkNotNull(
        instance.pointApi$base_prdRelease(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
