/*
 * Adapts MorningPresenter_Factory to the Factory interface. Its create method passes the four
 * per-presenter values straight to the delegate's get, which adds the injected dependencies and
 * returns a new MorningPresenter on each call.
 */
package com.branodex.android.feature.morning;

import com.branodex.android.entity.log.Location;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class Factory_Impl implements Factory {
  private final MorningPresenter_Factory delegateFactory;

  Factory_Impl(MorningPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MorningPresenter create(CoroutineScope scope, String dateString, Location marginLocation,
      Location sponsoredWeatherLocation) {
    return delegateFactory.get(scope, dateString, marginLocation, sponsoredWeatherLocation);
  }

  /**
   * Wraps a single instance in an InstanceFactory, so every get returns this same adapter.
   */
  public static Provider<Factory> create(MorningPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
