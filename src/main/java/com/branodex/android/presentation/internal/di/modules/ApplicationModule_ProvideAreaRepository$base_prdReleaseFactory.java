/*
 * Supplies an AreaRepository by passing an AreaDataRepository, taken from a provider, to
 * ApplicationModule. The module decides what object is returned for the interface. This class only
 * sequences the call and checks the result for null.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.AreaDataRepository;
import com.branodex.android.domain.repository.AreaRepository;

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
public final class ApplicationModule_ProvideAreaRepository$base_prdReleaseFactory implements Factory<AreaRepository> {
  private final ApplicationModule module;

  // Resolved lazily: the constructor stores the provider without calling it.
  private final Provider<AreaDataRepository> areaDataRepositoryProvider;

  public ApplicationModule_ProvideAreaRepository$base_prdReleaseFactory(ApplicationModule module,
      Provider<AreaDataRepository> areaDataRepositoryProvider) {
    this.module = module;
    this.areaDataRepositoryProvider = areaDataRepositoryProvider;
  }

  @Override
  public AreaRepository get() {
    // The provider is asked first, so if it throws, the module method is skipped. No result is
    // cached for later calls.
    return provideAreaRepository$base_prdRelease(module, areaDataRepositoryProvider.get());
  }

  // Does the same as the constructor. A null module or provider is accepted here and fails only on
  // get().
  public static ApplicationModule_ProvideAreaRepository$base_prdReleaseFactory create(
      ApplicationModule module, Provider<AreaDataRepository> areaDataRepositoryProvider) {
    return new ApplicationModule_ProvideAreaRepository$base_prdReleaseFactory(module, areaDataRepositoryProvider);
  }

  public static AreaRepository provideAreaRepository$base_prdRelease(ApplicationModule instance,
      AreaDataRepository areaDataRepository) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException and
    // otherwise returns it unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideAreaRepository$base_prdRelease(areaDataRepository));
  }
}
