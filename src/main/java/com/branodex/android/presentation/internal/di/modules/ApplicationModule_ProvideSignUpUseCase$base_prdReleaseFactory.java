package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.domain.usecase.SignUpUseCase;
import com.branodex.android.domain.usecase.SignUpUseCaseImpl;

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
public final class ApplicationModule_ProvideSignUpUseCase$base_prdReleaseFactory implements Factory<SignUpUseCase> {
  private final ApplicationModule module;

  private final Provider<SignUpUseCaseImpl> signUpUseCaseImplProvider;

  public ApplicationModule_ProvideSignUpUseCase$base_prdReleaseFactory(ApplicationModule module, Provider<SignUpUseCaseImpl> signUpUseCaseImplProvider) {
    this.module = module;
    this.signUpUseCaseImplProvider = signUpUseCaseImplProvider;
  }

  @Override
  public SignUpUseCase get() {
    return provideSignUpUseCase$base_prdRelease(module, signUpUseCaseImplProvider.get());
  }

  public static ApplicationModule_ProvideSignUpUseCase$base_prdReleaseFactory create(ApplicationModule module, Provider<SignUpUseCaseImpl> signUpUseCaseImplProvider) {
    return new ApplicationModule_ProvideSignUpUseCase$base_prdReleaseFactory(module, signUpUseCaseImplProvider);
  }

  public static SignUpUseCase provideSignUpUseCase$base_prdRelease(ApplicationModule instance, SignUpUseCaseImpl signUpUseCaseImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideSignUpUseCase$base_prdRelease(signUpUseCaseImpl));
  }
}
