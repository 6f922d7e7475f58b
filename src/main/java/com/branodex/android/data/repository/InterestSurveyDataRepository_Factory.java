/*
 * Builds unscoped InterestSurveyDataRepository objects for injection from a UserApi and a
 * CredentialRepository. get resolves both providers and hands the results to newInstance.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.serviceapi.v3.UserApi;
import com.branodex.android.domain.repository.CredentialRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InterestSurveyDataRepository_Factory implements Factory<InterestSurveyDataRepository> {
  /**
   * Takes the v3 UserApi, while the demographic survey factory goes through the v2 adapter
   * instead.
   */
  private final Provider<UserApi> userApiProvider;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  public InterestSurveyDataRepository_Factory(Provider<UserApi> userApiProvider,
      Provider<CredentialRepository> credentialRepositoryProvider) {
    this.userApiProvider = userApiProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
  }

  @Override
  public InterestSurveyDataRepository get() {
    // The user API is requested before the credential repository, and both are obtained eagerly;
    // neither is wrapped in Lazy.
    return newInstance(userApiProvider.get(), credentialRepositoryProvider.get());
  }

  public static InterestSurveyDataRepository_Factory create(Provider<UserApi> userApiProvider,
      Provider<CredentialRepository> credentialRepositoryProvider) {
    return new InterestSurveyDataRepository_Factory(userApiProvider, credentialRepositoryProvider);
  }

  /**
   * Plain constructor call with the API first, matching the repository's constructor.
   */
  public static InterestSurveyDataRepository newInstance(UserApi userApi,
      CredentialRepository credentialRepository) {
    return new InterestSurveyDataRepository(userApi, credentialRepository);
  }
}
