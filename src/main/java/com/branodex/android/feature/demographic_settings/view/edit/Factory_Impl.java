/*
 * Adapts DemographicEditPresenter_Factory to the Factory interface. create(scope) forwards to the
 * delegate's get(scope). The static create wraps one Factory_Impl in an InstanceFactory provider
 * that returns that same object on every get().
 */
package com.branodex.android.feature.demographic_settings.view.edit;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class Factory_Impl implements Factory {
  private final DemographicEditPresenter_Factory delegateFactory;

  Factory_Impl(DemographicEditPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DemographicEditPresenter create(CoroutineScope scope) {
    return delegateFactory.get(scope);
  }

  // Builds one adapter per call; the component calls it once and keeps the resulting provider.
  public static Provider<Factory> create(DemographicEditPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
