/*
 * Dagger factory for ChallengeApiAdapter. get and provideInstance take a Context from its provider
 * on each call and wrap the OkHttpClient provider in DoubleCheck.lazy, so the client is obtained
 * only when the adapter first asks for it and is then reused by that Lazy. create builds the
 * factory from the two providers, and newChallengeApiAdapter builds the adapter directly from a
 * Context and a Lazy that are already at hand.
 */
package com.branodex.android.data.net.serviceapi;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ChallengeApiAdapter_Factory implements Factory<ChallengeApiAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ChallengeApiAdapter_Factory(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Each call builds a new adapter with its own Lazy.
   */
  @Override
  public ChallengeApiAdapter get() {
    return provideInstance(contextProvider, okHttpClientProvider);
  }

  public static ChallengeApiAdapter provideInstance(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ChallengeApiAdapter(contextProvider.get(), DoubleCheck.lazy(okHttpClientProvider));
  }

  public static ChallengeApiAdapter_Factory create(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ChallengeApiAdapter_Factory(contextProvider, okHttpClientProvider);
  }

  public static ChallengeApiAdapter newChallengeApiAdapter(
      Context context, Lazy<OkHttpClient> okHttpClient) {
    return new ChallengeApiAdapter(context, okHttpClient);
  }
}
