/*
 * Supplies BranodexAdsAPIAdapter instances for injection. The Context is resolved as soon as get()
 * runs, while the OkHttpClient is handed over as a Lazy that is first resolved when the adapter
 * calls get() on it.
 */
package com.branodex.android.data.net.adapi;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * NOTE: このファイルはDaggerによって自動生成されています
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BranodexAdsAPIAdapter_Factory implements Factory<BranodexAdsAPIAdapter> {
  private final Provider<Context> contextProvider;

  /**
   * Wrapped by DoubleCheck.lazy, so one adapter fetches the client at most once and then reuses
   * it.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public BranodexAdsAPIAdapter_Factory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Builds a new adapter with a fresh Lazy on every call; the Singleton scope in the annotation is
   * not enforced inside this class.
   */
  @Override
  public BranodexAdsAPIAdapter get() {
    return newInstance(contextProvider.get(), DoubleCheck.lazy(okHttpClientProvider));
  }

  public static BranodexAdsAPIAdapter_Factory create(
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new BranodexAdsAPIAdapter_Factory(contextProvider, okHttpClientProvider);
  }

  /**
   * Lets callers build an adapter directly from already-resolved values without a factory
   * instance.
   */
  public static BranodexAdsAPIAdapter newInstance(Context context,
      Lazy<OkHttpClient> okHttpClient) {
    return new BranodexAdsAPIAdapter(context, okHttpClient);
  }
}
