/*
 * Supplies a BranodexAdsRepository on demand. It takes a BranodexAdsDataRepository from its
 * provider and passes it to the module's provide method. get() forwards to the static helper,
 * which makes the module call and rejects a null result. create() and the constructor only store
 * the two collaborators, so nothing is resolved until get() runs.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.BranodexAdsDataRepository;
import com.branodex.android.domain.repository.BranodexAdsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Provides BranodexAdsRepository from a BranodexAdsDataRepository through the module. The singleton
 * scope noted here is not enforced by this class, which keeps no instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideBranodexAdsRepository$base_prdReleaseFactory implements Factory<BranodexAdsRepository> {
  private final ApplicationModule module;

  /**
   * Queried once per get(), so two get() calls fetch the data repository twice unless this
   * provider itself returns a shared instance.
   */
  private final Provider<BranodexAdsDataRepository> repositoryProvider;

  public ApplicationModule_ProvideBranodexAdsRepository$base_prdReleaseFactory(
      ApplicationModule module, Provider<BranodexAdsDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BranodexAdsRepository get() {
    return provideBranodexAdsRepository$base_prdRelease(module, repositoryProvider.get());
  }

  public static ApplicationModule_ProvideBranodexAdsRepository$base_prdReleaseFactory create(
      ApplicationModule module, Provider<BranodexAdsDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideBranodexAdsRepository$base_prdReleaseFactory(module, repositoryProvider);
  }

  /**
   * Callable without a factory object. If the module returns null, checkNotNullFromProvides throws
   * a NullPointerException instead of handing null onward.
   */
  public static BranodexAdsRepository provideBranodexAdsRepository$base_prdRelease(
      ApplicationModule instance, BranodexAdsDataRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideBranodexAdsRepository$base_prdRelease(repository));
  }
}
