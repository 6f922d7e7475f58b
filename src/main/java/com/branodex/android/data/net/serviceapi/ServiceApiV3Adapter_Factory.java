/*
 * Supplies ServiceApiV3Adapter instances for injection. The Context is resolved when get() runs,
 * while the OkHttpClient is passed as a Lazy and first requested when the adapter calls get() on
 * it.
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
public final class ServiceApiV3Adapter_Factory implements Factory<ServiceApiV3Adapter> {
  private final Provider<Context> contextProvider;

  /**
   * Wrapped in DoubleCheck.lazy, so each adapter fetches the client at most once and then reuses
   * it.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ServiceApiV3Adapter_Factory(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Returns a new adapter per call; the Singleton scope named in the annotation is not enforced by
   * this class.
   */
  @Override
  public ServiceApiV3Adapter get() {
    return newInstance(contextProvider.get(), DoubleCheck.lazy(okHttpClientProvider));
  }

  public static ServiceApiV3Adapter_Factory create(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ServiceApiV3Adapter_Factory(contextProvider, okHttpClientProvider);
  }

  public static ServiceApiV3Adapter newInstance(Context context, Lazy<OkHttpClient> okHttpClient) {
    return new ServiceApiV3Adapter(context, okHttpClient);
  }
}
