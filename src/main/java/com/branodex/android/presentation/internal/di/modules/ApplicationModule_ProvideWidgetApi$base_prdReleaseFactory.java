/*
 * Creates WidgetApi by giving a ServiceApiV1Adapter to ApplicationModule, whose provide method
 * builds the API. get() resolves the adapter from its provider and hands it, with the module, to
 * the static helper. That helper makes the module call and throws on a null result.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.serviceapi.ServiceApiV1Adapter;
import com.branodex.android.data.net.serviceapi.v1.WidgetApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope is recorded only as metadata; each get() calls the module again because nothing here
 * stores the WidgetApi.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideWidgetApi$base_prdReleaseFactory implements Factory<WidgetApi> {
  private final ApplicationModule module;

  private final Provider<ServiceApiV1Adapter> adapterProvider;

  public ApplicationModule_ProvideWidgetApi$base_prdReleaseFactory(ApplicationModule module,
      Provider<ServiceApiV1Adapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public WidgetApi get() {
    return provideWidgetApi$base_prdRelease(module, adapterProvider.get());
  }

  public static ApplicationModule_ProvideWidgetApi$base_prdReleaseFactory create(
      ApplicationModule module, Provider<ServiceApiV1Adapter> adapterProvider) {
    // create() only wraps the constructor and resolves nothing.
    return new ApplicationModule_ProvideWidgetApi$base_prdReleaseFactory(module, adapterProvider);
  }

  public static WidgetApi provideWidgetApi$base_prdRelease(ApplicationModule instance,
      ServiceApiV1Adapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideWidgetApi$base_prdRelease(adapter));
  }
}
