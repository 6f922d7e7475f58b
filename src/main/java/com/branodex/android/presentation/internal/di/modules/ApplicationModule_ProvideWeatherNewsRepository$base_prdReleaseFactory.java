/*
 * Binds WeatherNewsRepository by passing a WeatherNewsDataRepository, taken from its provider
 * during get(), into ApplicationModule's provide method. The static helper makes that module call
 * and rejects a null return. get() supplies it with the stored module and the freshly resolved
 * data repository.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.WeatherNewsDataRepository;
import com.branodex.android.domain.repository.WeatherNewsRepository;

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
public final class ApplicationModule_ProvideWeatherNewsRepository$base_prdReleaseFactory implements Factory<WeatherNewsRepository> {
  private final ApplicationModule module;

  private final Provider<WeatherNewsDataRepository> repositoryProvider;

  public ApplicationModule_ProvideWeatherNewsRepository$base_prdReleaseFactory(
      ApplicationModule module, Provider<WeatherNewsDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WeatherNewsRepository get() {
    // repositoryProvider.get() runs before the module call, so a failure to resolve the data
    // repository surfaces here before the module is touched.
    return provideWeatherNewsRepository$base_prdRelease(module, repositoryProvider.get());
  }

  public static ApplicationModule_ProvideWeatherNewsRepository$base_prdReleaseFactory create(
      ApplicationModule module, Provider<WeatherNewsDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideWeatherNewsRepository$base_prdReleaseFactory(module, repositoryProvider);
  }

  public static WeatherNewsRepository provideWeatherNewsRepository$base_prdRelease(
      ApplicationModule instance, WeatherNewsDataRepository repository) {
    // A null from the module method becomes an exception at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideWeatherNewsRepository$base_prdRelease(repository));
  }
}
