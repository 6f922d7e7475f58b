/*
 * Dagger factory for ChallengeDataRepository that combines a ChallengeApiService and a
 * CredentialRepository; get delegates to provideInstance, which resolves both providers and
 * constructs a fresh repository on each call.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.challengeapi.ChallengeApiService;
import com.branodex.android.domain.repository.CredentialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChallengeDataRepository_Factory implements Factory<ChallengeDataRepository> {
  private final Provider<ChallengeApiService> challengeApiServiceProvider;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  /**
   * Keeps both providers unresolved, so creating the factory triggers no service or credential
   * lookup.
   */
  public ChallengeDataRepository_Factory(
      Provider<ChallengeApiService> challengeApiServiceProvider,
      Provider<CredentialRepository> credentialRepositoryProvider) {
    this.challengeApiServiceProvider = challengeApiServiceProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
  }

  @Override
  public ChallengeDataRepository get() {
    // The factory holds no instance, so repeated calls never return the same repository object.
    return provideInstance(challengeApiServiceProvider, credentialRepositoryProvider);
  }

  public static ChallengeDataRepository_Factory create(
      Provider<ChallengeApiService> challengeApiServiceProvider,
      Provider<CredentialRepository> credentialRepositoryProvider) {
    return new ChallengeDataRepository_Factory(challengeApiServiceProvider, credentialRepositoryProvider);
  }

  public static ChallengeDataRepository provideInstance(
      Provider<ChallengeApiService> challengeApiServiceProvider,
      Provider<CredentialRepository> credentialRepositoryProvider) {
    // The API service is resolved before the credential repository, matching the constructor's
    // parameter order.
    return new ChallengeDataRepository(challengeApiServiceProvider.get(), credentialRepositoryProvider.get());
  }

  /**
   * Lets a caller build the repository from instances it already holds, without going through any
   * provider.
   */
  public static ChallengeDataRepository newChallengeDataRepository(
      ChallengeApiService challengeApiService, CredentialRepository credentialRepository) {
    return new ChallengeDataRepository(challengeApiService, credentialRepository);
  }
}
