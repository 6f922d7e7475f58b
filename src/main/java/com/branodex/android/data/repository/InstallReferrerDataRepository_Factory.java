/*
 * Dagger factory for InstallReferrerDataRepository that wires together credentials, the v2 AppApi,
 * the concrete UserDataRepository and preferences. get passes the stored providers to
 * provideInstance, which calls each provider's get once and constructs a new repository on each
 * call. newInstallReferrerDataRepository takes the four values already resolved.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.serviceapi.v2.AppApi;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.PreferenceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstallReferrerDataRepository_Factory implements Factory<InstallReferrerDataRepository> {
  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<AppApi> appApiProvider;

  /**
   * The user repository is requested by its concrete data-layer class rather than through a domain
   * interface, so the dependency graph must be able to supply that class itself.
   */
  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  /**
   * Only stores the providers; nothing is resolved until get runs.
   */
  public InstallReferrerDataRepository_Factory(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<AppApi> appApiProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.appApiProvider = appApiProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public InstallReferrerDataRepository get() {
    // Each call creates a new repository and resolves all four providers again.
    return provideInstance(credentialRepositoryProvider, appApiProvider, userDataRepositoryProvider, preferenceRepositoryProvider);
  }

  public static InstallReferrerDataRepository_Factory create(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<AppApi> appApiProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new InstallReferrerDataRepository_Factory(credentialRepositoryProvider, appApiProvider, userDataRepositoryProvider, preferenceRepositoryProvider);
  }

  public static InstallReferrerDataRepository provideInstance(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<AppApi> appApiProvider, Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    // Argument order is credentials, AppApi, user data, preferences, matching the constructor; the
    // providers are asked in that order, so a failure in the preference provider happens only
    // after the other three have been resolved.
    return new InstallReferrerDataRepository(credentialRepositoryProvider.get(), appApiProvider.get(), userDataRepositoryProvider.get(), preferenceRepositoryProvider.get());
  }

  /**
   * Builds the repository from already-resolved values without touching any provider.
   */
  public static InstallReferrerDataRepository newInstallReferrerDataRepository(
      CredentialRepository credentialRepository, AppApi appApi,
      UserDataRepository userDataRepository, PreferenceRepository preferenceRepository) {
    return new InstallReferrerDataRepository(credentialRepository, appApi, userDataRepository, preferenceRepository);
  }
}
