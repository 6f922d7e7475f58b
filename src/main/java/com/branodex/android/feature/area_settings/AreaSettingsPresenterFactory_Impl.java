/*
 * Adapts the presenter factory to the AreaSettingsPresenterFactory interface: create passes the
 * caller's view scope through, and the factory fills in the other constructor arguments from its
 * providers.
 */
package com.branodex.android.feature.area_settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class AreaSettingsPresenterFactory_Impl implements AreaSettingsPresenterFactory {
  private final AreaSettingsPresenter_Factory factory;

  AreaSettingsPresenterFactory_Impl(AreaSettingsPresenter_Factory factory) {
    this.factory = factory;
  }

  @Override
  public AreaSettingsPresenter create(CoroutineScope viewScope) {
    return factory.get(viewScope);
  }

  /**
   * Wraps one adapter in a provider that returns that same instance on every get.
   */
  public static Provider<AreaSettingsPresenterFactory> create(AreaSettingsPresenter_Factory factory) {
    return InstanceFactory.create(new AreaSettingsPresenterFactory_Impl(factory));
  }
}
