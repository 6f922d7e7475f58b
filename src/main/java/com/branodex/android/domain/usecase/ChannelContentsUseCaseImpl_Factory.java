/*
 * Supplies ChannelContentsUseCaseImpl to Dagger from four providers: channel contents, credential,
 * location and article repositories. get resolves the providers and passes their values to
 * newInstance, the only spot here that calls the use case constructor. create and the public
 * constructor both just store the providers.
 */
package com.branodex.android.domain.usecase;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.ChannelContentsRepository;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.LocationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChannelContentsUseCaseImpl_Factory implements Factory<ChannelContentsUseCaseImpl> {
  /**
   * Providers are stored unresolved, so this factory creates no repository until get runs.
   */
  private final Provider<ChannelContentsRepository> channelContentsRepositoryProvider;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  public ChannelContentsUseCaseImpl_Factory(
      Provider<ChannelContentsRepository> channelContentsRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider) {
    this.channelContentsRepositoryProvider = channelContentsRepositoryProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
  }

  @Override
  public ChannelContentsUseCaseImpl get() {
    // Each get makes four provider calls, left to right from channel contents to article, and
    // returns a new ChannelContentsUseCaseImpl. A provider that throws leaves the later ones
    // uncalled.
    return newInstance(channelContentsRepositoryProvider.get(), credentialRepositoryProvider.get(), locationRepositoryProvider.get(), articleRepositoryProvider.get());
  }

  public static ChannelContentsUseCaseImpl_Factory create(
      Provider<ChannelContentsRepository> channelContentsRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider) {
    return new ChannelContentsUseCaseImpl_Factory(channelContentsRepositoryProvider, credentialRepositoryProvider, locationRepositoryProvider, articleRepositoryProvider);
  }

  /**
   * Takes ready repository objects, so it builds the use case without touching any provider; its
   * parameter order matches what get passes.
   */
  public static ChannelContentsUseCaseImpl newInstance(
      ChannelContentsRepository channelContentsRepository,
      CredentialRepository credentialRepository, LocationRepository locationRepository,
      ArticleRepository articleRepository) {
    return new ChannelContentsUseCaseImpl(channelContentsRepository, credentialRepository, locationRepository, articleRepository);
  }
}
