/*
 * Produces the VideoApi client by giving a ServiceApiV3Adapter to ApplicationModule, whose provide
 * method builds the API object. get() pulls the adapter from its provider, then delegates to the
 * static helper, which calls the module and rejects a null result.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.serviceapi.ServiceApiV3Adapter;
import com.branodex.android.data.net.serviceapi.v3.VideoApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope is only declared as metadata; nothing here stores the VideoApi, so every get() asks the
 * module to build it again from the adapter.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideVideoApiV3$base_prdReleaseFactory implements Factory<VideoApi> {
  private final ApplicationModule module;

  private final Provider<ServiceApiV3Adapter> adapterProvider;

  public ApplicationModule_ProvideVideoApiV3$base_prdReleaseFactory(ApplicationModule module,
      Provider<ServiceApiV3Adapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public VideoApi get() {
    return provideVideoApiV3$base_prdRelease(module, adapterProvider.get());
  }

  public static ApplicationModule_ProvideVideoApiV3$base_prdReleaseFactory create(
      ApplicationModule module, Provider<ServiceApiV3Adapter> adapterProvider) {
    return new ApplicationModule_ProvideVideoApiV3$base_prdReleaseFactory(module, adapterProvider);
  }

  public static VideoApi provideVideoApiV3$base_prdRelease(ApplicationModule instance,
      ServiceApiV3Adapter adapter) {
    // A null from the module ends in an exception here instead of a null API reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoApiV3$base_prdRelease(adapter));
  }
}
