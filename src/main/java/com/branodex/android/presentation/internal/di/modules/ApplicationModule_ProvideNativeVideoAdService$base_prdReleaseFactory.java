package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.adapi.BranodexAdsAPIAdapter;
import com.branodex.android.data.net.adapi.NativeVideoAdService;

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
public final class ApplicationModule_ProvideNativeVideoAdService$base_prdReleaseFactory implements Factory<NativeVideoAdService> {
  private final ApplicationModule module;

  private final Provider<BranodexAdsAPIAdapter> branodexAdsAPIAdapterProvider;

  public ApplicationModule_ProvideNativeVideoAdService$base_prdReleaseFactory(ApplicationModule module, Provider<BranodexAdsAPIAdapter> branodexAdsAPIAdapterProvider) {
    this.module = module;
    this.branodexAdsAPIAdapterProvider = branodexAdsAPIAdapterProvider;
  }

  @Override
  public NativeVideoAdService get() {
    return provideNativeVideoAdService$base_prdRelease(module, branodexAdsAPIAdapterProvider.get());
  }

  public static ApplicationModule_ProvideNativeVideoAdService$base_prdReleaseFactory create(ApplicationModule module, Provider<BranodexAdsAPIAdapter> branodexAdsAPIAdapterProvider) {
    return new ApplicationModule_ProvideNativeVideoAdService$base_prdReleaseFactory(module, branodexAdsAPIAdapterProvider);
  }

  public static NativeVideoAdService provideNativeVideoAdService$base_prdRelease(ApplicationModule instance, BranodexAdsAPIAdapter branodexAdsAPIAdapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideNativeVideoAdService$base_prdRelease(branodexAdsAPIAdapter));
  }
}
