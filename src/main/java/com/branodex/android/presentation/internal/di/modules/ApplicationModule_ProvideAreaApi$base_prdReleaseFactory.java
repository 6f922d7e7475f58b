/*
 * Hands out the AreaApi built by ApplicationModule from a ServiceApiV3Adapter. get() resolves the
 * adapter through its provider and passes it, together with the stored module, to the static
 * provide method. That method throws instead of returning null.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.serviceapi.ServiceApiV3Adapter;
import com.branodex.android.data.net.serviceapi.v3.AreaApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideAreaApi$base_prdReleaseFactory implements Factory<AreaApi> {
  private final ApplicationModule module;

  // Holding a Provider defers adapter creation until get() rather than doing it at construction.
  private final Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider;

  public ApplicationModule_ProvideAreaApi$base_prdReleaseFactory(ApplicationModule module,
      Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider) {
    this.module = module;
    this.serviceApiV3AdapterProvider = serviceApiV3AdapterProvider;
  }

  @Override
  public AreaApi get() {
    // Each call repeats both steps, adapter lookup and then the module call, with nothing
    // remembered between calls.
    return provideAreaApi$base_prdRelease(module, serviceApiV3AdapterProvider.get());
  }

  // Equivalent to the constructor. It validates nothing, so bad arguments surface only later in
  // get().
  public static ApplicationModule_ProvideAreaApi$base_prdReleaseFactory create(
      ApplicationModule module, Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider) {
    return new ApplicationModule_ProvideAreaApi$base_prdReleaseFactory(module, serviceApiV3AdapterProvider);
  }

  public static AreaApi provideAreaApi$base_prdRelease(ApplicationModule instance,
      ServiceApiV3Adapter serviceApiV3Adapter) {
    // A null AreaApi from the module causes NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAreaApi$base_prdRelease(serviceApiV3Adapter));
  }
}
