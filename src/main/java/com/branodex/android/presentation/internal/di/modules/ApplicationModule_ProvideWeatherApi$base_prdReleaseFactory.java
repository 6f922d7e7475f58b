/*
 * Supplies WeatherApi by having ApplicationModule build it from a ServiceApiV3Adapter. get()
 * fetches the adapter from its provider at call time and routes through the static helper, which
 * invokes the module method and refuses a null result.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.serviceapi.ServiceApiV3Adapter;
import com.branodex.android.data.net.serviceapi.v3.WeatherApi;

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
public final class ApplicationModule_ProvideWeatherApi$base_prdReleaseFactory implements Factory<WeatherApi> {
  // The module whose provide method does the building; the same instance is reused for every
  // get().
  private final ApplicationModule module;

  private final Provider<ServiceApiV3Adapter> adapterProvider;

  public ApplicationModule_ProvideWeatherApi$base_prdReleaseFactory(ApplicationModule module,
      Provider<ServiceApiV3Adapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public WeatherApi get() {
    return provideWeatherApi$base_prdRelease(module, adapterProvider.get());
  }

  public static ApplicationModule_ProvideWeatherApi$base_prdReleaseFactory create(
      ApplicationModule module, Provider<ServiceApiV3Adapter> adapterProvider) {
    return new ApplicationModule_ProvideWeatherApi$base_prdReleaseFactory(module, adapterProvider);
  }

  // Throws if ApplicationModule returns null, so a WeatherApi handed out by this factory is never
  // null.
  public static WeatherApi provideWeatherApi$base_prdRelease(ApplicationModule instance,
      ServiceApiV3Adapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideWeatherApi$base_prdRelease(adapter));
  }
}
