/*
 * Supplies ServiceApiV1Adapter instances for injection. The Context is resolved when get() runs,
 * and the OkHttpClient is wrapped in a Lazy, so it is requested only when the adapter first asks
 * for it.
 */
package com.branodex.android.data.net.serviceapi;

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
public final class ServiceApiV1Adapter_Factory implements Factory<ServiceApiV1Adapter> {
  private final Provider<Context> contextProvider;

  /**
   * DoubleCheck.lazy wraps this, so each adapter fetches the client at most once and reuses it.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ServiceApiV1Adapter_Factory(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Every call creates a new adapter; the Singleton scope named in the annotation is not applied
   * within this class.
   */
  @Override
  public ServiceApiV1Adapter get() {
    return newInstance(contextProvider.get(), DoubleCheck.lazy(okHttpClientProvider));
  }

  public static ServiceApiV1Adapter_Factory create(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ServiceApiV1Adapter_Factory(contextProvider, okHttpClientProvider);
  }

  public static ServiceApiV1Adapter newInstance(Context context, Lazy<OkHttpClient> okHttpClient) {
    return new ServiceApiV1Adapter(context, okHttpClient);
  }
}
