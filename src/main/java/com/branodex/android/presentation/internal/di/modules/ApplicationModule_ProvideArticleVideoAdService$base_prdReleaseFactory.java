/*
 * Supplies an ArticleVideoAdService: get() takes a BranodexAdsAPIAdapter from its provider, and
 * the static helper passes it to the module's provide method and checks the result for null. The
 * constructor and create() only store their arguments, so no adapter is requested until get() is
 * called.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.adapi.ArticleVideoAdService;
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
public final class ApplicationModule_ProvideArticleVideoAdService$base_prdReleaseFactory implements Factory<ArticleVideoAdService> {
  private final ApplicationModule module;

  /**
   * A provider rather than a plain adapter, so the adapter is looked up at get() time.
   */
  private final Provider<BranodexAdsAPIAdapter> branodexAdsAPIAdapterProvider;

  public ApplicationModule_ProvideArticleVideoAdService$base_prdReleaseFactory(
      ApplicationModule module, Provider<BranodexAdsAPIAdapter> branodexAdsAPIAdapterProvider) {
    this.module = module;
    this.branodexAdsAPIAdapterProvider = branodexAdsAPIAdapterProvider;
  }

  @Override
  public ArticleVideoAdService get() {
    // Adapter lookup happens before the module call, in that order, on each call.
    return provideArticleVideoAdService$base_prdRelease(module, branodexAdsAPIAdapterProvider.get());
  }

  public static ApplicationModule_ProvideArticleVideoAdService$base_prdReleaseFactory create(
      ApplicationModule module, Provider<BranodexAdsAPIAdapter> branodexAdsAPIAdapterProvider) {
    return new ApplicationModule_ProvideArticleVideoAdService$base_prdReleaseFactory(module, branodexAdsAPIAdapterProvider);
  }

  /**
   * Fails with NullPointerException when the module returns null, so callers receive a non-null
   * service or an exception.
   */
  public static ArticleVideoAdService provideArticleVideoAdService$base_prdRelease(
      ApplicationModule instance, BranodexAdsAPIAdapter branodexAdsAPIAdapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideArticleVideoAdService$base_prdRelease(branodexAdsAPIAdapter));
  }
}
