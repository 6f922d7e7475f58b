/*
 * Provides TabSessionManagerImpl objects built from a Kinesis repository provider. get asks that
 * provider for the repository and calls newInstance, so each call yields a new manager and nothing
 * is cached here.
 */
package com.branodex.android.articletabs;

import com.branodex.android.domain.repository.KinesisRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The library's Factory is named in full in the class declaration because this package has its own
 * Factory type, which the short name would resolve to.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TabSessionManagerImpl_Factory implements dagger.internal.Factory<TabSessionManagerImpl> {
  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public TabSessionManagerImpl_Factory(
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  @Override
  public TabSessionManagerImpl get() {
    return newInstance(kinesisRepositoryProvider.get());
  }

  public static TabSessionManagerImpl_Factory create(
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new TabSessionManagerImpl_Factory(kinesisRepositoryProvider);
  }

  public static TabSessionManagerImpl newInstance(KinesisRepository kinesisRepository) {
    return new TabSessionManagerImpl(kinesisRepository);
  }
}
