/*
 * Supplies an OkHttpClient from the module's provideBaseOkHttpBuilder method, given the
 * application Context taken from a provider. get() fetches the Context, then the static helper
 * calls the module and rejects null.
 */
package com.branodex.android.presentation.internal.di.modules;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideBaseOkHttpBuilder$base_prdReleaseFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  /**
   * Context source; it is read only when get() runs.
   */
  private final Provider<Context> appContextProvider;

  public ApplicationModule_ProvideBaseOkHttpBuilder$base_prdReleaseFactory(
      ApplicationModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public OkHttpClient get() {
    // This class stores no client, so every call asks the module again.
    return provideBaseOkHttpBuilder$base_prdRelease(module, appContextProvider.get());
  }

  public static ApplicationModule_ProvideBaseOkHttpBuilder$base_prdReleaseFactory create(
      ApplicationModule module, Provider<Context> appContextProvider) {
    return new ApplicationModule_ProvideBaseOkHttpBuilder$base_prdReleaseFactory(module, appContextProvider);
  }

  /**
   * A null client from the module throws NullPointerException here rather than later in a network
   * call.
   */
  public static OkHttpClient provideBaseOkHttpBuilder$base_prdRelease(ApplicationModule instance,
      Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideBaseOkHttpBuilder$base_prdRelease(appContext));
  }
}
