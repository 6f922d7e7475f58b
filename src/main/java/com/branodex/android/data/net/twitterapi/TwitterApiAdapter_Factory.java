/*
 * Dagger factory that builds a TwitterApiAdapter from an OkHttpClient provider. The singleton
 * scope recorded above is enforced by whatever component holds this factory, because get() itself
 * creates a new adapter on every call.
 */
package com.branodex.android.data.net.twitterapi;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TwitterApiAdapter_Factory implements Factory<TwitterApiAdapter> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public TwitterApiAdapter_Factory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public TwitterApiAdapter get() {
    // DoubleCheck.lazy wraps the provider so that the HTTP client is requested only on the
    // adapter's first Lazy.get(). That same instance is then reused by this adapter, so building
    // the adapter never forces the client to be created.
    return newInstance(DoubleCheck.lazy(okHttpClientProvider));
  }

  public static TwitterApiAdapter_Factory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new TwitterApiAdapter_Factory(okHttpClientProvider);
  }

  public static TwitterApiAdapter newInstance(Lazy<OkHttpClient> okHttpClient) {
    return new TwitterApiAdapter(okHttpClient);
  }
}
