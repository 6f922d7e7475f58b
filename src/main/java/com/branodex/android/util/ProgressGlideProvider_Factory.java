package com.branodex.android.util;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ProgressGlideProvider_Factory implements Factory<ProgressGlideProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> baseOkHttpClientProvider;

  public ProgressGlideProvider_Factory(Provider<Context> contextProvider,
      Provider<OkHttpClient> baseOkHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.baseOkHttpClientProvider = baseOkHttpClientProvider;
  }

  @Override
  public ProgressGlideProvider get() {
    return newInstance(contextProvider.get(), baseOkHttpClientProvider.get());
  }

  public static ProgressGlideProvider_Factory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> baseOkHttpClientProvider) {
    return new ProgressGlideProvider_Factory(contextProvider, baseOkHttpClientProvider);
  }

  public static ProgressGlideProvider newInstance(Context context,
      OkHttpClient baseOkHttpClient) {
    return new ProgressGlideProvider(context, baseOkHttpClient);
  }
}
