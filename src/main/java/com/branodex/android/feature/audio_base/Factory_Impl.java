/*
 * Implements the package's Factory interface by forwarding create(scope) to an
 * AudioBasePresenter_Factory, which adds the injected dependencies. The static create method wraps
 * one instance in an InstanceFactory so the component can hand it out as a Provider.
 */
package com.branodex.android.feature.audio_base;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class Factory_Impl implements Factory {
  private final AudioBasePresenter_Factory delegateFactory;

  Factory_Impl(AudioBasePresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AudioBasePresenter create(CoroutineScope scope) {
    return delegateFactory.get(scope);
  }

  public static Provider<Factory> create(AudioBasePresenter_Factory delegateFactory) {
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
