/*
 * Produces WeatherNewsApi from a ServiceApiV2WeatherNewsAdapter through ApplicationModule's
 * provide method. The adapter provider is consulted only inside get(). The result passes through
 * the static helper's null check before it is returned.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.serviceapi.ServiceApiV2WeatherNewsAdapter;
import com.branodex.android.data.net.serviceapi.v2.WeatherNewsApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope here is metadata only; get() keeps no cache and calls the module each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideWeatherNewsApi$base_prdReleaseFactory implements Factory<WeatherNewsApi> {
  private final ApplicationModule module;

  // Kept as a provider so the adapter is resolved on each get() rather than when create() builds
  // this factory.
  private final Provider<ServiceApiV2WeatherNewsAdapter> adapterProvider;

  public ApplicationModule_ProvideWeatherNewsApi$base_prdReleaseFactory(ApplicationModule module,
      Provider<ServiceApiV2WeatherNewsAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public WeatherNewsApi get() {
    return provideWeatherNewsApi$base_prdRelease(module, adapterProvider.get());
  }

  public static ApplicationModule_ProvideWeatherNewsApi$base_prdReleaseFactory create(
      ApplicationModule module, Provider<ServiceApiV2WeatherNewsAdapter> adapterProvider) {
    return new ApplicationModule_ProvideWeatherNewsApi$base_prdReleaseFactory(module, adapterProvider);
  }

  public static WeatherNewsApi provideWeatherNewsApi$base_prdRelease(ApplicationModule instance,
      ServiceApiV2WeatherNewsAdapter adapter) {
    // A null from the module method triggers an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideWeatherNewsApi$base_prdRelease(adapter));
  }
}
