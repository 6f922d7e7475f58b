package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.domain.usecase.TwitterUseCase;
import com.branodex.android.domain.usecase.TwitterUseCaseImpl;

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
public final class ApplicationModule_ProvideTwitterUseCase$base_prdReleaseFactory implements Factory<TwitterUseCase> {
  private final ApplicationModule module;

  private final Provider<TwitterUseCaseImpl> twitterUseCaseImplProvider;

  public ApplicationModule_ProvideTwitterUseCase$base_prdReleaseFactory(ApplicationModule module, Provider<TwitterUseCaseImpl> twitterUseCaseImplProvider) {
    this.module = module;
    this.twitterUseCaseImplProvider = twitterUseCaseImplProvider;
  }

  @Override
  public TwitterUseCase get() {
    return provideTwitterUseCase$base_prdRelease(module, twitterUseCaseImplProvider.get());
  }

  public static ApplicationModule_ProvideTwitterUseCase$base_prdReleaseFactory create(ApplicationModule module, Provider<TwitterUseCaseImpl> twitterUseCaseImplProvider) {
    return new ApplicationModule_ProvideTwitterUseCase$base_prdReleaseFactory(module, twitterUseCaseImplProvider);
  }

  public static TwitterUseCase provideTwitterUseCase$base_prdRelease(ApplicationModule instance, TwitterUseCaseImpl twitterUseCaseImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideTwitterUseCase$base_prdRelease(twitterUseCaseImpl));
  }
}
