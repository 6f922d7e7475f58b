/*
 * Adapts GenderPresenter_Factory to the Factory interface. The instance create method passes the
 * caller's CoroutineScope and Gender straight to the delegate, which adds both repositories. The
 * static create wraps one Factory_Impl in a Provider that always returns that object.
 */
package com.branodex.android.feature.tutorial_new.view.gender;

import com.branodex.android.entity.Gender;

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
  private final GenderPresenter_Factory delegateFactory;

  Factory_Impl(GenderPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GenderPresenter create(CoroutineScope coroutineScope, Gender gender) {
    // Keeps the scope-then-gender order that GenderPresenter_Factory.get expects.
    return delegateFactory.get(coroutineScope, gender);
  }

  public static Provider<Factory> create(GenderPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
