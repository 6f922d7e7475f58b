/*
 * Adapts FortuneRankingPresenter_Factory to the Factory interface, so callers pass only the four
 * runtime values and get back a presenter whose other dependencies come from the delegate's
 * providers.
 */
package com.branodex.android.feature.fortune_ranking;

import com.branodex.android.entity.log.Location;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import java.time.ZonedDateTime;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class Factory_Impl implements Factory {
  private final FortuneRankingPresenter_Factory delegateFactory;

  Factory_Impl(FortuneRankingPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FortuneRankingPresenter create(CoroutineScope scope, ZonedDateTime date,
      Location location, Location recommendLocation) {
    // Arguments pass through unchanged and in the same order, and each call builds a new
    // presenter.
    return delegateFactory.get(scope, date, location, recommendLocation);
  }

  public static Provider<Factory> create(FortuneRankingPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
