/*
 * Supplies the AppsFlyerRepository binding by passing an AppsFlyerDataRepository from its provider
 * to ApplicationModule.provideAppsFlyerRepository$base_prdRelease. The Singleton scope is recorded
 * only as metadata, and get() keeps no cache, so it calls the module on every invocation.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.AppsFlyerDataRepository;
import com.branodex.android.domain.repository.AppsFlyerRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideAppsFlyerRepository$base_prdReleaseFactory implements Factory<AppsFlyerRepository> {
  private final ApplicationModule module;

  /**
   * Resolved on every get(), so an unscoped provider may hand the module a different data
   * repository each time.
   */
  private final Provider<AppsFlyerDataRepository> appsFlyerDataRepositoryProvider;

  public ApplicationModule_ProvideAppsFlyerRepository$base_prdReleaseFactory(
      ApplicationModule module,
      Provider<AppsFlyerDataRepository> appsFlyerDataRepositoryProvider) {
    this.module = module;
    this.appsFlyerDataRepositoryProvider = appsFlyerDataRepositoryProvider;
  }

  @Override
  public AppsFlyerRepository get() {
    return provideAppsFlyerRepository$base_prdRelease(module, appsFlyerDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideAppsFlyerRepository$base_prdReleaseFactory create(
      ApplicationModule module,
      Provider<AppsFlyerDataRepository> appsFlyerDataRepositoryProvider) {
    return new ApplicationModule_ProvideAppsFlyerRepository$base_prdReleaseFactory(module, appsFlyerDataRepositoryProvider);
  }

  public static AppsFlyerRepository provideAppsFlyerRepository$base_prdRelease(
      ApplicationModule module, AppsFlyerDataRepository appsFlyerDataRepository) {
    // If the module method returns null, this throws NullPointerException, so no null binding
    // reaches injected code.
    return Preconditions.checkNotNullFromProvides(module.provideAppsFlyerRepository$base_prdRelease(appsFlyerDataRepository));
  }
}
