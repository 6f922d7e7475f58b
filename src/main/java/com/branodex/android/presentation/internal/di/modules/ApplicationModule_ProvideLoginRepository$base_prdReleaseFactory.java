package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.LoginDataRepository;
import com.branodex.android.domain.repository.LoginRepository;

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
public final class ApplicationModule_ProvideLoginRepository$base_prdReleaseFactory implements Factory<LoginRepository> {
  private final ApplicationModule module;

  private final Provider<LoginDataRepository> loginDataRepositoryProvider;

  public ApplicationModule_ProvideLoginRepository$base_prdReleaseFactory(ApplicationModule module, Provider<LoginDataRepository> loginDataRepositoryProvider) {
    this.module = module;
    this.loginDataRepositoryProvider = loginDataRepositoryProvider;
  }

  @Override
  public LoginRepository get() {
    return provideLoginRepository$base_prdRelease(module, loginDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideLoginRepository$base_prdReleaseFactory create(ApplicationModule module, Provider<LoginDataRepository> loginDataRepositoryProvider) {
    return new ApplicationModule_ProvideLoginRepository$base_prdReleaseFactory(module, loginDataRepositoryProvider);
  }

  public static LoginRepository provideLoginRepository$base_prdRelease(ApplicationModule instance, LoginDataRepository loginDataRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginRepository$base_prdRelease(loginDataRepository));
  }
}
