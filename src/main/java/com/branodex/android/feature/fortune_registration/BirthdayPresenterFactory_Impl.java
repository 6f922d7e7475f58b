/*
 * Adapts the generated BirthdayPresenter_Factory to the BirthdayPresenterFactory interface, so
 * callers supply a CoroutineScope at call time while the delegate supplies the injected
 * dependencies.
 */
package com.branodex.android.feature.fortune_registration;

import com.branodex.android.feature.fortune_registration.birthday.BirthdayPresenter;
import com.branodex.android.feature.fortune_registration.birthday.BirthdayPresenter_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class BirthdayPresenterFactory_Impl implements BirthdayPresenterFactory {
  private final BirthdayPresenter_Factory delegateFactory;

  BirthdayPresenterFactory_Impl(BirthdayPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BirthdayPresenter create(CoroutineScope uiCoroutineScope) {
    return delegateFactory.get(uiCoroutineScope);
  }

  public static Provider<BirthdayPresenterFactory> create(
      BirthdayPresenter_Factory delegateFactory) {
    // Wraps one adapter instance in an InstanceFactory, so every get() on the returned provider
    // hands back that same adapter.
    return InstanceFactory.create(new BirthdayPresenterFactory_Impl(delegateFactory));
  }
}
