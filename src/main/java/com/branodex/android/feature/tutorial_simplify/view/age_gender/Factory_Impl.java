/*
 * Adapts AgeGenderPresenter_Factory to the Factory interface. create forwards the CoroutineScope
 * to the delegate's get, and the static create wraps one instance in a Provider that always hands
 * back that same object.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender;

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
  private final AgeGenderPresenter_Factory delegateFactory;

  Factory_Impl(AgeGenderPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AgeGenderPresenter create(CoroutineScope uiScope) {
    return delegateFactory.get(uiScope);
  }

  public static Provider<Factory> create(AgeGenderPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
