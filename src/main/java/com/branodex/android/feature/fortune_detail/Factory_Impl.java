/*
 * Implements Factory for the fortune detail presenter. create forwards its five call-time
 * arguments to FortuneDetailPresenter_Factory.get, which adds the injected dependencies. The
 * static create wraps one instance in InstanceFactory, so the component always hands out the same
 * Factory.
 */
package com.branodex.android.feature.fortune_detail;

import com.branodex.android.entity.HoroscopeData;
import com.branodex.android.entity.log.Location;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import java.time.ZonedDateTime;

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
  private final FortuneDetailPresenter_Factory delegateFactory;

  Factory_Impl(FortuneDetailPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  // The parameter named valueOf is passed as get's date argument. The two Location arguments share
  // a type, so swapping them here would still compile but give the presenter the wrong location.
  @Override
  public FortuneDetailPresenter create(CoroutineScope scope,
      HoroscopeData.Horoscope.Constellation constellation, ZonedDateTime valueOf, Location location,
      Location lastValidLoc) {
    return delegateFactory.get(scope, constellation, valueOf, location, lastValidLoc);
  }

  public static Provider<Factory> create(FortuneDetailPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
