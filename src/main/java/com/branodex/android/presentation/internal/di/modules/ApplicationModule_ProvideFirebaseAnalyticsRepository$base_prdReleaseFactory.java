package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.FirebaseAnalyticsDataRepository;
import com.branodex.android.domain.repository.FirebaseAnalyticsRepository;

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
public final class ApplicationModule_ProvideFirebaseAnalyticsRepository$base_prdReleaseFactory implements Factory<FirebaseAnalyticsRepository> {
  private final ApplicationModule module;

  private final Provider<FirebaseAnalyticsDataRepository> firebaseAnalyticsDataRepositoryProvider;

  public ApplicationModule_ProvideFirebaseAnalyticsRepository$base_prdReleaseFactory(ApplicationModule module, Provider<FirebaseAnalyticsDataRepository> firebaseAnalyticsDataRepositoryProvider) {
    this.module = module;
    this.firebaseAnalyticsDataRepositoryProvider = firebaseAnalyticsDataRepositoryProvider;
  }

  @Override
  public FirebaseAnalyticsRepository get() {
    return provideFirebaseAnalyticsRepository$base_prdRelease(module, firebaseAnalyticsDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideFirebaseAnalyticsRepository$base_prdReleaseFactory create(ApplicationModule module, Provider<FirebaseAnalyticsDataRepository> firebaseAnalyticsDataRepositoryProvider) {
    return new ApplicationModule_ProvideFirebaseAnalyticsRepository$base_prdReleaseFactory(module, firebaseAnalyticsDataRepositoryProvider);
  }

  public static FirebaseAnalyticsRepository provideFirebaseAnalyticsRepository$base_prdRelease(ApplicationModule instance, FirebaseAnalyticsDataRepository firebaseAnalyticsDataRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalyticsRepository$base_prdRelease(firebaseAnalyticsDataRepository));
  }
}
