/*
 * Builds VideoAdDataRepository objects for Dagger from four providers. The two ad services are
 * passed as Lazy wrappers, so neither is fetched until the repository first calls get on it. The
 * Kinesis and ads repositories are fetched at once on every get call. newInstance takes the same
 * mix of Lazy and plain values for callers outside Dagger.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.adapi.ArticleVideoAdService;
import com.branodex.android.data.net.adapi.NativeVideoAdService;
import com.branodex.android.domain.repository.BranodexAdsRepository;
import com.branodex.android.domain.repository.KinesisRepository;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, and get returns a new repository, with new Lazy wrappers, every time.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoAdDataRepository_Factory implements Factory<VideoAdDataRepository> {
  private final Provider<ArticleVideoAdService> articleVideoAdServiceProvider;

  private final Provider<NativeVideoAdService> nativeVideoAdServiceProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<BranodexAdsRepository> branodexAdsRepositoryProvider;

  public VideoAdDataRepository_Factory(
      Provider<ArticleVideoAdService> articleVideoAdServiceProvider,
      Provider<NativeVideoAdService> nativeVideoAdServiceProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<BranodexAdsRepository> branodexAdsRepositoryProvider) {
    this.articleVideoAdServiceProvider = articleVideoAdServiceProvider;
    this.nativeVideoAdServiceProvider = nativeVideoAdServiceProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.branodexAdsRepositoryProvider = branodexAdsRepositoryProvider;
  }

  @Override
  public VideoAdDataRepository get() {
    return newInstance(
        DoubleCheck.lazy(articleVideoAdServiceProvider),
        DoubleCheck.lazy(nativeVideoAdServiceProvider),
        kinesisRepositoryProvider.get(),
        branodexAdsRepositoryProvider.get());
  }

  public static VideoAdDataRepository_Factory create(
      Provider<ArticleVideoAdService> articleVideoAdServiceProvider,
      Provider<NativeVideoAdService> nativeVideoAdServiceProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<BranodexAdsRepository> branodexAdsRepositoryProvider) {
    // The providers are stored without being called, so no service is created while the factory
    // itself is set up.
    return new VideoAdDataRepository_Factory(articleVideoAdServiceProvider, nativeVideoAdServiceProvider, kinesisRepositoryProvider, branodexAdsRepositoryProvider);
  }

  public static VideoAdDataRepository newInstance(
      Lazy<ArticleVideoAdService> articleVideoAdService,
      Lazy<NativeVideoAdService> nativeVideoAdService,
      KinesisRepository kinesisRepository,
      BranodexAdsRepository branodexAdsRepository) {
    return new VideoAdDataRepository(articleVideoAdService, nativeVideoAdService, kinesisRepository, branodexAdsRepository);
  }
}
