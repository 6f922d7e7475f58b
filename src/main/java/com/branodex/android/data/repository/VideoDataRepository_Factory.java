/*
 * Builds VideoDataRepository objects for Dagger from nine providers covering the Context,
 * credentials, tab articles, A/B testing, user data, network state, both service API adapters and
 * channel contents. Each get call asks every provider once, in constructor order, and hands the
 * results to newInstance, which only forwards them to the constructor. No dependency is wrapped in
 * Lazy, so all nine are resolved before the repository exists. No scope is recorded, so each call
 * returns a new repository.
 */
package com.branodex.android.data.repository;

import android.content.Context;

import com.branodex.android.data.net.serviceapi.ServiceApiV2Adapter;
import com.branodex.android.data.net.serviceapi.ServiceApiV3Adapter;
import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.ChannelContentsRepository;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.NetworkStateRepository;
import com.branodex.android.domain.repository.TabArticleRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoDataRepository_Factory implements Factory<VideoDataRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<TabArticleRepository> tabArticleRepositoryProvider;

  private final Provider<ABTestingsRepository> abTestingsRepositoryProvider;

  /**
   * The other repository providers here yield domain interfaces, but this one yields the concrete
   * UserDataRepository from the same package.
   */
  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<NetworkStateRepository> networkStateRepositoryProvider;

  /**
   * The V2 and V3 adapters come from separate providers, and the repository receives one of each
   * per construction.
   */
  private final Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider;

  private final Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider;

  private final Provider<ChannelContentsRepository> channelContentsRepositoryProvider;

  public VideoDataRepository_Factory(
      Provider<Context> contextProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<TabArticleRepository> tabArticleRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<NetworkStateRepository> networkStateRepositoryProvider,
      Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider,
      Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider,
      Provider<ChannelContentsRepository> channelContentsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.tabArticleRepositoryProvider = tabArticleRepositoryProvider;
    this.abTestingsRepositoryProvider = abTestingsRepositoryProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.networkStateRepositoryProvider = networkStateRepositoryProvider;
    this.serviceApiV2AdapterProvider = serviceApiV2AdapterProvider;
    this.serviceApiV3AdapterProvider = serviceApiV3AdapterProvider;
    this.channelContentsRepositoryProvider = channelContentsRepositoryProvider;
  }

  @Override
  public VideoDataRepository get() {
    // All nine providers run before the constructor, so the cost of creating or looking up each
    // dependency is paid on every get call. A failure in any one, for example the network state
    // provider, stops construction and returns no repository. Providers later in the list are then
    // not asked at all.
    return newInstance(
        contextProvider.get(),
        credentialRepositoryProvider.get(),
        tabArticleRepositoryProvider.get(),
        abTestingsRepositoryProvider.get(),
        userDataRepositoryProvider.get(),
        networkStateRepositoryProvider.get(),
        serviceApiV2AdapterProvider.get(),
        serviceApiV3AdapterProvider.get(),
        channelContentsRepositoryProvider.get());
  }

  public static VideoDataRepository_Factory create(
      Provider<Context> contextProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<TabArticleRepository> tabArticleRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<NetworkStateRepository> networkStateRepositoryProvider,
      Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider,
      Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider,
      Provider<ChannelContentsRepository> channelContentsRepositoryProvider) {
    // All nine provider types differ, so swapping two arguments here would fail to compile rather
    // than quietly cross-wire dependencies.
    return new VideoDataRepository_Factory(contextProvider, credentialRepositoryProvider, tabArticleRepositoryProvider, abTestingsRepositoryProvider, userDataRepositoryProvider, networkStateRepositoryProvider, serviceApiV2AdapterProvider, serviceApiV3AdapterProvider, channelContentsRepositoryProvider);
  }

  /**
   * Usable without Dagger: a caller that already holds all nine dependencies can build the
   * repository directly and gets the same result get would produce from those values.
   */
  public static VideoDataRepository newInstance(
      Context context,
      CredentialRepository credentialRepository,
      TabArticleRepository tabArticleRepository,
      ABTestingsRepository abTestingsRepository,
      UserDataRepository userDataRepository,
      NetworkStateRepository networkStateRepository,
      ServiceApiV2Adapter serviceApiV2Adapter,
      ServiceApiV3Adapter serviceApiV3Adapter,
      ChannelContentsRepository channelContentsRepository) {
    return new VideoDataRepository(context, credentialRepository, tabArticleRepository, abTestingsRepository, userDataRepository, networkStateRepository, serviceApiV2Adapter, serviceApiV3Adapter, channelContentsRepository);
  }
}
