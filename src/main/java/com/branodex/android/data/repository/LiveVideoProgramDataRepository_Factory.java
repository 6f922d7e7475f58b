/*
 * Dagger factory for LiveVideoProgramDataRepository built from a Context, credentials and
 * LiveVideoApi. get routes through provideInstance, which resolves the three providers in
 * constructor order and returns a new repository on each call, while
 * newLiveVideoProgramDataRepository accepts the values directly.
 */
package com.branodex.android.data.repository;

import android.content.Context;

import com.branodex.android.data.net.serviceapi.v2.LiveVideoApi;
import com.branodex.android.domain.repository.CredentialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveVideoProgramDataRepository_Factory implements Factory<LiveVideoProgramDataRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<LiveVideoApi> liveVideoApiProvider;

  /**
   * Stores the three providers only; no Context, credentials or API is fetched until get is
   * called.
   */
  public LiveVideoProgramDataRepository_Factory(Provider<Context> contextProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<LiveVideoApi> liveVideoApiProvider) {
    this.contextProvider = contextProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.liveVideoApiProvider = liveVideoApiProvider;
  }

  @Override
  public LiveVideoProgramDataRepository get() {
    // Repeated calls produce separate repository objects, because nothing is cached between calls.
    return provideInstance(contextProvider, credentialRepositoryProvider, liveVideoApiProvider);
  }

  public static LiveVideoProgramDataRepository_Factory create(Provider<Context> contextProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<LiveVideoApi> liveVideoApiProvider) {
    return new LiveVideoProgramDataRepository_Factory(contextProvider, credentialRepositoryProvider, liveVideoApiProvider);
  }

  public static LiveVideoProgramDataRepository provideInstance(Provider<Context> contextProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<LiveVideoApi> liveVideoApiProvider) {
    // Context is resolved first, then credentials, then the API; if any provider throws, the
    // exception reaches the caller and no repository is returned.
    return new LiveVideoProgramDataRepository(contextProvider.get(), credentialRepositoryProvider.get(), liveVideoApiProvider.get());
  }

  /**
   * Takes already-built dependencies, in the same order as the constructor, and performs no
   * provider lookups.
   */
  public static LiveVideoProgramDataRepository newLiveVideoProgramDataRepository(Context context,
      CredentialRepository credentialRepository, LiveVideoApi liveVideoApi) {
    return new LiveVideoProgramDataRepository(context, credentialRepository, liveVideoApi);
  }
}
