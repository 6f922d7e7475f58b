/*
 * Adapts InterestPresenter_Factory to this package's Factory interface, passing the caller's
 * coroutine scope through while the delegate supplies the repositories.
 */
package com.branodex.android.feature.tutorial_new.view.interest;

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
  private final InterestPresenter_Factory delegateFactory;

  Factory_Impl(InterestPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public InterestPresenter create(CoroutineScope viewModelScope) {
    return delegateFactory.get(viewModelScope);
  }

  public static Provider<Factory> create(InterestPresenter_Factory delegateFactory) {
    // InstanceFactory makes the returned provider hand back this one wrapper every time.
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
