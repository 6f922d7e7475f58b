/*
 * Adapts NotificationSettingsPresenter_Factory to the Factory interface. create passes the
 * caller's scope and flag straight to the delegate, and the static create wraps a single instance,
 * so every get() of the returned Provider yields the same adapter.
 */
package com.branodex.android.feature.notification_settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class Factory_Impl implements Factory {
  private final NotificationSettingsPresenter_Factory delegateFactory;

  Factory_Impl(NotificationSettingsPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NotificationSettingsPresenter create(CoroutineScope scope, boolean isModeEngineer) {
    return delegateFactory.get(scope, isModeEngineer);
  }

  public static Provider<Factory> create(NotificationSettingsPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
