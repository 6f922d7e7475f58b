/*
 * Maps ABTestingsDataRepository onto the ABTestingsRepository interface through
 * ApplicationModule's provideABTestingsRepository$base_prdRelease method, with Singleton recorded
 * as the scope. get() resolves the data repository from its provider and passes it to the static
 * method of the same name. That method makes the module call and turns a null return into a
 * NullPointerException. The factory keeps no repository between calls.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.ABTestingsDataRepository;
import com.branodex.android.domain.repository.ABTestingsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideABTestingsRepository$base_prdReleaseFactory implements Factory<ABTestingsRepository> {
  private final ApplicationModule module;

  private final Provider<ABTestingsDataRepository> abTestingsDataRepositoryProvider;

  public ApplicationModule_ProvideABTestingsRepository$base_prdReleaseFactory(
      ApplicationModule module,
      Provider<ABTestingsDataRepository> abTestingsDataRepositoryProvider) {
    this.module = module;
    this.abTestingsDataRepositoryProvider = abTestingsDataRepositoryProvider;
  }

  @Override
  public ABTestingsRepository get() {
    // Each call asks the provider again; the factory does not remember the earlier result.
    return provideABTestingsRepository$base_prdRelease(module, abTestingsDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideABTestingsRepository$base_prdReleaseFactory create(ApplicationModule module,
      Provider<ABTestingsDataRepository> abTestingsDataRepositoryProvider) {
    return new ApplicationModule_ProvideABTestingsRepository$base_prdReleaseFactory(module, abTestingsDataRepositoryProvider);
  }

  /**
   * Proxies {@link ApplicationModule#provideABTestingsRepository$base_prdRelease(ABTestingsDataRepository)}.
   */
  public static ABTestingsRepository provideABTestingsRepository$base_prdRelease(
      ApplicationModule instance, ABTestingsDataRepository abTestingsDataRepository) {
    // Callers holding a data repository can call this directly and skip the provider; the null
    // check is the same.
    return Preconditions.checkNotNullFromProvides(instance.provideABTestingsRepository$base_prdRelease(abTestingsDataRepository));
  }
}
