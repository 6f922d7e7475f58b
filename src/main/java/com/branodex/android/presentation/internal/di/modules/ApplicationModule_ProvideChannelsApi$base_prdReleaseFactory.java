/*
 * Dagger factory that supplies ChannelsApi by taking a ServiceApiV1Adapter from adapterProvider
 * and passing it to ApplicationModule.provideChannelsApi$base_prdRelease. The factory stores only
 * the module and provider, so every get() repeats the adapter lookup and the module call.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.serviceapi.ServiceApiV1Adapter;
import com.branodex.android.data.net.serviceapi.v1.ChannelsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideChannelsApi$base_prdReleaseFactory implements Factory<ChannelsApi> {
  private final ApplicationModule module;

  private final Provider<ServiceApiV1Adapter> adapterProvider;

  public ApplicationModule_ProvideChannelsApi$base_prdReleaseFactory(
      ApplicationModule module, Provider<ServiceApiV1Adapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ChannelsApi get() {
    return provideInstance(module, adapterProvider);
  }

  public static ChannelsApi provideInstance(ApplicationModule module, Provider<ServiceApiV1Adapter> adapterProvider) {
    // The adapter is fetched here at call time, so the provider is asked once per call.
    return proxyProvideChannelsApi$base_prdRelease(module, adapterProvider.get());
  }

  public static ApplicationModule_ProvideChannelsApi$base_prdReleaseFactory create(
      ApplicationModule module, Provider<ServiceApiV1Adapter> adapterProvider) {
    return new ApplicationModule_ProvideChannelsApi$base_prdReleaseFactory(module, adapterProvider);
  }

  public static ChannelsApi proxyProvideChannelsApi$base_prdRelease(
      ApplicationModule instance, ServiceApiV1Adapter adapter) {
    // A null result is rejected by checkNotNull with the message shown rather than returned.
    return Preconditions.checkNotNull(
        instance.provideChannelsApi$base_prdRelease(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
