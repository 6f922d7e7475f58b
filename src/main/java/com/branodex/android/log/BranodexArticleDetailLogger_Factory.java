package com.branodex.android.log;

import com.branodex.android.domain.repository.KinesisRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BranodexArticleDetailLogger_Factory implements Factory<BranodexArticleDetailLogger> {
  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public BranodexArticleDetailLogger_Factory(Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  @Override
  public BranodexArticleDetailLogger get() {
    return provideInstance(kinesisRepositoryProvider);
  }

  public static BranodexArticleDetailLogger_Factory create(
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new BranodexArticleDetailLogger_Factory(kinesisRepositoryProvider);
  }

  public static BranodexArticleDetailLogger newBranodexArticleDetailLogger(
      KinesisRepository kinesisRepository) {
    return new BranodexArticleDetailLogger(kinesisRepository);
  }

  public static BranodexArticleDetailLogger provideInstance(
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new BranodexArticleDetailLogger(kinesisRepositoryProvider.get());
  }
}
