/*
 * Adapts FortuneTopPresenter_Factory to the Factory interface: create(scope) forwards to the
 * delegate's get(scope), which pulls dependencies from its providers and pairs them with the
 * caller's CoroutineScope.
 */
package com.branodex.android.feature.fortune_top;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class Factory_Impl implements Factory {
  private final FortuneTopPresenter_Factory delegateFactory;

  Factory_Impl(FortuneTopPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FortuneTopPresenter create(CoroutineScope scope) {
    return delegateFactory.get(scope);
  }

  public static Provider<Factory> create(FortuneTopPresenter_Factory delegateFactory) {
    // Wraps one adapter instance, so the returned Provider always yields that same Factory.
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
