/*
 * Adapts AgePresenter_Factory to the Factory interface. The instance create method forwards the
 * caller's CoroutineScope to the delegate, which adds the repositories. The static create wraps
 * one Factory_Impl in a Provider that returns that object every time.
 */
package com.branodex.android.feature.tutorial_new.view.age;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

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
  private final AgePresenter_Factory delegateFactory;

  Factory_Impl(AgePresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AgePresenter create(CoroutineScope coroutineScope) {
    return delegateFactory.get(coroutineScope);
  }

  public static Provider<Factory> create(AgePresenter_Factory delegateFactory) {
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
