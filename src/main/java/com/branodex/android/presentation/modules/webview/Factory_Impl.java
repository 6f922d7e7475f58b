/*
 * Adapts SimpleWebViewPresenter_Factory to the Factory interface. Callers pass only the initial
 * URL, and the delegate fills in the other dependencies.
 */
package com.branodex.android.presentation.modules.webview;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Factory_Impl implements Factory {
  private final SimpleWebViewPresenter_Factory delegateFactory;

  Factory_Impl(SimpleWebViewPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SimpleWebViewPresenter create(String initialUrl) {
    return delegateFactory.get(initialUrl);
  }

  // Wraps one new Factory_Impl in an InstanceFactory, so each get on the returned provider yields
  // that same object.
  public static Provider<Factory> create(SimpleWebViewPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
