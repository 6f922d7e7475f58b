/*
 * Supplies AdRepository by passing an AdDataRepository to ApplicationModule, under the Singleton
 * scope recorded in the metadata. get() fetches the data repository from its provider and
 * delegates to the static provideAdRepository$base_prdRelease method. That method calls the module
 * and throws NullPointerException if it returns null; no AdRepository is held by this class.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.AdDataRepository;
import com.branodex.android.domain.repository.AdRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideAdRepository$base_prdReleaseFactory implements Factory<AdRepository> {
  private final ApplicationModule module;

  private final Provider<AdDataRepository> adDataRepositoryProvider;

  public ApplicationModule_ProvideAdRepository$base_prdReleaseFactory(ApplicationModule module,
      Provider<AdDataRepository> adDataRepositoryProvider) {
    this.module = module;
    this.adDataRepositoryProvider = adDataRepositoryProvider;
  }

  @Override
  public AdRepository get() {
    // The provider is consulted on every call, and a failure there stops the module method from
    // running.
    return provideAdRepository$base_prdRelease(module, adDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideAdRepository$base_prdReleaseFactory create(ApplicationModule module,
      Provider<AdDataRepository> adDataRepositoryProvider) {
    return new ApplicationModule_ProvideAdRepository$base_prdReleaseFactory(module, adDataRepositoryProvider);
  }

  /**
   * Proxies {@link ApplicationModule#provideAdRepository$base_prdRelease(AdDataRepository)}.
   */
  public static AdRepository provideAdRepository$base_prdRelease(ApplicationModule instance,
      AdDataRepository adDataRepository) {
    // A null return from the module is rejected here and never passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideAdRepository$base_prdRelease(adDataRepository));
  }
}
