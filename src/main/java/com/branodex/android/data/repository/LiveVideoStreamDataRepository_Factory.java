/*
 * Builds LiveVideoStreamDataRepository objects for Dagger from five dependency providers. The
 * constructor or create only stores the providers. Each get() goes through provideInstance, which
 * asks every provider for its current value and passes the five values, in a fixed order, to a new
 * repository. newLiveVideoStreamDataRepository skips providers and takes dependencies the caller
 * already holds. Apart from the final provider fields the class keeps no state, so one factory can
 * serve any number of get() calls.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.serviceapi.v2.LiveVideoApi;
import com.branodex.android.data.net.serviceapi.v3.V3LiveVideoApi;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.WebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so code holding it as a Provider gets repositories through get().
 */
public final class LiveVideoStreamDataRepository_Factory implements Factory<LiveVideoStreamDataRepository> {
  /**
   * Providers are held rather than resolved, so no dependency is obtained until get() runs.
   */
  private final Provider<WebSocketRepository> webSocketRepositoryProvider;

  private final Provider<LiveVideoApi> liveVideoApiProvider;

  private final Provider<V3LiveVideoApi> v3LiveVideoApiProvider;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public LiveVideoStreamDataRepository_Factory(
      Provider<WebSocketRepository> webSocketRepositoryProvider,
      Provider<LiveVideoApi> liveVideoApiProvider,
      Provider<V3LiveVideoApi> v3LiveVideoApiProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.webSocketRepositoryProvider = webSocketRepositoryProvider;
    this.liveVideoApiProvider = liveVideoApiProvider;
    this.v3LiveVideoApiProvider = v3LiveVideoApiProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  /**
   * Nothing here caches the result, so each call asks all five providers again and returns a new
   * repository.
   */
  @Override
  public LiveVideoStreamDataRepository get() {
    return provideInstance(
        webSocketRepositoryProvider,
        liveVideoApiProvider,
        v3LiveVideoApiProvider,
        credentialRepositoryProvider,
        preferenceRepositoryProvider);
  }

  /**
   * Static equivalent of the constructor. The argument order must match the constructor and
   * provideInstance, because all five are passed by position.
   */
  public static LiveVideoStreamDataRepository_Factory create(
      Provider<WebSocketRepository> webSocketRepositoryProvider,
      Provider<LiveVideoApi> liveVideoApiProvider,
      Provider<V3LiveVideoApi> v3LiveVideoApiProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new LiveVideoStreamDataRepository_Factory(
        webSocketRepositoryProvider,
        liveVideoApiProvider,
        v3LiveVideoApiProvider,
        credentialRepositoryProvider,
        preferenceRepositoryProvider);
  }

  /**
   * Forwards ready instances unchanged to the repository constructor, in the same order as the
   * provider parameters.
   */
  public static LiveVideoStreamDataRepository newLiveVideoStreamDataRepository(
      WebSocketRepository webSocketRepository,
      LiveVideoApi liveVideoApi,
      V3LiveVideoApi v3LiveVideoApi,
      CredentialRepository credentialRepository,
      PreferenceRepository preferenceRepository) {
    return new LiveVideoStreamDataRepository(webSocketRepository, liveVideoApi, v3LiveVideoApi, credentialRepository, preferenceRepository);
  }

  /**
   * Calls get() on each provider once, left to right. A provider that creates new objects
   * therefore yields one new object per repository built.
   */
  public static LiveVideoStreamDataRepository provideInstance(
      Provider<WebSocketRepository> webSocketRepositoryProvider,
      Provider<LiveVideoApi> liveVideoApiProvider,
      Provider<V3LiveVideoApi> v3LiveVideoApiProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new LiveVideoStreamDataRepository(webSocketRepositoryProvider.get(), liveVideoApiProvider.get(), v3LiveVideoApiProvider.get(), credentialRepositoryProvider.get(), preferenceRepositoryProvider.get());
  }
}
