/*
 * Provides a BannerApi built from a ServiceApiV3Adapter. get() asks the provider for the adapter,
 * then the static helper calls the module with it and rejects a null return, so the factory adds
 * only lookup order and the null check.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.serviceapi.ServiceApiV3Adapter;
import com.branodex.android.data.net.serviceapi.v3.BannerApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideBannerApi$base_prdReleaseFactory implements Factory<BannerApi> {
  private final ApplicationModule module;

  /**
   * V3 adapter source, read lazily inside get() rather than at construction.
   */
  private final Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider;

  public ApplicationModule_ProvideBannerApi$base_prdReleaseFactory(ApplicationModule module,
      Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider) {
    this.module = module;
    this.serviceApiV3AdapterProvider = serviceApiV3AdapterProvider;
  }

  @Override
  public BannerApi get() {
    // Each call makes a new lookup and module call; the factory holds no cached BannerApi.
    return provideBannerApi$base_prdRelease(module, serviceApiV3AdapterProvider.get());
  }

  public static ApplicationModule_ProvideBannerApi$base_prdReleaseFactory create(
      ApplicationModule module, Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider) {
    return new ApplicationModule_ProvideBannerApi$base_prdReleaseFactory(module, serviceApiV3AdapterProvider);
  }

  /**
   * Throws NullPointerException if the module's provide method returns null.
   */
  public static BannerApi provideBannerApi$base_prdRelease(ApplicationModule instance,
      ServiceApiV3Adapter serviceApiV3Adapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideBannerApi$base_prdRelease(serviceApiV3Adapter));
  }
}
