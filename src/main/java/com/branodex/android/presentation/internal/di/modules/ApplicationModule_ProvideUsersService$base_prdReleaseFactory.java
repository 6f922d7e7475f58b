package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.serviceapi.ServiceApiV1Adapter;
import com.branodex.android.data.net.serviceapi.UsersService;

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
public final class ApplicationModule_ProvideUsersService$base_prdReleaseFactory implements Factory<UsersService> {
  private final ApplicationModule module;

  private final Provider<ServiceApiV1Adapter> serviceApiV1AdapterProvider;

  public ApplicationModule_ProvideUsersService$base_prdReleaseFactory(ApplicationModule module, Provider<ServiceApiV1Adapter> serviceApiV1AdapterProvider) {
    this.module = module;
    this.serviceApiV1AdapterProvider = serviceApiV1AdapterProvider;
  }

  @Override
  public UsersService get() {
    return provideUsersService$base_prdRelease(module, serviceApiV1AdapterProvider.get());
  }

  public static ApplicationModule_ProvideUsersService$base_prdReleaseFactory create(ApplicationModule module, Provider<ServiceApiV1Adapter> serviceApiV1AdapterProvider) {
    return new ApplicationModule_ProvideUsersService$base_prdReleaseFactory(module, serviceApiV1AdapterProvider);
  }

  public static UsersService provideUsersService$base_prdRelease(ApplicationModule instance, ServiceApiV1Adapter serviceApiV1Adapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideUsersService$base_prdRelease(serviceApiV1Adapter));
  }
}
