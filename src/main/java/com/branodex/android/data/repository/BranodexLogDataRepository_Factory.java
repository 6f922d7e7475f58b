/*
 * Supplies BranodexLogDataRepository for injection. The PreferenceRepository is resolved at once,
 * and the other two dependencies are wrapped as Lazy. get resolves or wraps the three stored
 * providers and forwards them to newInstance, which only calls the constructor.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.logsapi.BranodexLogsApiAdapter;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.PreferenceRepository;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded here as metadata only. Nothing in this class caches, so each get
 * call still builds a new repository, and any single shared instance must come from the code that
 * holds the factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BranodexLogDataRepository_Factory implements Factory<BranodexLogDataRepository> {
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<BranodexLogsApiAdapter> logsApiAdapterProvider;

  public BranodexLogDataRepository_Factory(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<BranodexLogsApiAdapter> logsApiAdapterProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.logsApiAdapterProvider = logsApiAdapterProvider;
  }

  @Override
  public BranodexLogDataRepository get() {
    // DoubleCheck.lazy defers the Kinesis and logs adapter providers until the repository first
    // calls get on each Lazy, then returns that same object on later calls. Only the preference
    // repository is obtained while the repository is being constructed.
    return newInstance(preferenceRepositoryProvider.get(), DoubleCheck.lazy(kinesisRepositoryProvider), DoubleCheck.lazy(logsApiAdapterProvider));
  }

  public static BranodexLogDataRepository_Factory create(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<BranodexLogsApiAdapter> logsApiAdapterProvider) {
    return new BranodexLogDataRepository_Factory(preferenceRepositoryProvider, kinesisRepositoryProvider, logsApiAdapterProvider);
  }

  public static BranodexLogDataRepository newInstance(PreferenceRepository preferenceRepository,
      Lazy<KinesisRepository> lazyKinesisRepository,
      Lazy<BranodexLogsApiAdapter> lazyLogsApiAdapter) {
    return new BranodexLogDataRepository(preferenceRepository, lazyKinesisRepository, lazyLogsApiAdapter);
  }
}
