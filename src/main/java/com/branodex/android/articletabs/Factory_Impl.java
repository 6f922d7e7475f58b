/*
 * Adapts ArticleTabsPresenter_Factory to the Factory interface, so callers pass only the
 * CoroutineScope and the onboarding flag. create forwards both unchanged, and the delegate
 * supplies every injected dependency.
 */
package com.branodex.android.articletabs;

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
  private final ArticleTabsPresenter_Factory delegateFactory;

  Factory_Impl(ArticleTabsPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ArticleTabsPresenter create(CoroutineScope _scope,
      boolean _isOnBoarding) {
    return delegateFactory.get(_scope, _isOnBoarding);
  }

  public static Provider<Factory> create(ArticleTabsPresenter_Factory delegateFactory
      ) {
    // The adapter is wrapped as a fixed instance, so the returned provider yields this one object
    // on every get.
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
