/*
 * Supplies a RewardsApi by passing a ServiceApiV3Adapter to the ApplicationModule's
 * rewardsApi$base_prdRelease method. get delegates to the static provideInstance, which resolves
 * the adapter from its Provider and forwards it to the static proxy. The proxy invokes the module
 * and rejects a null result through Preconditions.checkNotNull with the message shown.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.serviceapi.ServiceApiV3Adapter;
import com.branodex.android.data.net.serviceapi.v3.RewardsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_RewardsApi$base_prdReleaseFactory implements Factory<RewardsApi> {
  private final ApplicationModule module;

  private final Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider;

  public ApplicationModule_RewardsApi$base_prdReleaseFactory(ApplicationModule module,
      Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider) {
    this.module = module;
    this.serviceApiV3AdapterProvider = serviceApiV3AdapterProvider;
  }

  @Override
  public RewardsApi get() {
    return provideInstance(module, serviceApiV3AdapterProvider);
  }

  public static ApplicationModule_RewardsApi$base_prdReleaseFactory create(
      ApplicationModule module,
      Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider) {
    return new ApplicationModule_RewardsApi$base_prdReleaseFactory(module, serviceApiV3AdapterProvider);
  }

  public static RewardsApi provideInstance(ApplicationModule module,
      Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider) {
    // The adapter comes from the Provider on each call and this factory stores no result, so each
    // get asks the module again.
    return proxyRewardsApi$base_prdRelease(module, serviceApiV3AdapterProvider.get());
  }

  // Callers that already hold an adapter can use this directly and skip the Provider lookup.
  public static RewardsApi proxyRewardsApi$base_prdRelease(ApplicationModule instance,
      ServiceApiV3Adapter serviceApiV3Adapter) {
    return Preconditions.checkNotNull(instance.rewardsApi$base_prdRelease(serviceApiV3Adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
