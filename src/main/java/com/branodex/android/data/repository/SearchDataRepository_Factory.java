/*
 * Builds SearchDataRepository objects for Dagger from four providers. create, or the constructor,
 * only stores the providers. Each get call pulls a Context, a CredentialRepository and an
 * ArticleRepository at once, but hands the SearchApi over only as a Lazy wrapper. newInstance is
 * the static path for callers that already hold the plain values. The factory keeps no built
 * repository, so every get call yields a fresh one.
 */
package com.branodex.android.data.repository;

import android.content.Context;

import com.branodex.android.data.net.serviceapi.v2.SearchApi;
import com.branodex.android.domain.repository.ArticleRepository;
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
public final class SearchDataRepository_Factory implements Factory<SearchDataRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<SearchApi> searchApiProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  public SearchDataRepository_Factory(
      Provider<Context> contextProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<SearchApi> searchApiProvider,
      Provider<ArticleRepository> articleRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.searchApiProvider = searchApiProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
  }

  @Override
  public SearchDataRepository get() {
    // Java evaluates arguments left to right, so the providers are asked in parameter order. If
    // one throws, the later ones are never asked and no repository is built.
    return newInstance(
        contextProvider.get(),
        credentialRepositoryProvider.get(),
        DoubleCheck.lazy(searchApiProvider),
        articleRepositoryProvider.get());
  }

  public static SearchDataRepository_Factory create(
      Provider<Context> contextProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<SearchApi> searchApiProvider,
      Provider<ArticleRepository> articleRepositoryProvider) {
    return new SearchDataRepository_Factory(contextProvider, credentialRepositoryProvider, searchApiProvider, articleRepositoryProvider);
  }

  public static SearchDataRepository newInstance(
      Context context,
      CredentialRepository credentialRepository,
      Lazy<SearchApi> searchApi,
      ArticleRepository articleRepository) {
    return new SearchDataRepository(context, credentialRepository, searchApi, articleRepository);
  }
}
