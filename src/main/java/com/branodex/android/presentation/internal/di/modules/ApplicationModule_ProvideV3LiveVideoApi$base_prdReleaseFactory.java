/*
 * Supplies a V3LiveVideoApi by handing a ServiceApiV3Adapter to the ApplicationModule's
 * provideV3LiveVideoApi$base_prdRelease method. get delegates to the static provideInstance, which
 * pulls the adapter from its Provider and passes it to the static proxy method. The proxy calls
 * the module and wraps the result in Preconditions.checkNotNull, so a null from the module fails
 * at once with a NullPointerException carrying the message shown.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.serviceapi.ServiceApiV3Adapter;
import com.branodex.android.data.net.serviceapi.v3.V3LiveVideoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideV3LiveVideoApi$base_prdReleaseFactory implements Factory<V3LiveVideoApi> {
  private final ApplicationModule module;

  private final Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider;

  public ApplicationModule_ProvideV3LiveVideoApi$base_prdReleaseFactory(ApplicationModule module,
      Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider) {
    this.module = module;
    this.serviceApiV3AdapterProvider = serviceApiV3AdapterProvider;
  }

  @Override
  public V3LiveVideoApi get() {
    return provideInstance(module, serviceApiV3AdapterProvider);
  }

  // Static entry point that wraps an existing module and adapter provider without resolving
  // anything yet.
  public static ApplicationModule_ProvideV3LiveVideoApi$base_prdReleaseFactory create(
      ApplicationModule module,
      Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider) {
    return new ApplicationModule_ProvideV3LiveVideoApi$base_prdReleaseFactory(module, serviceApiV3AdapterProvider);
  }

  public static V3LiveVideoApi provideInstance(ApplicationModule module,
      Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider) {
    // The adapter is requested from the Provider on every call, so whether calls share one adapter
    // depends only on how that Provider is bound.
    return proxyProvideV3LiveVideoApi$base_prdRelease(module, serviceApiV3AdapterProvider.get());
  }

  public static V3LiveVideoApi proxyProvideV3LiveVideoApi$base_prdRelease(
      ApplicationModule instance, ServiceApiV3Adapter serviceApiV3Adapter) {
    return Preconditions.checkNotNull(instance.provideV3LiveVideoApi$base_prdRelease(serviceApiV3Adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
