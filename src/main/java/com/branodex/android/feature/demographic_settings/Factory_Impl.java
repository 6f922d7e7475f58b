/*
 * Adapts DemographicSettingsPresenter_Factory to the Factory interface, passing each caller's
 * CoroutineScope through to get. The static create wraps a single instance in a Provider for the
 * component.
 */
package com.branodex.android.feature.demographic_settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class Factory_Impl implements Factory {
  private final DemographicSettingsPresenter_Factory delegateFactory;

  Factory_Impl(DemographicSettingsPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DemographicSettingsPresenter create(CoroutineScope scope) {
    return delegateFactory.get(scope);
  }

  public static Provider<Factory> create(
      DemographicSettingsPresenter_Factory delegateFactory) {
    // The Provider returns this same Factory_Impl every time it is asked.
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
