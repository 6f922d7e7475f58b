/*
 * Adapts TutorialPresenter_Factory to the Factory interface. create passes the caller's
 * CoroutineScope to the delegate, which adds the repositories, so each call yields a new
 * TutorialPresenter.
 */
package com.branodex.android.feature.tutorial_new;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class Factory_Impl implements Factory {
  private final TutorialPresenter_Factory delegateFactory;

  Factory_Impl(TutorialPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TutorialPresenter create(CoroutineScope coroutineScope) {
    return delegateFactory.get(coroutineScope);
  }

  public static Provider<Factory> create(TutorialPresenter_Factory delegateFactory) {
    // InstanceFactory hands back this one Factory_Impl on every get().
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
