/*
 * Implements PrefecturesPresenterFactory by passing the caller's view scope and region id to
 * PrefecturesPresenter_Factory, which supplies the presenter's remaining injected dependencies.
 */
package com.branodex.android.feature.area_settings;

import com.branodex.android.feature.area_settings.prefectures.PrefecturesPresenter;
import com.branodex.android.feature.area_settings.prefectures.PrefecturesPresenter_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class PrefecturesPresenterFactory_Impl implements PrefecturesPresenterFactory {
  private final PrefecturesPresenter_Factory factory;

  PrefecturesPresenterFactory_Impl(PrefecturesPresenter_Factory factory) {
    this.factory = factory;
  }

  @Override
  public PrefecturesPresenter create(CoroutineScope viewScope, long regionId) {
    return factory.get(viewScope, regionId);
  }

  /**
   * Wrapped in a provider that returns this one adapter on every get, so repeated component
   * lookups share it.
   */
  public static Provider<PrefecturesPresenterFactory> create(PrefecturesPresenter_Factory factory) {
    return InstanceFactory.create(new PrefecturesPresenterFactory_Impl(factory));
  }
}
