/*
 * Dagger factory for ClipService. get() asks adapterProvider for a ServiceApiV1Adapter and returns
 * ApplicationModule.provideClipService$base_prdRelease applied to it. No result is kept, so each
 * get() runs the provider and the module method again, and the static methods give the same result
 * without a factory instance.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.adapi.ClipService;
import com.branodex.android.data.net.serviceapi.ServiceApiV1Adapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideClipService$base_prdReleaseFactory implements Factory<ClipService> {
  private final ApplicationModule module;

  private final Provider<ServiceApiV1Adapter> adapterProvider;

  public ApplicationModule_ProvideClipService$base_prdReleaseFactory(
      ApplicationModule module, Provider<ServiceApiV1Adapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ClipService get() {
    return provideInstance(module, adapterProvider);
  }

  public static ClipService provideInstance(ApplicationModule module, Provider<ServiceApiV1Adapter> adapterProvider) {
    return proxyProvideClipService$base_prdRelease(module, adapterProvider.get());
  }

  public static ApplicationModule_ProvideClipService$base_prdReleaseFactory create(
      ApplicationModule module, Provider<ServiceApiV1Adapter> adapterProvider) {
    // Builds a factory holding the given module and provider; nothing is resolved until get()
    // runs.
    return new ApplicationModule_ProvideClipService$base_prdReleaseFactory(module, adapterProvider);
  }

  public static ClipService proxyProvideClipService$base_prdRelease(
      ApplicationModule instance, ServiceApiV1Adapter adapter) {
    // checkNotNull makes a null return from the module fail with the message shown instead of
    // reaching injection.
    return Preconditions.checkNotNull(
        instance.provideClipService$base_prdRelease(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
