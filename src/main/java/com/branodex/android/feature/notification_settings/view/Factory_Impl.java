/*
 * Adapts the presenter factory to the Factory interface. create forwards its six arguments
 * unchanged and in the same order to the delegate's get, which adds the use case and builds the
 * presenter.
 */
package com.branodex.android.feature.notification_settings.view;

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
  private final DeviceNotificationSettingsPresenter_Factory delegateFactory;

  Factory_Impl(DeviceNotificationSettingsPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeviceNotificationSettingsPresenter create(CoroutineScope scope, String appVersion,
      String OSVersion, String deviceName, String carrier, String postal) {
    return delegateFactory.get(scope, appVersion, OSVersion, deviceName, carrier, postal);
  }

  public static Provider<Factory> create(
      DeviceNotificationSettingsPresenter_Factory delegateFactory) {
    // Wrapped as an instance provider, so every get on it returns this single Factory_Impl.
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
