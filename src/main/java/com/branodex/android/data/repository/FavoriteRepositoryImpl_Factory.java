/*
 * Builds FavoriteRepositoryImpl objects for injection from a Context, a FavoriteApi and a
 * CredentialRepository. The providers come in through create, get resolves them in one call, and
 * newInstance runs the constructor. As a result, every get yields a new repository.
 */
package com.branodex.android.data.repository;

import android.content.Context;

import com.branodex.android.data.net.serviceapi.v3.FavoriteApi;
import com.branodex.android.domain.repository.CredentialRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FavoriteRepositoryImpl_Factory implements Factory<FavoriteRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<FavoriteApi> favoriteApiProvider;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  public FavoriteRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<FavoriteApi> favoriteApiProvider,
      Provider<CredentialRepository> credentialRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.favoriteApiProvider = favoriteApiProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
  }

  @Override
  public FavoriteRepositoryImpl get() {
    // Unlike the coupon factory, this one resolves the favorite API at once rather than wrapping
    // it in Lazy, so the API is obtained along with the repository.
    return newInstance(contextProvider.get(), favoriteApiProvider.get(), credentialRepositoryProvider.get());
  }

  public static FavoriteRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<FavoriteApi> favoriteApiProvider,
      Provider<CredentialRepository> credentialRepositoryProvider) {
    return new FavoriteRepositoryImpl_Factory(contextProvider, favoriteApiProvider, credentialRepositoryProvider);
  }

  /**
   * Static entry that bypasses the providers. The argument order is context, API, credential
   * repository, with no checks on any of them.
   */
  public static FavoriteRepositoryImpl newInstance(Context context, FavoriteApi favoriteApi,
      CredentialRepository credentialRepository) {
    return new FavoriteRepositoryImpl(context, favoriteApi, credentialRepository);
  }
}
