/*
 * Supplies a BidV1Api from a BranodexAdsAPIAdapter: get() takes the adapter from its provider and
 * the static helper passes it to the module's provide method, rejecting a null result. Nothing is
 * fetched until get() is called.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.adapi.BidV1Api;
import com.branodex.android.data.net.adapi.BranodexAdsAPIAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideBidV1Api$base_prdReleaseFactory implements Factory<BidV1Api> {
  private final ApplicationModule module;

  /**
   * Asked for the adapter on every get() call.
   */
  private final Provider<BranodexAdsAPIAdapter> branodexAdsAPIAdapterProvider;

  public ApplicationModule_ProvideBidV1Api$base_prdReleaseFactory(ApplicationModule module,
      Provider<BranodexAdsAPIAdapter> branodexAdsAPIAdapterProvider) {
    this.module = module;
    this.branodexAdsAPIAdapterProvider = branodexAdsAPIAdapterProvider;
  }

  @Override
  public BidV1Api get() {
    // Repeated calls repeat both the lookup and the module call; the factory caches nothing.
    return provideBidV1Api$base_prdRelease(module, branodexAdsAPIAdapterProvider.get());
  }

  /**
   * Only stores the arguments in a new factory.
   */
  public static ApplicationModule_ProvideBidV1Api$base_prdReleaseFactory create(
      ApplicationModule module, Provider<BranodexAdsAPIAdapter> branodexAdsAPIAdapterProvider) {
    return new ApplicationModule_ProvideBidV1Api$base_prdReleaseFactory(module, branodexAdsAPIAdapterProvider);
  }

  /**
   * A null BidV1Api from the module throws NullPointerException here.
   */
  public static BidV1Api provideBidV1Api$base_prdRelease(ApplicationModule instance,
      BranodexAdsAPIAdapter branodexAdsAPIAdapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideBidV1Api$base_prdRelease(branodexAdsAPIAdapter));
  }
}
