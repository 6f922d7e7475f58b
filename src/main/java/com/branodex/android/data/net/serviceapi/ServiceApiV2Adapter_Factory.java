/*
 * Supplies ServiceApiV2Adapter instances for injection. get() resolves the Context at once but
 * passes the OkHttpClient as a Lazy, so the client is not requested until the adapter first calls
 * get() on it.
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
public final class ServiceApiV2Adapter_Factory implements Factory<ServiceApiV2Adapter> {
  private final Provider<Context> contextProvider;

  /**
   * Wrapped by DoubleCheck.lazy, so one adapter obtains the client at most once and then reuses
   * it.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ServiceApiV2Adapter_Factory(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Builds a new adapter each time; the Singleton scope recorded in the annotation is not enforced
   * here.
   */
  @Override
  public ServiceApiV2Adapter get() {
    return newInstance(contextProvider.get(), DoubleCheck.lazy(okHttpClientProvider));
  }

  public static ServiceApiV2Adapter_Factory create(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ServiceApiV2Adapter_Factory(contextProvider, okHttpClientProvider);
  }

  public static ServiceApiV2Adapter newInstance(Context context, Lazy<OkHttpClient> okHttpClient) {
    return new ServiceApiV2Adapter(context, okHttpClient);
  }
}
