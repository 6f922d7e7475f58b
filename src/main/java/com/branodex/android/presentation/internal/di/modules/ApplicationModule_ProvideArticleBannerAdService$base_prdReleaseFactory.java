/*
 * Supplies an ArticleBannerAdService by passing a BranodexAdsAPIAdapter from its provider into the
 * module's matching provide method. get() fetches the adapter, then the static helper calls the
 * module and rejects a null result; nothing is fetched at construction.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.adapi.ArticleBannerAdService;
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
public final class ApplicationModule_ProvideArticleBannerAdService$base_prdReleaseFactory implements Factory<ArticleBannerAdService> {
  private final ApplicationModule module;

  /**
   * Read on every get() call, not when the factory is built.
   */
  private final Provider<BranodexAdsAPIAdapter> branodexAdsAPIAdapterProvider;

  public ApplicationModule_ProvideArticleBannerAdService$base_prdReleaseFactory(
      ApplicationModule module, Provider<BranodexAdsAPIAdapter> branodexAdsAPIAdapterProvider) {
    this.module = module;
    this.branodexAdsAPIAdapterProvider = branodexAdsAPIAdapterProvider;
  }

  @Override
  public ArticleBannerAdService get() {
    // The adapter is resolved before the module method runs, so a failing adapter provider stops
    // the call before any service exists.
    return provideArticleBannerAdService$base_prdRelease(module, branodexAdsAPIAdapterProvider.get());
  }

  public static ApplicationModule_ProvideArticleBannerAdService$base_prdReleaseFactory create(
      ApplicationModule module, Provider<BranodexAdsAPIAdapter> branodexAdsAPIAdapterProvider) {
    return new ApplicationModule_ProvideArticleBannerAdService$base_prdReleaseFactory(module, branodexAdsAPIAdapterProvider);
  }

  /**
   * Callable without a factory when the adapter is already in hand; a null from the module throws
   * NullPointerException rather than reaching the caller.
   */
  public static ArticleBannerAdService provideArticleBannerAdService$base_prdRelease(
      ApplicationModule instance, BranodexAdsAPIAdapter branodexAdsAPIAdapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideArticleBannerAdService$base_prdRelease(branodexAdsAPIAdapter));
  }
}
