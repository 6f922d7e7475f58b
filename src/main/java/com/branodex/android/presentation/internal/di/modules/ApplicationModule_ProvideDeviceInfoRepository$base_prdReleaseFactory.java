package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.DeviceInfoDataRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideDeviceInfoRepository$base_prdReleaseFactory implements Factory<DeviceInfoRepository> {
  private final ApplicationModule module;

  private final Provider<DeviceInfoDataRepository> deviceInfoDataRepositoryProvider;

  public ApplicationModule_ProvideDeviceInfoRepository$base_prdReleaseFactory(ApplicationModule module, Provider<DeviceInfoDataRepository> deviceInfoDataRepositoryProvider) {
    this.module = module;
    this.deviceInfoDataRepositoryProvider = deviceInfoDataRepositoryProvider;
  }

  @Override
  public DeviceInfoRepository get() {
    return provideDeviceInfoRepository$base_prdRelease(module, deviceInfoDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideDeviceInfoRepository$base_prdReleaseFactory create(ApplicationModule module, Provider<DeviceInfoDataRepository> deviceInfoDataRepositoryProvider) {
    return new ApplicationModule_ProvideDeviceInfoRepository$base_prdReleaseFactory(module, deviceInfoDataRepositoryProvider);
  }

  public static DeviceInfoRepository provideDeviceInfoRepository$base_prdRelease(ApplicationModule instance, DeviceInfoDataRepository deviceInfoDataRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceInfoRepository$base_prdRelease(deviceInfoDataRepository));
  }
}
