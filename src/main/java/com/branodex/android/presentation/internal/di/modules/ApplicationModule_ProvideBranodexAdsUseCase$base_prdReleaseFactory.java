/*
 * Produces a BranodexAdsUseCase by taking a BranodexAdsUseCaseImpl from its provider and handing
 * it to the module, which returns the interface-typed binding. The instance get() delegates to the
 * static method, which checks the module's result for null. Construction only stores the
 * references.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.domain.usecase.BranodexAdsUseCase;
import com.branodex.android.domain.usecase.BranodexAdsUseCaseImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Turns a BranodexAdsUseCaseImpl into the BranodexAdsUseCase binding through the module. Each get()
 * calls the module anew.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideBranodexAdsUseCase$base_prdReleaseFactory implements Factory<BranodexAdsUseCase> {
  private final ApplicationModule module;

  /**
   * Resolved inside get() rather than in the constructor, so building this factory does not yet
   * create a BranodexAdsUseCaseImpl.
   */
  private final Provider<BranodexAdsUseCaseImpl> implProvider;

  public ApplicationModule_ProvideBranodexAdsUseCase$base_prdReleaseFactory(ApplicationModule module,
      Provider<BranodexAdsUseCaseImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public BranodexAdsUseCase get() {
    return provideBranodexAdsUseCase$base_prdRelease(module, implProvider.get());
  }

  public static ApplicationModule_ProvideBranodexAdsUseCase$base_prdReleaseFactory create(
      ApplicationModule module, Provider<BranodexAdsUseCaseImpl> implProvider) {
    return new ApplicationModule_ProvideBranodexAdsUseCase$base_prdReleaseFactory(module, implProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides when the module method returns
   * null. A null instance fails sooner, at the method call itself.
   */
  public static BranodexAdsUseCase provideBranodexAdsUseCase$base_prdRelease(ApplicationModule instance,
      BranodexAdsUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(instance.provideBranodexAdsUseCase$base_prdRelease(impl));
  }
}
