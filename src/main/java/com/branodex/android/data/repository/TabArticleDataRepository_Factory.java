/*
 * Builds TabArticleDataRepository objects for Dagger from four providers. Each get call resolves
 * all of them eagerly and passes the results to the constructor through newInstance.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.serviceapi.ServiceApiV2Adapter;
import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.CredentialRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The javax.inject.Singleton scope is only recorded here as metadata. get itself caches nothing
 * and returns a new repository on every call, so the scope has to be kept by whatever calls it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TabArticleDataRepository_Factory implements Factory<TabArticleDataRepository> {
  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  /**
   * This provider yields the concrete UserDataRepository class from this package rather than a
   * domain interface, so the repository receives that implementation type.
   */
  private final Provider<UserDataRepository> userDataRepositoryProvider;

  public TabArticleDataRepository_Factory(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider) {
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.serviceApiV2AdapterProvider = serviceApiV2AdapterProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
  }

  @Override
  public TabArticleDataRepository get() {
    // No dependency is wrapped in Lazy here. The credential repository, V2 adapter, article
    // repository and user data repository are all fetched, in this order, before the constructor
    // runs.
    return newInstance(
        credentialRepositoryProvider.get(),
        serviceApiV2AdapterProvider.get(),
        articleRepositoryProvider.get(),
        userDataRepositoryProvider.get());
  }

  public static TabArticleDataRepository_Factory create(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider) {
    // create only stores the providers and calls none of them, so building the factory does no
    // work and cannot fail on a dependency.
    return new TabArticleDataRepository_Factory(credentialRepositoryProvider, serviceApiV2AdapterProvider, articleRepositoryProvider, userDataRepositoryProvider);
  }

  public static TabArticleDataRepository newInstance(
      CredentialRepository credentialRepository,
      ServiceApiV2Adapter serviceApiV2Adapter,
      ArticleRepository articleRepository,
      UserDataRepository userDataRepository) {
    return new TabArticleDataRepository(credentialRepository, serviceApiV2Adapter, articleRepository, userDataRepository);
  }
}
