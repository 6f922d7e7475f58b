package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.TwitterDataRepository;
import com.branodex.android.domain.repository.TwitterRepository;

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
public final class ApplicationModule_ProvideTwitterRepository$base_prdReleaseFactory implements Factory<TwitterRepository> {
  private final ApplicationModule module;

  private final Provider<TwitterDataRepository> twitterDataRepositoryProvider;

  public ApplicationModule_ProvideTwitterRepository$base_prdReleaseFactory(ApplicationModule module, Provider<TwitterDataRepository> twitterDataRepositoryProvider) {
    this.module = module;
    this.twitterDataRepositoryProvider = twitterDataRepositoryProvider;
  }

  @Override
  public TwitterRepository get() {
    return provideTwitterRepository$base_prdRelease(module, twitterDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideTwitterRepository$base_prdReleaseFactory create(ApplicationModule module, Provider<TwitterDataRepository> twitterDataRepositoryProvider) {
    return new ApplicationModule_ProvideTwitterRepository$base_prdReleaseFactory(module, twitterDataRepositoryProvider);
  }

  public static TwitterRepository provideTwitterRepository$base_prdRelease(ApplicationModule instance, TwitterDataRepository twitterDataRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideTwitterRepository$base_prdRelease(twitterDataRepository));
  }
}
