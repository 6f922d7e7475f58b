/*
 * Hands out the AppApi type from the v3 package, which is distinct from the v2 AppApi that shares
 * its simple name. ApplicationModule builds it from a ServiceApiV3Adapter drawn from a provider on
 * each get(), and a null result is rejected.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.serviceapi.ServiceApiV3Adapter;
import com.branodex.android.data.net.serviceapi.v3.AppApi;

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
public final class ApplicationModule_ProvideAppApiV3KtJson$base_prdReleaseFactory implements Factory<AppApi> {
  private final ApplicationModule module;

  // The same adapter type also feeds the AreaApi and v3 ArticleApi factories in this package. Each
  // of those factories holds its own provider reference.
  private final Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider;

  public ApplicationModule_ProvideAppApiV3KtJson$base_prdReleaseFactory(ApplicationModule module,
      Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider) {
    this.module = module;
    this.serviceApiV3AdapterProvider = serviceApiV3AdapterProvider;
  }

  @Override
  public AppApi get() {
    // Every call resolves the adapter and invokes the module again. Two get() calls return
    // whatever the module returns each time, which may be distinct objects.
    return provideAppApiV3KtJson$base_prdRelease(module, serviceApiV3AdapterProvider.get());
  }

  public static ApplicationModule_ProvideAppApiV3KtJson$base_prdReleaseFactory create(
      ApplicationModule module, Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider) {
    return new ApplicationModule_ProvideAppApiV3KtJson$base_prdReleaseFactory(module, serviceApiV3AdapterProvider);
  }

  public static AppApi provideAppApiV3KtJson$base_prdRelease(ApplicationModule instance,
      ServiceApiV3Adapter serviceApiV3Adapter) {
    // Static so it can be called with an explicit module and adapter, without a factory object. It
    // throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppApiV3KtJson$base_prdRelease(serviceApiV3Adapter));
  }
}
