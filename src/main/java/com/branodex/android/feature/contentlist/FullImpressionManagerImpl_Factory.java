/*
 * Supplies FullImpressionManagerImpl objects for Dagger by taking a KinesisRepository from its
 * provider and passing it to the manager's constructor.
 */
package com.branodex.android.feature.contentlist;

import com.branodex.android.domain.repository.KinesisRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FullImpressionManagerImpl_Factory implements Factory<FullImpressionManagerImpl> {
  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public FullImpressionManagerImpl_Factory(Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  // Builds a new manager on every call; this class caches nothing, and the repository provider is
  // read at that moment.
  @Override
  public FullImpressionManagerImpl get() {
    return newInstance(kinesisRepositoryProvider.get());
  }

  public static FullImpressionManagerImpl_Factory create(
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new FullImpressionManagerImpl_Factory(kinesisRepositoryProvider);
  }

  // Lets a caller that already holds a KinesisRepository build the manager directly, without any
  // Provider.
  public static FullImpressionManagerImpl newInstance(KinesisRepository kinesisRepository) {
    return new FullImpressionManagerImpl(kinesisRepository);
  }
}
