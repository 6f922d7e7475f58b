/*
 * Adapts the presenter factory to the Factory interface, so that each create call builds a new
 * MenuListPresenter bound to the given CoroutineScope.
 */
package com.branodex.android.feature.menulist;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class Factory_Impl implements Factory {
  private final MenuListPresenter_Factory delegateFactory;

  Factory_Impl(MenuListPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MenuListPresenter create(CoroutineScope coroutineScope) {
    return delegateFactory.get(coroutineScope);
  }

  /**
   * Wraps one Factory_Impl in a Provider that returns that same instance every time.
   */
  public static Provider<Factory> create(MenuListPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
