/*
 * Creates device notification settings presenters that combine caller-supplied values with one
 * injected dependency. The factory stores only the provider for the device-info use case. get
 * takes the coroutine scope and five strings from the caller, fetches the use case from the
 * provider, and hands all seven to newInstance, which calls the presenter constructor.
 */
package com.branodex.android.feature.notification_settings.view;

import com.branodex.android.domain.usecase.DeviceInfoUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviceNotificationSettingsPresenter_Factory {
  private final Provider<DeviceInfoUseCase> deviceInfoUseCaseProvider;

  public DeviceNotificationSettingsPresenter_Factory(
      Provider<DeviceInfoUseCase> deviceInfoUseCaseProvider) {
    this.deviceInfoUseCaseProvider = deviceInfoUseCaseProvider;
  }

  public static DeviceNotificationSettingsPresenter_Factory create(
      Provider<DeviceInfoUseCase> deviceInfoUseCaseProvider) {
    return new DeviceNotificationSettingsPresenter_Factory(deviceInfoUseCaseProvider);
  }

  public static DeviceNotificationSettingsPresenter newInstance(CoroutineScope scope, String appVersion,
      String OSVersion, String deviceName, String carrier, String postal,
      DeviceInfoUseCase deviceInfoUseCase) {
    return new DeviceNotificationSettingsPresenter(scope, appVersion, OSVersion, deviceName, carrier, postal, deviceInfoUseCase);
  }

  public DeviceNotificationSettingsPresenter get(CoroutineScope scope, String appVersion, String OSVersion,
      String deviceName, String carrier, String postal) {
    // The provider is called once per presenter. With the component's provider, each presenter
    // triggers a fresh lookup on the application component.
    return newInstance(scope, appVersion, OSVersion, deviceName, carrier, postal, deviceInfoUseCaseProvider.get());
  }
}
