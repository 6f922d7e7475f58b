package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.RewardDataRepository;
import com.branodex.android.domain.repository.RewardRepository;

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
public final class ApplicationModule_ProvideLiveQuizRepository$base_prdReleaseFactory implements Factory<RewardRepository> {
  private final ApplicationModule module;

  private final Provider<RewardDataRepository> liveQuizDataRepositoryProvider;

  public ApplicationModule_ProvideLiveQuizRepository$base_prdReleaseFactory(ApplicationModule module, Provider<RewardDataRepository> liveQuizDataRepositoryProvider) {
    this.module = module;
    this.liveQuizDataRepositoryProvider = liveQuizDataRepositoryProvider;
  }

  @Override
  public RewardRepository get() {
    return provideLiveQuizRepository$base_prdRelease(module, liveQuizDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideLiveQuizRepository$base_prdReleaseFactory create(ApplicationModule module, Provider<RewardDataRepository> liveQuizDataRepositoryProvider) {
    return new ApplicationModule_ProvideLiveQuizRepository$base_prdReleaseFactory(module, liveQuizDataRepositoryProvider);
  }

  public static RewardRepository provideLiveQuizRepository$base_prdRelease(ApplicationModule instance, RewardDataRepository liveQuizDataRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideLiveQuizRepository$base_prdRelease(liveQuizDataRepository));
  }
}
