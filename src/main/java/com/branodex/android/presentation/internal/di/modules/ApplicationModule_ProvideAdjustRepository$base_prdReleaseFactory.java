/*
 * Supplies AdjustRepository from an AdjustDataRepository via ApplicationModule, with Singleton
 * recorded as the scope in the metadata. get() obtains the data repository from its provider and
 * forwards it to the static provideAdjustRepository$base_prdRelease method. That method invokes
 * the module and converts a null return into a NullPointerException. The factory caches nothing,
 * so each get() repeats both steps.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.AdjustDataRepository;
import com.branodex.android.domain.repository.AdjustRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideAdjustRepository$base_prdReleaseFactory implements Factory<AdjustRepository> {
  private final ApplicationModule module;

  private final Provider<AdjustDataRepository> adjustDataRepositoryProvider;

  public ApplicationModule_ProvideAdjustRepository$base_prdReleaseFactory(ApplicationModule module,
      Provider<AdjustDataRepository> adjustDataRepositoryProvider) {
    this.module = module;
    this.adjustDataRepositoryProvider = adjustDataRepositoryProvider;
  }

  @Override
  public AdjustRepository get() {
    // The provider lookup happens first; if it throws, the module is not called.
    return provideAdjustRepository$base_prdRelease(module, adjustDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideAdjustRepository$base_prdReleaseFactory create(ApplicationModule module,
      Provider<AdjustDataRepository> adjustDataRepositoryProvider) {
    return new ApplicationModule_ProvideAdjustRepository$base_prdReleaseFactory(module, adjustDataRepositoryProvider);
  }

  /**
   * Proxies {@link ApplicationModule#provideAdjustRepository$base_prdRelease(AdjustDataRepository)}.
   */
  public static AdjustRepository provideAdjustRepository$base_prdRelease(ApplicationModule instance,
      AdjustDataRepository adjustDataRepository) {
    // Static so callers that already hold an AdjustDataRepository can reach the module without a
    // factory instance.
    return Preconditions.checkNotNullFromProvides(instance.provideAdjustRepository$base_prdRelease(adjustDataRepository));
  }
}
