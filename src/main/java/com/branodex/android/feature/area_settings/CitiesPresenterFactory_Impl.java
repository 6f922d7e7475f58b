/*
 * Implements CitiesPresenterFactory by passing the caller's view scope, region and prefecture ids
 * and current city name straight to CitiesPresenter_Factory, which adds the injected dependencies.
 */
package com.branodex.android.feature.area_settings;

import com.branodex.android.feature.area_settings.cities.CitiesPresenter;
import com.branodex.android.feature.area_settings.cities.CitiesPresenter_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class CitiesPresenterFactory_Impl implements CitiesPresenterFactory {
  private final CitiesPresenter_Factory factory;

  CitiesPresenterFactory_Impl(CitiesPresenter_Factory factory) {
    this.factory = factory;
  }

  @Override
  public CitiesPresenter create(CoroutineScope viewScope, long regionId, long prefectureId,
      String currentCity) {
    return factory.get(viewScope, regionId, prefectureId, currentCity);
  }

  /**
   * The returned provider yields this single adapter on every get, so every lookup shares one
   * underlying CitiesPresenter_Factory.
   */
  public static Provider<CitiesPresenterFactory> create(CitiesPresenter_Factory factory) {
    return InstanceFactory.create(new CitiesPresenterFactory_Impl(factory));
  }
}
