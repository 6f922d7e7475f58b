/*
 * Dagger factory for CachedArticleDataRepository, built from a Context, an OkHttpClient, an
 * ArticleRepository and an ImageRepository. The singleton scope recorded above is applied by the
 * component that holds this factory, since get() constructs a new instance on each call. Unlike
 * the Twitter adapter's factory, this one resolves the HTTP client eagerly.
 */
package com.branodex.android.data.repository;

import android.content.Context;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.ImageRepository;

import dagger.internal.DaggerGenerated;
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
public final class CachedArticleDataRepository_Factory implements Factory<CachedArticleDataRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<ImageRepository> imageRepositoryProvider;

  public CachedArticleDataRepository_Factory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<ImageRepository> imageRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.imageRepositoryProvider = imageRepositoryProvider;
  }

  @Override
  public CachedArticleDataRepository get() {
    // All four providers are called on every get(), in constructor order, before the repository
    // exists. The OkHttpClient is therefore created, or fetched from its scope, even if the
    // repository never makes a request.
    return newInstance(contextProvider.get(), okHttpClientProvider.get(), articleRepositoryProvider.get(), imageRepositoryProvider.get());
  }

  public static CachedArticleDataRepository_Factory create(
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<ImageRepository> imageRepositoryProvider) {
    return new CachedArticleDataRepository_Factory(contextProvider, okHttpClientProvider, articleRepositoryProvider, imageRepositoryProvider);
  }

  // newInstance() takes a plain OkHttpClient rather than a Lazy. Switching to deferred creation
  // would mean changing this signature, get() and the repository constructor together.
  public static CachedArticleDataRepository newInstance(Context context, OkHttpClient okHttpClient,
      ArticleRepository articleRepository, ImageRepository imageRepository) {
    return new CachedArticleDataRepository(context, okHttpClient, articleRepository, imageRepository);
  }
}
