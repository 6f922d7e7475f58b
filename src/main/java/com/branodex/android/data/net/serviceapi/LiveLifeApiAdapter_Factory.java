/*
 * Dagger factory for LiveLifeApiAdapter. On each get, provideInstance reads the Context provider
 * and wraps the OkHttpClient provider in DoubleCheck.lazy, so the client is fetched only when the
 * adapter first needs it and is cached by that Lazy. create wraps the two providers in a factory,
 * and newLiveLifeApiAdapter builds the adapter from a Context and a Lazy the caller already has.
 */
package com.branodex.android.data.net.serviceapi;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class LiveLifeApiAdapter_Factory implements Factory<LiveLifeApiAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public LiveLifeApiAdapter_Factory(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Each call returns a new adapter.
   */
  @Override
  public LiveLifeApiAdapter get() {
    return provideInstance(contextProvider, okHttpClientProvider);
  }

  public static LiveLifeApiAdapter provideInstance(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new LiveLifeApiAdapter(contextProvider.get(), DoubleCheck.lazy(okHttpClientProvider));
  }

  public static LiveLifeApiAdapter_Factory create(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new LiveLifeApiAdapter_Factory(contextProvider, okHttpClientProvider);
  }

  public static LiveLifeApiAdapter newLiveLifeApiAdapter(
      Context context, Lazy<OkHttpClient> okHttpClient) {
    return new LiveLifeApiAdapter(context, okHttpClient);
  }
}
