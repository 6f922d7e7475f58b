/*
 * Dagger factory that builds an AdjustDataRepository whose only dependency is a KinesisRepository.
 * No scope is recorded, so each get() creates a fresh repository.
 */
package com.branodex.android.data.repository;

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
    "rawtypes"
})
public final class AdjustDataRepository_Factory implements Factory<AdjustDataRepository> {
  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public AdjustDataRepository_Factory(Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  @Override
  public AdjustDataRepository get() {
    // The KinesisRepository is resolved eagerly here. Whether repeated calls share one instance
    // depends on the provider passed in, not on this factory.
    return newInstance(kinesisRepositoryProvider.get());
  }

  public static AdjustDataRepository_Factory create(
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new AdjustDataRepository_Factory(kinesisRepositoryProvider);
  }

  public static AdjustDataRepository newInstance(KinesisRepository kinesisRepository) {
    return new AdjustDataRepository(kinesisRepository);
  }
}
