/*
 * Supplies an AppLaunchRepository by asking ApplicationModule to expose an AppLaunchDataRepository
 * through that interface. get() pulls the data repository from its provider and passes it with the
 * stored module to the static provide method. That method rejects a null result.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.AppLaunchDataRepository;
import com.branodex.android.domain.repository.AppLaunchRepository;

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
public final class ApplicationModule_ProvideAppLaunchRepository$base_prdReleaseFactory implements Factory<AppLaunchRepository> {
  private final ApplicationModule module;

  // The data repository is reached only through this provider, so it is not resolved until get()
  // runs.
  private final Provider<AppLaunchDataRepository> appLaunchDataRepositoryProvider;

  public ApplicationModule_ProvideAppLaunchRepository$base_prdReleaseFactory(
      ApplicationModule module,
      Provider<AppLaunchDataRepository> appLaunchDataRepositoryProvider) {
    this.module = module;
    this.appLaunchDataRepositoryProvider = appLaunchDataRepositoryProvider;
  }

  @Override
  public AppLaunchRepository get() {
    // The order is fixed: the dependency is resolved first, then the module is called. A failure
    // inside the provider leaves the module untouched.
    return provideAppLaunchRepository$base_prdRelease(module, appLaunchDataRepositoryProvider.get());
  }

  // Does the same as calling the constructor, and likewise performs no null checks on its
  // arguments.
  public static ApplicationModule_ProvideAppLaunchRepository$base_prdReleaseFactory create(
      ApplicationModule module,
      Provider<AppLaunchDataRepository> appLaunchDataRepositoryProvider) {
    return new ApplicationModule_ProvideAppLaunchRepository$base_prdReleaseFactory(module, appLaunchDataRepositoryProvider);
  }

  public static AppLaunchRepository provideAppLaunchRepository$base_prdRelease(
      ApplicationModule instance, AppLaunchDataRepository appLaunchDataRepository) {
    // Null from the module becomes a NullPointerException here, so callers never receive a null
    // AppLaunchRepository.
    return Preconditions.checkNotNullFromProvides(instance.provideAppLaunchRepository$base_prdRelease(appLaunchDataRepository));
  }
}
