package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.UserAccountDataRepository;
import com.branodex.android.domain.repository.UserAccountRepository;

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
public final class ApplicationModule_ProvideUserAccountRepository$base_prdReleaseFactory implements Factory<UserAccountRepository> {
  private final ApplicationModule module;

  private final Provider<UserAccountDataRepository> userAccountDataRepositoryProvider;

  public ApplicationModule_ProvideUserAccountRepository$base_prdReleaseFactory(ApplicationModule module, Provider<UserAccountDataRepository> userAccountDataRepositoryProvider) {
    this.module = module;
    this.userAccountDataRepositoryProvider = userAccountDataRepositoryProvider;
  }

  @Override
  public UserAccountRepository get() {
    return provideUserAccountRepository$base_prdRelease(module, userAccountDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideUserAccountRepository$base_prdReleaseFactory create(ApplicationModule module, Provider<UserAccountDataRepository> userAccountDataRepositoryProvider) {
    return new ApplicationModule_ProvideUserAccountRepository$base_prdReleaseFactory(module, userAccountDataRepositoryProvider);
  }

  public static UserAccountRepository provideUserAccountRepository$base_prdRelease(ApplicationModule instance, UserAccountDataRepository userAccountDataRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserAccountRepository$base_prdRelease(userAccountDataRepository));
  }
}
