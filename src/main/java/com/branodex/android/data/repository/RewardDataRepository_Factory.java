/*
 * Creates RewardDataRepository objects from a CredentialRepository and a RewardApi. Both are
 * resolved on each get() and handed, in that order, to newInstance, which calls the constructor;
 * nothing is cached.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.serviceapi.v2.RewardApi;
import com.branodex.android.domain.repository.CredentialRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RewardDataRepository_Factory implements Factory<RewardDataRepository> {
  // Credentials come before the API in every signature here, so create and newInstance take them
  // in that order.
  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<RewardApi> rewardApiProvider;

  public RewardDataRepository_Factory(Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<RewardApi> rewardApiProvider) {
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.rewardApiProvider = rewardApiProvider;
  }

  @Override
  public RewardDataRepository get() {
    // Neither dependency is deferred: both providers are called before the repository exists, and
    // an exception from either stops construction.
    return newInstance(credentialRepositoryProvider.get(), rewardApiProvider.get());
  }

  public static RewardDataRepository_Factory create(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<RewardApi> rewardApiProvider) {
    return new RewardDataRepository_Factory(credentialRepositoryProvider, rewardApiProvider);
  }

  public static RewardDataRepository newInstance(CredentialRepository credentialRepository,
      RewardApi rewardApi) {
    return new RewardDataRepository(credentialRepository, rewardApi);
  }
}
