/*
 * Provides a ChannelContentsApi built by the module from a ServiceApiV3Adapter. get() resolves the
 * adapter through its provider, then the static helper calls the module and checks the result for
 * null. Construction and create() store their arguments and do nothing else.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.serviceapi.ServiceApiV3Adapter;
import com.branodex.android.data.net.serviceapi.v3.ChannelContentsApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideChannelContentsApi$base_prdReleaseFactory implements Factory<ChannelContentsApi> {
  private final ApplicationModule module;

  /**
   * Same adapter type the BannerApi factory uses, read here through this factory's own provider on
   * each get().
   */
  private final Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider;

  public ApplicationModule_ProvideChannelContentsApi$base_prdReleaseFactory(
      ApplicationModule module, Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider) {
    this.module = module;
    this.serviceApiV3AdapterProvider = serviceApiV3AdapterProvider;
  }

  @Override
  public ChannelContentsApi get() {
    // Lookup happens before the module call; no ChannelContentsApi is stored.
    return provideChannelContentsApi$base_prdRelease(module, serviceApiV3AdapterProvider.get());
  }

  public static ApplicationModule_ProvideChannelContentsApi$base_prdReleaseFactory create(
      ApplicationModule module, Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider) {
    return new ApplicationModule_ProvideChannelContentsApi$base_prdReleaseFactory(module, serviceApiV3AdapterProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static ChannelContentsApi provideChannelContentsApi$base_prdRelease(
      ApplicationModule instance, ServiceApiV3Adapter serviceApiV3Adapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideChannelContentsApi$base_prdRelease(serviceApiV3Adapter));
  }
}
