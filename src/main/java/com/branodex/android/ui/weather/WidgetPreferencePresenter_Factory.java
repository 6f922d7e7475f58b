/*
 * Creates WidgetPreferencePresenter instances for Dagger from a weather news repository provider
 * and a preference repository provider. get() resolves both providers and forwards the values to
 * newInstance, which calls the presenter constructor. create is a static alternative to the
 * constructor. DaggerWidgetPreferenceComponent builds the same presenter directly, using the two
 * repositories taken from the application component.
 */
package com.branodex.android.ui.weather;

import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.WeatherNewsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WidgetPreferencePresenter_Factory implements Factory<WidgetPreferencePresenter> {
  private final Provider<WeatherNewsRepository> weatherNewsRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public WidgetPreferencePresenter_Factory(
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.weatherNewsRepositoryProvider = weatherNewsRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public WidgetPreferencePresenter get() {
    // Resolves both providers again on every call, weather news first, so this factory caches
    // nothing between calls.
    return newInstance(weatherNewsRepositoryProvider.get(), preferenceRepositoryProvider.get());
  }

  public static WidgetPreferencePresenter_Factory create(
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new WidgetPreferencePresenter_Factory(weatherNewsRepositoryProvider, preferenceRepositoryProvider);
  }

  public static WidgetPreferencePresenter newInstance(
      WeatherNewsRepository weatherNewsRepository, PreferenceRepository preferenceRepository) {
    return new WidgetPreferencePresenter(weatherNewsRepository, preferenceRepository);
  }
}
