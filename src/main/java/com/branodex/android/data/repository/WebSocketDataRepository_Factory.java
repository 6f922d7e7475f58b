/*
 * Dagger factory for WebSocketDataRepository, which needs an Android Context and an OkHttpClient.
 * The Context is passed as a value, but the client is handed over as a Lazy, so the repository
 * decides when the client is first obtained.
 */
package com.branodex.android.data.repository;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class WebSocketDataRepository_Factory implements Factory<WebSocketDataRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public WebSocketDataRepository_Factory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public WebSocketDataRepository get() {
    return provideInstance(contextProvider, okHttpClientProvider);
  }

  public static WebSocketDataRepository_Factory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new WebSocketDataRepository_Factory(contextProvider, okHttpClientProvider);
  }

  public static WebSocketDataRepository newWebSocketDataRepository(Context context,
      Lazy<OkHttpClient> okHttpClientLazy) {
    return new WebSocketDataRepository(context, okHttpClientLazy);
  }

  public static WebSocketDataRepository provideInstance(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    // The Context is resolved at once. DoubleCheck.lazy wraps the client provider so that its
    // get() runs only on the first Lazy.get(), and that first result is returned on every later
    // call.
    return new WebSocketDataRepository(contextProvider.get(), DoubleCheck.lazy(okHttpClientProvider));
  }
}
