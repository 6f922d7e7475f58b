/*
 * Supplies ImageDataRepository instances for injection from four providers: a Context, an AppApi,
 * a CredentialRepository and an ABTestingsRepository. create stores them, get resolves all four at
 * once, and newInstance forwards them to the constructor. Each get call therefore gives a new
 * repository.
 */
package com.branodex.android.data.repository;

import android.content.Context;

import com.branodex.android.data.net.serviceapi.v2.AppApi;
import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.CredentialRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImageDataRepository_Factory implements Factory<ImageDataRepository> {
  private final Provider<Context> contextProvider;

  /**
   * AppApi comes from the v2 service API package, unlike the v3 APIs used by the coupon, favorite
   * and fortune factories.
   */
  private final Provider<AppApi> appApiProvider;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<ABTestingsRepository> abTestingsRepositoryProvider;

  public ImageDataRepository_Factory(Provider<Context> contextProvider,
      Provider<AppApi> appApiProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.appApiProvider = appApiProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.abTestingsRepositoryProvider = abTestingsRepositoryProvider;
  }

  @Override
  public ImageDataRepository get() {
    // No dependency is deferred: all four providers are called in constructor order before the
    // repository exists. A slow or failing provider therefore delays or stops construction.
    return newInstance(contextProvider.get(), appApiProvider.get(), credentialRepositoryProvider.get(), abTestingsRepositoryProvider.get());
  }

  public static ImageDataRepository_Factory create(Provider<Context> contextProvider,
      Provider<AppApi> appApiProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider) {
    return new ImageDataRepository_Factory(contextProvider, appApiProvider, credentialRepositoryProvider, abTestingsRepositoryProvider);
  }

  /**
   * Static entry for building the repository from objects already at hand. The argument order
   * matches the constructor.
   */
  public static ImageDataRepository newInstance(Context context, AppApi appApi,
      CredentialRepository credentialRepository, ABTestingsRepository abTestingsRepository) {
    return new ImageDataRepository(context, appApi, credentialRepository, abTestingsRepository);
  }
}
