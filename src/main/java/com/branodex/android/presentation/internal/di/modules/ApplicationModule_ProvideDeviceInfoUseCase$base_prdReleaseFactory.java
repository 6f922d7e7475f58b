package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.domain.usecase.DeviceInfoUseCase;
import com.branodex.android.domain.usecase.DeviceInfoUseCaseImpl;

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
public final class ApplicationModule_ProvideDeviceInfoUseCase$base_prdReleaseFactory implements Factory<DeviceInfoUseCase> {
  private final ApplicationModule module;

  private final Provider<DeviceInfoUseCaseImpl> deviceInfoUseCaseImplProvider;

  public ApplicationModule_ProvideDeviceInfoUseCase$base_prdReleaseFactory(ApplicationModule module, Provider<DeviceInfoUseCaseImpl> deviceInfoUseCaseImplProvider) {
    this.module = module;
    this.deviceInfoUseCaseImplProvider = deviceInfoUseCaseImplProvider;
  }

  @Override
  public DeviceInfoUseCase get() {
    return provideDeviceInfoUseCase$base_prdRelease(module, deviceInfoUseCaseImplProvider.get());
  }

  public static ApplicationModule_ProvideDeviceInfoUseCase$base_prdReleaseFactory create(ApplicationModule module, Provider<DeviceInfoUseCaseImpl> deviceInfoUseCaseImplProvider) {
    return new ApplicationModule_ProvideDeviceInfoUseCase$base_prdReleaseFactory(module, deviceInfoUseCaseImplProvider);
  }

  public static DeviceInfoUseCase provideDeviceInfoUseCase$base_prdRelease(ApplicationModule instance, DeviceInfoUseCaseImpl deviceInfoUseCaseImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceInfoUseCase$base_prdRelease(deviceInfoUseCaseImpl));
  }
}
