/*
 * Dagger factory for PointDataRepository, wiring in a credential repository, a point API and an
 * app API. The providers are stored at construction. Each get() passes them to provideInstance,
 * which resolves all three and builds a new repository. newPointDataRepository does the same with
 * dependencies the caller already holds.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.serviceapi.v3.AppApi;
import com.branodex.android.data.net.serviceapi.v3.PointApi;
import com.branodex.android.domain.repository.CredentialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointDataRepository_Factory implements Factory<PointDataRepository> {
  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<PointApi> pointApiProvider;

  private final Provider<AppApi> appApiProvider;

  public PointDataRepository_Factory(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<PointApi> pointApiProvider,
      Provider<AppApi> appApiProvider) {
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.pointApiProvider = pointApiProvider;
    this.appApiProvider = appApiProvider;
  }

  /**
   * Returns a new repository on every call, because neither get() nor provideInstance keeps the
   * object it creates.
   */
  @Override
  public PointDataRepository get() {
    return provideInstance(credentialRepositoryProvider, pointApiProvider, appApiProvider);
  }

  public static PointDataRepository_Factory create(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<PointApi> pointApiProvider, Provider<AppApi> appApiProvider) {
    return new PointDataRepository_Factory(credentialRepositoryProvider, pointApiProvider, appApiProvider);
  }

  public static PointDataRepository newPointDataRepository(
      CredentialRepository credentialRepository, PointApi pointApi, AppApi appApi) {
    return new PointDataRepository(credentialRepository, pointApi, appApi);
  }

  public static PointDataRepository provideInstance(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<PointApi> pointApiProvider, Provider<AppApi> appApiProvider) {
    // Arguments follow the order credentials, point API, app API. If the repository constructor
    // changes, this order must be kept, since all three are passed by position.
    return new PointDataRepository(credentialRepositoryProvider.get(), pointApiProvider.get(), appApiProvider.get());
  }
}
