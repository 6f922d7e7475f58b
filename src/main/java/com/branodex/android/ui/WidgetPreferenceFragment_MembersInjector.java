/*
 * Fills the two repository fields of WidgetPreferenceFragment from Dagger providers. injectMembers
 * asks each provider for an instance on every call and assigns it directly to the fragment's
 * package-visible fields, weather repository first and then the preference repository. The static
 * inject methods set one field each and can be called without an instance of this class. The
 * fields must be filled before the fragment uses them, which its onCreate does through the
 * application component.
 */
package com.branodex.android.ui;

import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.WeatherNewsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetPreferenceFragment_MembersInjector implements MembersInjector<WidgetPreferenceFragment> {
  private final Provider<WeatherNewsRepository> weatherNewsRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  /**
   * Keeps the providers as given. Nothing is fetched from them until injectMembers runs.
   */
  public WidgetPreferenceFragment_MembersInjector(
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.weatherNewsRepositoryProvider = weatherNewsRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  /**
   * Factory that returns a new injector wrapping the same two providers.
   */
  public static MembersInjector<WidgetPreferenceFragment> create(
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new WidgetPreferenceFragment_MembersInjector(
        weatherNewsRepositoryProvider, preferenceRepositoryProvider);
  }

  /**
   * Calls get() on each provider once per injection. Whether that gives a shared or a fresh
   * instance depends on the provider's scope.
   */
  @Override
  public void injectMembers(WidgetPreferenceFragment instance) {
    injectWeatherNewsRepository(instance, weatherNewsRepositoryProvider.get());
    injectPreferenceRepository(instance, preferenceRepositoryProvider.get());
  }

  /**
   * Writes the field directly. No null check is made, so a null argument leaves the fragment
   * holding null.
   */
  public static void injectWeatherNewsRepository(
      WidgetPreferenceFragment instance,
      WeatherNewsRepository weatherNewsRepository) {
    instance.weatherNewsRepository = weatherNewsRepository;
  }

  public static void injectPreferenceRepository(
      WidgetPreferenceFragment instance,
      PreferenceRepository preferenceRepository) {
    instance.preferenceRepository = preferenceRepository;
  }
}
