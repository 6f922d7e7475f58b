/*
 * Adapts LoginPresenter_Factory to the Factory interface. create forwards the coroutine scope and
 * both OAuth strings to delegateFactory.get, which builds a new presenter on each call.
 */
package com.branodex.android.feature.login;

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
  private final LoginPresenter_Factory delegateFactory;

  Factory_Impl(LoginPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LoginPresenter create(CoroutineScope coroutineScope, String oauthToken,
      String oauthVerifier) {
    return delegateFactory.get(coroutineScope, oauthToken, oauthVerifier);
  }

  public static Provider<Factory> create(LoginPresenter_Factory delegateFactory) {
    // InstanceFactory hands back this one wrapper on every get().
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
