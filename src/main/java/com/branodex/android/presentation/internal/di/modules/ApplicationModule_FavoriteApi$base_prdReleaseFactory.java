/*
 * Supplies the Singleton-scoped FavoriteApi by giving ApplicationModule a ServiceApiV3Adapter, the
 * same adapter type the coupon API factory depends on. get() resolves the adapter and delegates to
 * the static favoriteApi$base_prdRelease method, which calls the module and rejects null. This
 * class holds only the module and the unresolved provider.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.serviceapi.ServiceApiV3Adapter;
import com.branodex.android.data.net.serviceapi.v3.FavoriteApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_FavoriteApi$base_prdReleaseFactory implements Factory<FavoriteApi> {
  private final ApplicationModule module;

  private final Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider;

  public ApplicationModule_FavoriteApi$base_prdReleaseFactory(ApplicationModule module,
      Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider) {
    this.module = module;
    this.serviceApiV3AdapterProvider = serviceApiV3AdapterProvider;
  }

  @Override
  public FavoriteApi get() {
    // A fresh adapter request is made on each call; whether adapters are shared depends on the
    // adapter provider.
    return favoriteApi$base_prdRelease(module, serviceApiV3AdapterProvider.get());
  }

  public static ApplicationModule_FavoriteApi$base_prdReleaseFactory create(ApplicationModule module,
      Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider) {
    return new ApplicationModule_FavoriteApi$base_prdReleaseFactory(module, serviceApiV3AdapterProvider);
  }

  /**
   * Proxies {@link ApplicationModule#favoriteApi$base_prdRelease(ServiceApiV3Adapter)}.
   */
  public static FavoriteApi favoriteApi$base_prdRelease(ApplicationModule instance,
      ServiceApiV3Adapter serviceApiV3Adapter) {
    // Usable without a factory instance; a null FavoriteApi from the module throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.favoriteApi$base_prdRelease(serviceApiV3Adapter));
  }
}
