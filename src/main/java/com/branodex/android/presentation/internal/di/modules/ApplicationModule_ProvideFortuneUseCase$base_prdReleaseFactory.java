/*
 * Turns a FortuneUseCaseImpl, fetched from its provider on each get(), into the FortuneUseCase
 * binding by passing it through the module and null-checking what comes back.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.domain.usecase.FortuneUseCase;
import com.branodex.android.domain.usecase.FortuneUseCaseImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope appears only as metadata. Two get() calls reach the module twice and may return two
 * objects.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideFortuneUseCase$base_prdReleaseFactory implements Factory<FortuneUseCase> {
  private final ApplicationModule module;

  private final Provider<FortuneUseCaseImpl> implProvider;

  public ApplicationModule_ProvideFortuneUseCase$base_prdReleaseFactory(
      ApplicationModule module, Provider<FortuneUseCaseImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public FortuneUseCase get() {
    // The provider is called before the module, so the impl is fully built before the module sees
    // it.
    return provideFortuneUseCase$base_prdRelease(module, implProvider.get());
  }

  public static ApplicationModule_ProvideFortuneUseCase$base_prdReleaseFactory create(
      ApplicationModule module, Provider<FortuneUseCaseImpl> implProvider) {
    return new ApplicationModule_ProvideFortuneUseCase$base_prdReleaseFactory(module, implProvider);
  }

  /**
   * Null from the module becomes a NullPointerException here.
   */
  public static FortuneUseCase provideFortuneUseCase$base_prdRelease(ApplicationModule instance,
      FortuneUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(instance.provideFortuneUseCase$base_prdRelease(impl));
  }
}
