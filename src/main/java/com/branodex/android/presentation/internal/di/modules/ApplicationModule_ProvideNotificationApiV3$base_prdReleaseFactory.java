package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.serviceapi.ServiceApiV3Adapter;
import com.branodex.android.data.net.serviceapi.v3.NotificationApi;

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
public final class ApplicationModule_ProvideNotificationApiV3$base_prdReleaseFactory implements Factory<NotificationApi> {
  private final ApplicationModule module;

  private final Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider;

  public ApplicationModule_ProvideNotificationApiV3$base_prdReleaseFactory(ApplicationModule module, Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider) {
    this.module = module;
    this.serviceApiV3AdapterProvider = serviceApiV3AdapterProvider;
  }

  @Override
  public NotificationApi get() {
    return provideNotificationApiV3$base_prdRelease(module, serviceApiV3AdapterProvider.get());
  }

  public static ApplicationModule_ProvideNotificationApiV3$base_prdReleaseFactory create(ApplicationModule module, Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider) {
    return new ApplicationModule_ProvideNotificationApiV3$base_prdReleaseFactory(module, serviceApiV3AdapterProvider);
  }

  public static NotificationApi provideNotificationApiV3$base_prdRelease(ApplicationModule instance, ServiceApiV3Adapter serviceApiV3Adapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationApiV3$base_prdRelease(serviceApiV3Adapter));
  }
}
