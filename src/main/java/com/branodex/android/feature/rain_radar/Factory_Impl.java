/*
 * Implements Factory by forwarding create to the presenter factory, which adds the injected
 * dependencies while the caller supplies the coroutine scope and coordinates.
 */
package com.branodex.android.feature.rain_radar;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class Factory_Impl implements Factory {
  private final RainRadarPresenter_Factory delegateFactory;

  Factory_Impl(RainRadarPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RainRadarPresenter create(CoroutineScope scope, float latitude, float longitude) {
    // Every call yields a new presenter.
    return delegateFactory.get(scope, latitude, longitude);
  }

  public static Provider<Factory> create(RainRadarPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
