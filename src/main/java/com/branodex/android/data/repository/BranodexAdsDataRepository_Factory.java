/*
 * Builds BranodexAdsDataRepository objects for dependency injection from three providers: a
 * Context, an OkHttpClient and a UserDataRepository. The graph obtains the factory through create.
 * get then resolves each provider and passes the results to newInstance, which calls the
 * constructor directly.
 */
package com.branodex.android.data.repository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Unscoped: each get() gives a new BranodexAdsDataRepository built from freshly requested
 * dependencies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BranodexAdsDataRepository_Factory implements Factory<BranodexAdsDataRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  public BranodexAdsDataRepository_Factory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<UserDataRepository> userDataRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
  }

  @Override
  public BranodexAdsDataRepository get() {
    // The providers are asked in argument order, context first, so any side effects they have run
    // in that order. Their results reach the constructor unchecked, null included.
    return newInstance(contextProvider.get(), okHttpClientProvider.get(), userDataRepositoryProvider.get());
  }

  public static BranodexAdsDataRepository_Factory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<UserDataRepository> userDataRepositoryProvider) {
    return new BranodexAdsDataRepository_Factory(contextProvider, okHttpClientProvider, userDataRepositoryProvider);
  }

  /**
   * Static so that code already holding the three dependencies can build a repository without
   * going through providers.
   */
  public static BranodexAdsDataRepository newInstance(Context context, OkHttpClient okHttpClient,
      UserDataRepository userDataRepository) {
    return new BranodexAdsDataRepository(context, okHttpClient, userDataRepository);
  }
}
