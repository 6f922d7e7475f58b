/*
 * Dagger factory for QuizApiAdapter. provideInstance, which get calls, reads the Context provider
 * and wraps the OkHttpClient provider in DoubleCheck.lazy, so the client is created only on first
 * use and then cached. create builds the factory from both providers, and newQuizApiAdapter
 * constructs the adapter from a Context and a Lazy the caller already has.
 */
package com.branodex.android.data.net.serviceapi;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class QuizApiAdapter_Factory implements Factory<QuizApiAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public QuizApiAdapter_Factory(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Each call produces a new adapter.
   */
  @Override
  public QuizApiAdapter get() {
    return provideInstance(contextProvider, okHttpClientProvider);
  }

  public static QuizApiAdapter provideInstance(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new QuizApiAdapter(contextProvider.get(), DoubleCheck.lazy(okHttpClientProvider));
  }

  public static QuizApiAdapter_Factory create(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new QuizApiAdapter_Factory(contextProvider, okHttpClientProvider);
  }

  public static QuizApiAdapter newQuizApiAdapter(
      Context context, Lazy<OkHttpClient> okHttpClient) {
    return new QuizApiAdapter(context, okHttpClient);
  }
}
