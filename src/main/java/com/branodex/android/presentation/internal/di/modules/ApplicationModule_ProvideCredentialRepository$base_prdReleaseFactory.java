package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.CredentialDataRepository;
import com.branodex.android.domain.repository.CredentialRepository;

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
public final class ApplicationModule_ProvideCredentialRepository$base_prdReleaseFactory implements Factory<CredentialRepository> {
  private final ApplicationModule module;

  private final Provider<CredentialDataRepository> credentialDataRepositoryProvider;

  public ApplicationModule_ProvideCredentialRepository$base_prdReleaseFactory(ApplicationModule module, Provider<CredentialDataRepository> credentialDataRepositoryProvider) {
    this.module = module;
    this.credentialDataRepositoryProvider = credentialDataRepositoryProvider;
  }

  @Override
  public CredentialRepository get() {
    return provideCredentialRepository$base_prdRelease(module, credentialDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideCredentialRepository$base_prdReleaseFactory create(ApplicationModule module, Provider<CredentialDataRepository> credentialDataRepositoryProvider) {
    return new ApplicationModule_ProvideCredentialRepository$base_prdReleaseFactory(module, credentialDataRepositoryProvider);
  }

  public static CredentialRepository provideCredentialRepository$base_prdRelease(ApplicationModule instance, CredentialDataRepository credentialDataRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideCredentialRepository$base_prdRelease(credentialDataRepository));
  }
}
