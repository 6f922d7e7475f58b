/*
 * Adapts the presenter factory to the Factory interface. create(scope) forwards the scope to
 * AudioTopPresenter_Factory.get, and the static create wraps one instance in a provider that
 * always returns it.
 */
package com.branodex.android.feature.audio_top;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class Factory_Impl implements Factory {
  private final AudioTopPresenter_Factory delegateFactory;

  Factory_Impl(AudioTopPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AudioTopPresenter create(CoroutineScope scope) {
    return delegateFactory.get(scope);
  }

  public static Provider<Factory> create(AudioTopPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
