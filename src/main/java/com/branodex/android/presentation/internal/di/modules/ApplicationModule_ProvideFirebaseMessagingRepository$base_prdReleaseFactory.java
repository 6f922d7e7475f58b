package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.FirebaseMessagingDataRepository;
import com.branodex.android.domain.repository.FirebaseMessagingRepository;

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
public final class ApplicationModule_ProvideFirebaseMessagingRepository$base_prdReleaseFactory implements Factory<FirebaseMessagingRepository> {
  private final ApplicationModule module;

  private final Provider<FirebaseMessagingDataRepository> firebaseMessagingDataRepositoryProvider;

  public ApplicationModule_ProvideFirebaseMessagingRepository$base_prdReleaseFactory(ApplicationModule module, Provider<FirebaseMessagingDataRepository> firebaseMessagingDataRepositoryProvider) {
    this.module = module;
    this.firebaseMessagingDataRepositoryProvider = firebaseMessagingDataRepositoryProvider;
  }

  @Override
  public FirebaseMessagingRepository get() {
    return provideFirebaseMessagingRepository$base_prdRelease(module, firebaseMessagingDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideFirebaseMessagingRepository$base_prdReleaseFactory create(ApplicationModule module, Provider<FirebaseMessagingDataRepository> firebaseMessagingDataRepositoryProvider) {
    return new ApplicationModule_ProvideFirebaseMessagingRepository$base_prdReleaseFactory(module, firebaseMessagingDataRepositoryProvider);
  }

  public static FirebaseMessagingRepository provideFirebaseMessagingRepository$base_prdRelease(ApplicationModule instance, FirebaseMessagingDataRepository firebaseMessagingDataRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseMessagingRepository$base_prdRelease(firebaseMessagingDataRepository));
  }
}
