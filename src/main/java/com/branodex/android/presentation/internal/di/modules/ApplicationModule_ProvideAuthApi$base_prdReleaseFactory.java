/*
 * Builds an AuthApi from a ServiceApiV2Adapter: get() pulls the adapter from its provider and the
 * static helper hands it to the module's provide method, throwing if that returns null. Only the
 * module and the provider are kept as state.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.serviceapi.ServiceApiV2Adapter;
import com.branodex.android.data.net.serviceapi.v2.AuthApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideAuthApi$base_prdReleaseFactory implements Factory<AuthApi> {
  private final ApplicationModule module;

  /**
   * Supplies the V2 adapter; it is asked each time get() runs.
   */
  private final Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider;

  public ApplicationModule_ProvideAuthApi$base_prdReleaseFactory(ApplicationModule module,
      Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider) {
    this.module = module;
    this.serviceApiV2AdapterProvider = serviceApiV2AdapterProvider;
  }

  @Override
  public AuthApi get() {
    // No result is stored, so repeated calls repeat the provider lookup and the module call.
    return provideAuthApi$base_prdRelease(module, serviceApiV2AdapterProvider.get());
  }

  public static ApplicationModule_ProvideAuthApi$base_prdReleaseFactory create(
      ApplicationModule module, Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider) {
    return new ApplicationModule_ProvideAuthApi$base_prdReleaseFactory(module, serviceApiV2AdapterProvider);
  }

  /**
   * Static form for callers that already hold the adapter; a null AuthApi from the module raises
   * NullPointerException.
   */
  public static AuthApi provideAuthApi$base_prdRelease(ApplicationModule instance,
      ServiceApiV2Adapter serviceApiV2Adapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthApi$base_prdRelease(serviceApiV2Adapter));
  }
}
