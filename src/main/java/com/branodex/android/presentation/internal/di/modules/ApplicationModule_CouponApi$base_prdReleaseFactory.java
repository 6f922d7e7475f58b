/*
 * Provides the singleton-scoped CouponApi by passing a ServiceApiV3Adapter to ApplicationModule's
 * couponApi$base_prdRelease method. get() resolves the adapter from its provider, and the static
 * method of the same name calls the module and throws NullPointerException on a null result. The
 * Singleton scope is recorded as metadata only, and the class itself keeps no CouponApi.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.serviceapi.ServiceApiV3Adapter;
import com.branodex.android.data.net.serviceapi.v3.CouponApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_CouponApi$base_prdReleaseFactory implements Factory<CouponApi> {
  private final ApplicationModule module;

  private final Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider;

  public ApplicationModule_CouponApi$base_prdReleaseFactory(ApplicationModule module,
      Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider) {
    this.module = module;
    this.serviceApiV3AdapterProvider = serviceApiV3AdapterProvider;
  }

  @Override
  public CouponApi get() {
    // The adapter is fetched on every call; this factory adds no caching of either the adapter or
    // the API.
    return couponApi$base_prdRelease(module, serviceApiV3AdapterProvider.get());
  }

  public static ApplicationModule_CouponApi$base_prdReleaseFactory create(ApplicationModule module,
      Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider) {
    return new ApplicationModule_CouponApi$base_prdReleaseFactory(module, serviceApiV3AdapterProvider);
  }

  /**
   * Proxies {@link ApplicationModule#couponApi$base_prdRelease(ServiceApiV3Adapter)}.
   */
  public static CouponApi couponApi$base_prdRelease(ApplicationModule instance,
      ServiceApiV3Adapter serviceApiV3Adapter) {
    return Preconditions.checkNotNullFromProvides(instance.couponApi$base_prdRelease(serviceApiV3Adapter));
  }
}
