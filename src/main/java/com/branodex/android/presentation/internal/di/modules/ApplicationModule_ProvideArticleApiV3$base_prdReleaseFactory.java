/*
 * Hands out the ArticleApi type from the v3 package, which is distinct from the v2 ArticleApi
 * sharing its simple name. ApplicationModule builds it from a ServiceApiV3Adapter resolved through
 * a provider on each get(), and a null result is rejected.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.serviceapi.ServiceApiV3Adapter;
import com.branodex.android.data.net.serviceapi.v3.ArticleApi;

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
public final class ApplicationModule_ProvideArticleApiV3$base_prdReleaseFactory implements Factory<ArticleApi> {
  private final ApplicationModule module;

  // Kept as a Provider, so no adapter is requested when the factory is constructed.
  private final Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider;

  public ApplicationModule_ProvideArticleApiV3$base_prdReleaseFactory(ApplicationModule module,
      Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider) {
    this.module = module;
    this.serviceApiV3AdapterProvider = serviceApiV3AdapterProvider;
  }

  @Override
  public ArticleApi get() {
    // Adapter first, then the module. If the adapter cannot be resolved, the module is not called,
    // and nothing is cached between calls.
    return provideArticleApiV3$base_prdRelease(module, serviceApiV3AdapterProvider.get());
  }

  // Equivalent to the constructor. A null module or provider passes through here and only fails,
  // with NullPointerException, inside get().
  public static ApplicationModule_ProvideArticleApiV3$base_prdReleaseFactory create(
      ApplicationModule module, Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider) {
    return new ApplicationModule_ProvideArticleApiV3$base_prdReleaseFactory(module, serviceApiV3AdapterProvider);
  }

  public static ArticleApi provideArticleApiV3$base_prdRelease(ApplicationModule instance,
      ServiceApiV3Adapter serviceApiV3Adapter) {
    // A null result from the module becomes a NullPointerException; otherwise the module's
    // ArticleApi is returned unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideArticleApiV3$base_prdRelease(serviceApiV3Adapter));
  }
}
