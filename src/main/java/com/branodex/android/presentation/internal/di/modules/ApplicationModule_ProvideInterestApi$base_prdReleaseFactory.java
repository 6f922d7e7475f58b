/*
 * Supplies a UserApi built by the module from a ServiceApiV3Adapter, which get() obtains from its
 * provider on every call. The module's return value passes a null check before it is handed back.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.serviceapi.ServiceApiV3Adapter;
import com.branodex.android.data.net.serviceapi.v3.UserApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideInterestApi$base_prdReleaseFactory implements Factory<UserApi> {
  private final ApplicationModule module;

  /**
   * Read on each get(), so the module receives whatever adapter the provider returns at that
   * moment.
   */
  private final Provider<ServiceApiV3Adapter> adapterProvider;

  public ApplicationModule_ProvideInterestApi$base_prdReleaseFactory(ApplicationModule module,
      Provider<ServiceApiV3Adapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public UserApi get() {
    return provideInterestApi$base_prdRelease(module, adapterProvider.get());
  }

  public static ApplicationModule_ProvideInterestApi$base_prdReleaseFactory create(
      ApplicationModule module, Provider<ServiceApiV3Adapter> adapterProvider) {
    return new ApplicationModule_ProvideInterestApi$base_prdReleaseFactory(module, adapterProvider);
  }

  /**
   * Null from the module raises NullPointerException via checkNotNullFromProvides. A null instance
   * fails at the method call.
   */
  public static UserApi provideInterestApi$base_prdRelease(ApplicationModule instance,
      ServiceApiV3Adapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideInterestApi$base_prdRelease(adapter));
  }
}
