/*
 * Dagger factory for AppApi. Each get() takes a ServiceApiV3Adapter from its provider and returns
 * the result of ApplicationModule.provideAppApiV3KtJson$base_prdRelease for it. The module method
 * carries a different name from this factory, and the result is not stored, so repeated calls go
 * to the module again.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.serviceapi.ServiceApiV3Adapter;
import com.branodex.android.data.net.serviceapi.v3.AppApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAppApiV3$base_prdReleaseFactory implements Factory<AppApi> {
  private final ApplicationModule module;

  private final Provider<ServiceApiV3Adapter> adapterProvider;

  public ApplicationModule_ProvideAppApiV3$base_prdReleaseFactory(
      ApplicationModule module, Provider<ServiceApiV3Adapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public AppApi get() {
    return provideInstance(module, adapterProvider);
  }

  /**
   * The adapter provider is read at call time, not at construction, so the adapter is resolved on
   * each call.
   */
  public static AppApi provideInstance(ApplicationModule module, Provider<ServiceApiV3Adapter> adapterProvider) {
    return proxyProvideAppApiV3$base_prdRelease(module, adapterProvider.get());
  }

  public static ApplicationModule_ProvideAppApiV3$base_prdReleaseFactory create(
      ApplicationModule module, Provider<ServiceApiV3Adapter> adapterProvider) {
    return new ApplicationModule_ProvideAppApiV3$base_prdReleaseFactory(module, adapterProvider);
  }

  public static AppApi proxyProvideAppApiV3$base_prdRelease(
      ApplicationModule instance, ServiceApiV3Adapter adapter) {
    // A null from the module is turned into a checkNotNull failure with the message shown.
    return Preconditions.checkNotNull(
        instance.provideAppApiV3KtJson$base_prdRelease(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
