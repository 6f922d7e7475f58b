/*
 * Supplies a BidApi: get() asks its provider for a BranodexAdsAPIAdapter and passes it to the
 * module's provide method via a static helper that throws on a null result. The factory stores
 * only the module and provider, and does no work until get().
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.adapi.BidApi;
import com.branodex.android.data.net.adapi.BranodexAdsAPIAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * BidApi and BidV1Api both take the same BranodexAdsAPIAdapter type, but each factory asks its own
 * provider for it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideBidApi$base_prdReleaseFactory implements Factory<BidApi> {
  private final ApplicationModule module;

  /**
   * Resolved fresh each time get() runs.
   */
  private final Provider<BranodexAdsAPIAdapter> branodexAdsAPIAdapterProvider;

  public ApplicationModule_ProvideBidApi$base_prdReleaseFactory(ApplicationModule module,
      Provider<BranodexAdsAPIAdapter> branodexAdsAPIAdapterProvider) {
    this.module = module;
    this.branodexAdsAPIAdapterProvider = branodexAdsAPIAdapterProvider;
  }

  @Override
  public BidApi get() {
    // Adapter lookup precedes the module call; no BidApi is kept after returning.
    return provideBidApi$base_prdRelease(module, branodexAdsAPIAdapterProvider.get());
  }

  /**
   * Only wraps the two arguments in a new factory; no lookup happens yet.
   */
  public static ApplicationModule_ProvideBidApi$base_prdReleaseFactory create(
      ApplicationModule module, Provider<BranodexAdsAPIAdapter> branodexAdsAPIAdapterProvider) {
    return new ApplicationModule_ProvideBidApi$base_prdReleaseFactory(module, branodexAdsAPIAdapterProvider);
  }

  /**
   * Static so the module call can be made without a factory; NullPointerException if the module
   * returns null.
   */
  public static BidApi provideBidApi$base_prdRelease(ApplicationModule instance,
      BranodexAdsAPIAdapter branodexAdsAPIAdapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideBidApi$base_prdRelease(branodexAdsAPIAdapter));
  }
}
