package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.FirebaseCrashlyticsDataRepository;
import com.branodex.android.domain.repository.FirebaseCrashlyticsRepository;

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
public final class ApplicationModule_ProvideFirebaseCrashlyticsRepository$base_prdReleaseFactory implements Factory<FirebaseCrashlyticsRepository> {
  private final ApplicationModule module;

  private final Provider<FirebaseCrashlyticsDataRepository> firebaseCrashlyticsDataRepositoryProvider;

  public ApplicationModule_ProvideFirebaseCrashlyticsRepository$base_prdReleaseFactory(ApplicationModule module, Provider<FirebaseCrashlyticsDataRepository> firebaseCrashlyticsDataRepositoryProvider) {
    this.module = module;
    this.firebaseCrashlyticsDataRepositoryProvider = firebaseCrashlyticsDataRepositoryProvider;
  }

  @Override
  public FirebaseCrashlyticsRepository get() {
    return provideFirebaseCrashlyticsRepository$base_prdRelease(module, firebaseCrashlyticsDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideFirebaseCrashlyticsRepository$base_prdReleaseFactory create(ApplicationModule module, Provider<FirebaseCrashlyticsDataRepository> firebaseCrashlyticsDataRepositoryProvider) {
    return new ApplicationModule_ProvideFirebaseCrashlyticsRepository$base_prdReleaseFactory(module, firebaseCrashlyticsDataRepositoryProvider);
  }

  public static FirebaseCrashlyticsRepository provideFirebaseCrashlyticsRepository$base_prdRelease(ApplicationModule instance, FirebaseCrashlyticsDataRepository firebaseCrashlyticsDataRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseCrashlyticsRepository$base_prdRelease(firebaseCrashlyticsDataRepository));
  }
}
