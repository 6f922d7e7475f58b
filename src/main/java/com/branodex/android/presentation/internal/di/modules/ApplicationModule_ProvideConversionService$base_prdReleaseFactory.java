package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.adapi.ConversionService;
import com.branodex.android.data.net.logsapi.BranodexLogsApiAdapter;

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
public final class ApplicationModule_ProvideConversionService$base_prdReleaseFactory implements Factory<ConversionService> {
  private final ApplicationModule module;

  private final Provider<BranodexLogsApiAdapter> branodexLogsApiAdapterProvider;

  public ApplicationModule_ProvideConversionService$base_prdReleaseFactory(ApplicationModule module, Provider<BranodexLogsApiAdapter> branodexLogsApiAdapterProvider) {
    this.module = module;
    this.branodexLogsApiAdapterProvider = branodexLogsApiAdapterProvider;
  }

  @Override
  public ConversionService get() {
    return provideConversionService$base_prdRelease(module, branodexLogsApiAdapterProvider.get());
  }

  public static ApplicationModule_ProvideConversionService$base_prdReleaseFactory create(ApplicationModule module, Provider<BranodexLogsApiAdapter> branodexLogsApiAdapterProvider) {
    return new ApplicationModule_ProvideConversionService$base_prdReleaseFactory(module, branodexLogsApiAdapterProvider);
  }

  public static ConversionService provideConversionService$base_prdRelease(ApplicationModule instance, BranodexLogsApiAdapter branodexLogsApiAdapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideConversionService$base_prdRelease(branodexLogsApiAdapter));
  }
}
