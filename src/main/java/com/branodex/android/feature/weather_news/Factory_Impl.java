/*
 * Adapts WeatherNewsPresenter_Factory to the Factory interface: create passes the scope and both
 * locations to the delegate unchanged, and the delegate adds the injected dependencies. The static
 * create wraps one instance in InstanceFactory, so every get returns that instance.
 */
package com.branodex.android.feature.weather_news;

import com.branodex.android.entity.log.Location;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class Factory_Impl implements Factory {
  private final WeatherNewsPresenter_Factory delegateFactory;

  Factory_Impl(WeatherNewsPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WeatherNewsPresenter create(CoroutineScope scope, Location nextLocation,
      Location sentLocation) {
    return delegateFactory.get(scope, nextLocation, sentLocation);
  }

  public static Provider<Factory> create(
      WeatherNewsPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
