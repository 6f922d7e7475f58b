/*
 * Dagger factory that creates PointChallengeDataRepository from a point-challenge API provider and
 * a credential repository provider. get() delegates to provideInstance, which resolves both
 * providers and constructs a new repository on each call. create and the constructor only store
 * the providers, and newPointChallengeDataRepository accepts instances that are already resolved.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.serviceapi.v3.PointChallengeApi;
import com.branodex.android.domain.repository.CredentialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointChallengeDataRepository_Factory implements Factory<PointChallengeDataRepository> {
  private final Provider<PointChallengeApi> pointChallengeApiProvider;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  public PointChallengeDataRepository_Factory(
      Provider<PointChallengeApi> pointChallengeApiProvider,
      Provider<CredentialRepository> credentialRepositoryProvider) {
    this.pointChallengeApiProvider = pointChallengeApiProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
  }

  /**
   * Nothing is cached, so every call resolves both providers and returns a new repository.
   */
  @Override
  public PointChallengeDataRepository get() {
    return provideInstance(pointChallengeApiProvider, credentialRepositoryProvider);
  }

  public static PointChallengeDataRepository_Factory create(
      Provider<PointChallengeApi> pointChallengeApiProvider,
      Provider<CredentialRepository> credentialRepositoryProvider) {
    return new PointChallengeDataRepository_Factory(pointChallengeApiProvider, credentialRepositoryProvider);
  }

  public static PointChallengeDataRepository newPointChallengeDataRepository(
      PointChallengeApi pointChallengeApi, CredentialRepository credentialRepository) {
    return new PointChallengeDataRepository(pointChallengeApi, credentialRepository);
  }

  public static PointChallengeDataRepository provideInstance(
      Provider<PointChallengeApi> pointChallengeApiProvider,
      Provider<CredentialRepository> credentialRepositoryProvider) {
    // The API comes first and the credential repository second, matching the parameter order of
    // the repository constructor.
    return new PointChallengeDataRepository(pointChallengeApiProvider.get(), credentialRepositoryProvider.get());
  }
}
