/*
 * Turns an AdgenerationDataRepository into the AdgenerationRepository binding by calling
 * ApplicationModule's provideAdgenerationRepository$base_prdRelease method, with Singleton
 * recorded as the scope. get() resolves the data repository and passes it to the static method of
 * the same name, which makes the module call and throws on a null result. Only the module and the
 * unresolved provider are stored, so each get() repeats the lookup and the module call.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.AdgenerationDataRepository;
import com.branodex.android.domain.repository.AdgenerationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideAdgenerationRepository$base_prdReleaseFactory implements Factory<AdgenerationRepository> {
  private final ApplicationModule module;

  private final Provider<AdgenerationDataRepository> adgenerationDataRepositoryProvider;

  public ApplicationModule_ProvideAdgenerationRepository$base_prdReleaseFactory(
      ApplicationModule module,
      Provider<AdgenerationDataRepository> adgenerationDataRepositoryProvider) {
    this.module = module;
    this.adgenerationDataRepositoryProvider = adgenerationDataRepositoryProvider;
  }

  @Override
  public AdgenerationRepository get() {
    // The data repository is requested before the module runs; an exception from its provider
    // means the module method is never reached.
    return provideAdgenerationRepository$base_prdRelease(module, adgenerationDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideAdgenerationRepository$base_prdReleaseFactory create(ApplicationModule module,
      Provider<AdgenerationDataRepository> adgenerationDataRepositoryProvider) {
    return new ApplicationModule_ProvideAdgenerationRepository$base_prdReleaseFactory(module, adgenerationDataRepositoryProvider);
  }

  /**
   * Proxies {@link ApplicationModule#provideAdgenerationRepository$base_prdRelease(AdgenerationDataRepository)}.
   */
  public static AdgenerationRepository provideAdgenerationRepository$base_prdRelease(
      ApplicationModule instance, AdgenerationDataRepository adgenerationDataRepository) {
    // A null result throws instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideAdgenerationRepository$base_prdRelease(adgenerationDataRepository));
  }
}
