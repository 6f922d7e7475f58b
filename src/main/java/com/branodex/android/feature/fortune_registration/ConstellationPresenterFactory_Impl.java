/*
 * Bridges ConstellationPresenterFactory to the generated ConstellationPresenter_Factory: callers
 * pass a UI CoroutineScope and a birthday, and the delegate combines them with its injected
 * providers to build each presenter.
 */
package com.branodex.android.feature.fortune_registration;

import com.branodex.android.feature.fortune_registration.constellation.ConstellationPresenter;
import com.branodex.android.feature.fortune_registration.constellation.ConstellationPresenter_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import java.time.ZonedDateTime;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class ConstellationPresenterFactory_Impl implements ConstellationPresenterFactory {
  private final ConstellationPresenter_Factory delegateFactory;

  ConstellationPresenterFactory_Impl(ConstellationPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ConstellationPresenter create(CoroutineScope uiCoroutineScope, ZonedDateTime birthday) {
    return delegateFactory.get(uiCoroutineScope, birthday);
  }

  public static Provider<ConstellationPresenterFactory> create(
      ConstellationPresenter_Factory delegateFactory) {
    // Returns a provider over a single adapter instance; InstanceFactory hands out that same
    // object on every get().
    return InstanceFactory.create(new ConstellationPresenterFactory_Impl(delegateFactory));
  }
}
