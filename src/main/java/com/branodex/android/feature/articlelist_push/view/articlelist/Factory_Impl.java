/*
 * Adapts PushedArticleListPresenter_Factory to the Factory interface: create(scope) forwards the
 * scope to the delegate's get, giving a new presenter on each call. The static create wraps one
 * instance in an InstanceFactory, so every lookup returns that instance.
 */
package com.branodex.android.feature.articlelist_push.view.articlelist;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class Factory_Impl implements Factory {
  private final PushedArticleListPresenter_Factory delegateFactory;

  Factory_Impl(PushedArticleListPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PushedArticleListPresenter create(CoroutineScope scope) {
    return delegateFactory.get(scope);
  }

  public static Provider<Factory> create(PushedArticleListPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
