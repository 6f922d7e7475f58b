/*
 * Dagger factory that builds ChannelDataRepository from credentials, the article repository and
 * ServiceApiV2Adapter. get calls provideInstance, which resolves each provider and constructs a
 * new repository on every call. newChannelDataRepository accepts values that are already resolved,
 * so it performs no provider lookups.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.serviceapi.ServiceApiV2Adapter;
import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.CredentialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelDataRepository_Factory implements Factory<ChannelDataRepository> {
  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider;

  /**
   * Stores the three providers without asking any of them for a value.
   */
  public ChannelDataRepository_Factory(Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider) {
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.serviceApiV2AdapterProvider = serviceApiV2AdapterProvider;
  }

  @Override
  public ChannelDataRepository get() {
    // Nothing is cached, so each call yields a separate ChannelDataRepository.
    return provideInstance(credentialRepositoryProvider, articleRepositoryProvider, serviceApiV2AdapterProvider);
  }

  public static ChannelDataRepository_Factory create(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider) {
    return new ChannelDataRepository_Factory(credentialRepositoryProvider, articleRepositoryProvider, serviceApiV2AdapterProvider);
  }

  public static ChannelDataRepository provideInstance(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider) {
    // Values are resolved left to right in constructor order: credentials, article repository,
    // adapter. An exception from any provider stops construction and reaches the caller of get.
    return new ChannelDataRepository(credentialRepositoryProvider.get(), articleRepositoryProvider.get(), serviceApiV2AdapterProvider.get());
  }

  /**
   * Takes the three dependencies directly, in the same order as the constructor.
   */
  public static ChannelDataRepository newChannelDataRepository(
      CredentialRepository credentialRepository, ArticleRepository articleRepository,
      ServiceApiV2Adapter serviceApiV2Adapter) {
    return new ChannelDataRepository(credentialRepository, articleRepository, serviceApiV2Adapter);
  }
}
