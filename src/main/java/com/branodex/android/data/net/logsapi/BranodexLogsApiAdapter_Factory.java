/*
 * Supplies BranodexLogsApiAdapter instances for injection. The only dependency, an OkHttpClient,
 * is passed as a Lazy, so the client is not requested until the adapter first calls get() on it.
 */
package com.branodex.android.data.net.logsapi;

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
public final class BranodexLogsApiAdapter_Factory implements Factory<BranodexLogsApiAdapter> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public BranodexLogsApiAdapter_Factory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Each call returns a new adapter wrapping a fresh DoubleCheck.lazy, which caches the client
   * once fetched. Singleton scope is not applied here.
   */
  @Override
  public BranodexLogsApiAdapter get() {
    return newInstance(DoubleCheck.lazy(okHttpClientProvider));
  }

  public static BranodexLogsApiAdapter_Factory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new BranodexLogsApiAdapter_Factory(okHttpClientProvider);
  }

  /**
   * Builds an adapter straight from an existing Lazy without a factory instance.
   */
  public static BranodexLogsApiAdapter newInstance(Lazy<OkHttpClient> okHttpClient) {
    return new BranodexLogsApiAdapter(okHttpClient);
  }
}
