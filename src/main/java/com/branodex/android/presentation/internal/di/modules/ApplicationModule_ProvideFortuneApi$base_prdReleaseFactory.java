/*
 * Builds a FortuneApi from a ServiceApiV3Adapter. get() fetches the adapter from its provider and
 * hands it to the module, and the module's result is null-checked before return. No instance is
 * kept, so each get() repeats both steps.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.serviceapi.ServiceApiV3Adapter;
import com.branodex.android.data.net.serviceapi.v3.FortuneApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is recorded as metadata only; this class holds no cached FortuneApi.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideFortuneApi$base_prdReleaseFactory implements Factory<FortuneApi> {
  private final ApplicationModule module;

  private final Provider<ServiceApiV3Adapter> adapterProvider;

  public ApplicationModule_ProvideFortuneApi$base_prdReleaseFactory(ApplicationModule module,
      Provider<ServiceApiV3Adapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public FortuneApi get() {
    return provideFortuneApi$base_prdRelease(module, adapterProvider.get());
  }

  public static ApplicationModule_ProvideFortuneApi$base_prdReleaseFactory create(
      ApplicationModule module, Provider<ServiceApiV3Adapter> adapterProvider) {
    return new ApplicationModule_ProvideFortuneApi$base_prdReleaseFactory(module, adapterProvider);
  }

  /**
   * Static path that skips the provider. A null result from the module throws NullPointerException
   * via checkNotNullFromProvides.
   */
  public static FortuneApi provideFortuneApi$base_prdRelease(ApplicationModule instance,
      ServiceApiV3Adapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideFortuneApi$base_prdRelease(adapter));
  }
}
