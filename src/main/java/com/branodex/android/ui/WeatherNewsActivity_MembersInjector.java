/*
 * Fills the single weatherNewsRepository field of a WeatherNewsActivity through Dagger's
 * MembersInjector interface. The provider is stored at construction, and injectMembers calls its
 * get() once per instance and assigns the result through the static setter. The activity field
 * must stay non-private for that assignment.
 */
package com.branodex.android.ui;

import com.branodex.android.domain.repository.WeatherNewsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherNewsActivity_MembersInjector implements MembersInjector<WeatherNewsActivity> {
  private final Provider<WeatherNewsRepository> weatherNewsRepositoryProvider;

  public WeatherNewsActivity_MembersInjector(
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider) {
    this.weatherNewsRepositoryProvider = weatherNewsRepositoryProvider;
  }

  public static MembersInjector<WeatherNewsActivity> create(
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider) {
    return new WeatherNewsActivity_MembersInjector(weatherNewsRepositoryProvider);
  }

  @Override
  public void injectMembers(WeatherNewsActivity instance) {
    injectWeatherNewsRepository(instance, weatherNewsRepositoryProvider.get());
  }

  /**
   * A plain assignment that accepts null and can be called without an injector instance.
   */
  public static void injectWeatherNewsRepository(WeatherNewsActivity instance,
      WeatherNewsRepository weatherNewsRepository) {
    instance.weatherNewsRepository = weatherNewsRepository;
  }
}
