package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.serviceapi.ServiceApiV2Adapter;
import com.branodex.android.data.net.serviceapi.v2.RewardApi;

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
public final class ApplicationModule_ProvideLiveVideoApi$base_prdReleaseFactory implements Factory<RewardApi> {
  private final ApplicationModule module;

  private final Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider;

  public ApplicationModule_ProvideLiveVideoApi$base_prdReleaseFactory(ApplicationModule module, Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider) {
    this.module = module;
    this.serviceApiV2AdapterProvider = serviceApiV2AdapterProvider;
  }

  @Override
  public RewardApi get() {
    return provideLiveVideoApi$base_prdRelease(module, serviceApiV2AdapterProvider.get());
  }

  public static ApplicationModule_ProvideLiveVideoApi$base_prdReleaseFactory create(ApplicationModule module, Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider) {
    return new ApplicationModule_ProvideLiveVideoApi$base_prdReleaseFactory(module, serviceApiV2AdapterProvider);
  }

  public static RewardApi provideLiveVideoApi$base_prdRelease(ApplicationModule instance, ServiceApiV2Adapter serviceApiV2Adapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideLiveVideoApi$base_prdRelease(serviceApiV2Adapter));
  }
}
