/*
 * Hands out the ArticleApi type from the v2 package, which ApplicationModule builds from a
 * ServiceApiV2Adapter obtained through a provider. get() resolves the adapter and the static
 * provide method calls the module, rejecting a null result.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.serviceapi.ServiceApiV2Adapter;
import com.branodex.android.data.net.serviceapi.v2.ArticleApi;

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
public final class ApplicationModule_ProvideArticleApi$base_prdReleaseFactory implements Factory<ArticleApi> {
  private final ApplicationModule module;

  // The same adapter type also feeds the v2 AppApi factory in this package, but each factory holds
  // its own provider reference.
  private final Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider;

  public ApplicationModule_ProvideArticleApi$base_prdReleaseFactory(ApplicationModule module,
      Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider) {
    this.module = module;
    this.serviceApiV2AdapterProvider = serviceApiV2AdapterProvider;
  }

  @Override
  public ArticleApi get() {
    // Each call looks up the adapter and calls the module again, with no caching here. Provider
    // failure stops the module from running.
    return provideArticleApi$base_prdRelease(module, serviceApiV2AdapterProvider.get());
  }

  // Does the same as the constructor; nothing is checked until get().
  public static ApplicationModule_ProvideArticleApi$base_prdReleaseFactory create(
      ApplicationModule module, Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider) {
    return new ApplicationModule_ProvideArticleApi$base_prdReleaseFactory(module, serviceApiV2AdapterProvider);
  }

  public static ArticleApi provideArticleApi$base_prdRelease(ApplicationModule instance,
      ServiceApiV2Adapter serviceApiV2Adapter) {
    // Throws NullPointerException if the module returns no ArticleApi.
    return Preconditions.checkNotNullFromProvides(instance.provideArticleApi$base_prdRelease(serviceApiV2Adapter));
  }
}
