/*
 * Hands out the AppApi type from the v2 package, which ApplicationModule builds from a
 * ServiceApiV2Adapter obtained through a provider. The instance get() and the static provide
 * method split the work: the first resolves the adapter, the second calls the module and rejects
 * null.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.serviceapi.ServiceApiV2Adapter;
import com.branodex.android.data.net.serviceapi.v2.AppApi;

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
public final class ApplicationModule_ProvideAppApi$base_prdReleaseFactory implements Factory<AppApi> {
  private final ApplicationModule module;

  // The adapter comes from a Provider, so no adapter is requested until get() runs.
  private final Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider;

  public ApplicationModule_ProvideAppApi$base_prdReleaseFactory(ApplicationModule module,
      Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider) {
    this.module = module;
    this.serviceApiV2AdapterProvider = serviceApiV2AdapterProvider;
  }

  @Override
  public AppApi get() {
    return provideAppApi$base_prdRelease(module, serviceApiV2AdapterProvider.get());
  }

  // Does the same as the constructor. No argument is checked here, so a null module or provider
  // only fails, with NullPointerException, once get() is called.
  public static ApplicationModule_ProvideAppApi$base_prdReleaseFactory create(
      ApplicationModule module, Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider) {
    return new ApplicationModule_ProvideAppApi$base_prdReleaseFactory(module, serviceApiV2AdapterProvider);
  }

  public static AppApi provideAppApi$base_prdRelease(ApplicationModule instance,
      ServiceApiV2Adapter serviceApiV2Adapter) {
    // A null result from the module raises NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideAppApi$base_prdRelease(serviceApiV2Adapter));
  }
}
