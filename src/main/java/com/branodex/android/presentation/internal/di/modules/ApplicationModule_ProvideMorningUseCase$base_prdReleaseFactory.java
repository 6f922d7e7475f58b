package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.domain.usecase.MorningUseCase;
import com.branodex.android.domain.usecase.MorningUseCaseImpl;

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
public final class ApplicationModule_ProvideMorningUseCase$base_prdReleaseFactory implements Factory<MorningUseCase> {
  private final ApplicationModule module;

  private final Provider<MorningUseCaseImpl> morningUseCaseImplProvider;

  public ApplicationModule_ProvideMorningUseCase$base_prdReleaseFactory(ApplicationModule module, Provider<MorningUseCaseImpl> morningUseCaseImplProvider) {
    this.module = module;
    this.morningUseCaseImplProvider = morningUseCaseImplProvider;
  }

  @Override
  public MorningUseCase get() {
    return provideMorningUseCase$base_prdRelease(module, morningUseCaseImplProvider.get());
  }

  public static ApplicationModule_ProvideMorningUseCase$base_prdReleaseFactory create(ApplicationModule module, Provider<MorningUseCaseImpl> morningUseCaseImplProvider) {
    return new ApplicationModule_ProvideMorningUseCase$base_prdReleaseFactory(module, morningUseCaseImplProvider);
  }

  public static MorningUseCase provideMorningUseCase$base_prdRelease(ApplicationModule instance, MorningUseCaseImpl morningUseCaseImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideMorningUseCase$base_prdRelease(morningUseCaseImpl));
  }
}
