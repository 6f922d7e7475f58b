/*
 * Adapts SimplifyTutorialPresenter_Factory to the Factory interface, so callers pass only a
 * CoroutineScope and the repositories come from the delegate's providers at creation time.
 */
package com.branodex.android.feature.tutorial_simplify;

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
  private final SimplifyTutorialPresenter_Factory delegateFactory;

  Factory_Impl(SimplifyTutorialPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SimplifyTutorialPresenter create(CoroutineScope scope) {
    return delegateFactory.get(scope);
  }

  // Wraps one adapter in a provider that always returns that same instance.
  public static Provider<Factory> create(
      SimplifyTutorialPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
