/*
 * Builds UserAccountDataRepository objects for Dagger. The CredentialRepository is taken eagerly,
 * while the UserApi comes as a Lazy, so the API is only obtained when the repository first needs
 * it.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.serviceapi.v3.UserApi;
import com.branodex.android.domain.repository.CredentialRepository;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Recorded as Singleton, yet get builds a new repository on each call; keeping a single instance
 * is left to the caller.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UserAccountDataRepository_Factory implements Factory<UserAccountDataRepository> {
  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<UserApi> userApiProvider;

  public UserAccountDataRepository_Factory(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<UserApi> userApiProvider) {
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.userApiProvider = userApiProvider;
  }

  @Override
  public UserAccountDataRepository get() {
    return newInstance(
        credentialRepositoryProvider.get(), DoubleCheck.lazy(userApiProvider));
  }

  public static UserAccountDataRepository_Factory create(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<UserApi> userApiProvider) {
    return new UserAccountDataRepository_Factory(credentialRepositoryProvider, userApiProvider);
  }

  public static UserAccountDataRepository newInstance(
      CredentialRepository credentialRepository, Lazy<UserApi> userApi) {
    return new UserAccountDataRepository(credentialRepository, userApi);
  }
}
