/*
 * Dagger factory that assembles CategoryDataRepository from credential, article-repository and
 * ServiceApiV2Adapter providers. get routes through the static provideInstance, which resolves
 * each provider once per call and hands the results to the constructor. newCategoryDataRepository
 * serves callers that already hold all three dependencies.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.serviceapi.ServiceApiV2Adapter;
import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.CredentialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryDataRepository_Factory implements Factory<CategoryDataRepository> {
  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider;

  /**
   * Stores the providers only; no dependency is created until get is called.
   */
  public CategoryDataRepository_Factory(Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider) {
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.serviceApiV2AdapterProvider = serviceApiV2AdapterProvider;
  }

  @Override
  public CategoryDataRepository get() {
    // A new CategoryDataRepository is built on every call, and the factory keeps no reference to
    // earlier results.
    return provideInstance(credentialRepositoryProvider, articleRepositoryProvider, serviceApiV2AdapterProvider);
  }

  public static CategoryDataRepository_Factory create(Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider) {
    return new CategoryDataRepository_Factory(credentialRepositoryProvider, articleRepositoryProvider, serviceApiV2AdapterProvider);
  }

  public static CategoryDataRepository provideInstance(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider) {
    // Arguments are passed in the constructor's order: credentials, articles, adapter. The
    // providers' get calls run left to right, so a failure in a later provider happens after the
    // earlier ones have already been resolved.
    return new CategoryDataRepository(credentialRepositoryProvider.get(), articleRepositoryProvider.get(), serviceApiV2AdapterProvider.get());
  }

  public static CategoryDataRepository newCategoryDataRepository(
      CredentialRepository credentialRepository, ArticleRepository articleRepository,
      ServiceApiV2Adapter serviceApiV2Adapter) {
    return new CategoryDataRepository(credentialRepository, articleRepository, serviceApiV2Adapter);
  }
}
