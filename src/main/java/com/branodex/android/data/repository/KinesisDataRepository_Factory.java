/*
 * Builds KinesisDataRepository objects for Dagger from seven providers: an Android Context plus
 * six repositories for A/B testing, user data, device info, credentials, sessions and Firebase
 * Analytics. The constructor or create only stores the providers. Each get() call pulls one value
 * from every provider and hands them to newInstance, which calls the repository constructor. No
 * value is kept here, so every get() yields a fresh repository object.
 */
package com.branodex.android.data.repository;

import android.content.Context;

import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.domain.repository.FirebaseAnalyticsRepository;
import com.branodex.android.domain.repository.SessionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty ScopeMetadata records no scope for this binding, so the factory itself never limits
 * the repository to one instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KinesisDataRepository_Factory implements Factory<KinesisDataRepository> {
  // Providers are stored as given and only dereferenced inside get(), so creating the factory
  // creates none of the dependencies.
  private final Provider<Context> contextProvider;

  private final Provider<ABTestingsRepository> abTestingsRepositoryProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<FirebaseAnalyticsRepository> firebaseAnalyticsRepositoryProvider;

  public KinesisDataRepository_Factory(Provider<Context> contextProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<FirebaseAnalyticsRepository> firebaseAnalyticsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.abTestingsRepositoryProvider = abTestingsRepositoryProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.firebaseAnalyticsRepositoryProvider = firebaseAnalyticsRepositoryProvider;
  }

  @Override
  public KinesisDataRepository get() {
    // Providers are asked in the same order as newInstance's parameters. Whether two get() calls
    // share a dependency object depends on how each provider is bound, not on this factory.
    return newInstance(contextProvider.get(), abTestingsRepositoryProvider.get(), userDataRepositoryProvider.get(), deviceInfoRepositoryProvider.get(), credentialRepositoryProvider.get(), sessionRepositoryProvider.get(), firebaseAnalyticsRepositoryProvider.get());
  }

  // Static equivalent of the constructor, taking the providers in the same order.
  public static KinesisDataRepository_Factory create(Provider<Context> contextProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<FirebaseAnalyticsRepository> firebaseAnalyticsRepositoryProvider) {
    return new KinesisDataRepository_Factory(contextProvider, abTestingsRepositoryProvider, userDataRepositoryProvider, deviceInfoRepositoryProvider, credentialRepositoryProvider, sessionRepositoryProvider, firebaseAnalyticsRepositoryProvider);
  }

  // Builds a repository from values that are already resolved, with no null checks, so a null
  // dependency reaches the KinesisDataRepository constructor unchanged.
  public static KinesisDataRepository newInstance(Context context,
      ABTestingsRepository abTestingsRepository, UserDataRepository userDataRepository,
      DeviceInfoRepository deviceInfoRepository, CredentialRepository credentialRepository,
      SessionRepository sessionRepository,
      FirebaseAnalyticsRepository firebaseAnalyticsRepository) {
    return new KinesisDataRepository(context, abTestingsRepository, userDataRepository, deviceInfoRepository, credentialRepository, sessionRepository, firebaseAnalyticsRepository);
  }
}
