/*
 * Adapts RewardListPresenter_Factory to the Factory interface. create forwards the caller's
 * coroutine scope, and the static create wraps one adapter in a provider that returns that same
 * adapter on every get.
 */
package com.branodex.android.feature.rewards;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Factory_Impl implements Factory {
  private final RewardListPresenter_Factory delegateFactory;

  Factory_Impl(RewardListPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RewardListPresenter create(
      CoroutineScope lifecycleScope) {
    return delegateFactory.get(lifecycleScope);
  }

  public static Provider<Factory> create(RewardListPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
