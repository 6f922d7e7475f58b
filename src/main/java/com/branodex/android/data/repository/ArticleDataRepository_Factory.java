/*
 * Dagger factory for ArticleDataRepository, which takes a credential repository plus two
 * ArticleApi interfaces, one from the v2 package and one from v3. The credential repository is
 * resolved eagerly, while both APIs are handed over as Lazy values. No scope is recorded, so each
 * get() makes a new repository.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.serviceapi.v2.ArticleApi;
import com.branodex.android.domain.repository.CredentialRepository;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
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
public final class ArticleDataRepository_Factory implements Factory<ArticleDataRepository> {
  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<ArticleApi> articleApiProvider;

  // The v3 ArticleApi is written with its fully qualified name because the imported simple name
  // ArticleApi already refers to the v2 interface.
  private final Provider<com.branodex.android.data.net.serviceapi.v3.ArticleApi> articleApiV3Provider;

  public ArticleDataRepository_Factory(Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<ArticleApi> articleApiProvider,
      Provider<com.branodex.android.data.net.serviceapi.v3.ArticleApi> articleApiV3Provider) {
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.articleApiProvider = articleApiProvider;
    this.articleApiV3Provider = articleApiV3Provider;
  }

  @Override
  public ArticleDataRepository get() {
    // Each DoubleCheck.lazy call wraps its provider so that the API is requested only on that
    // Lazy's first get() and then cached. Because each Lazy belongs to one repository, a
    // repository that only uses one API version never resolves the other.
    return newInstance(credentialRepositoryProvider.get(), DoubleCheck.lazy(articleApiProvider), DoubleCheck.lazy(articleApiV3Provider));
  }

  public static ArticleDataRepository_Factory create(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<ArticleApi> articleApiProvider,
      Provider<com.branodex.android.data.net.serviceapi.v3.ArticleApi> articleApiV3Provider) {
    return new ArticleDataRepository_Factory(credentialRepositoryProvider, articleApiProvider, articleApiV3Provider);
  }

  public static ArticleDataRepository newInstance(CredentialRepository credentialRepository,
      Lazy<ArticleApi> articleApi,
      Lazy<com.branodex.android.data.net.serviceapi.v3.ArticleApi> articleApiV3) {
    return new ArticleDataRepository(credentialRepository, articleApi, articleApiV3);
  }
}
