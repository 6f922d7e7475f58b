/*
 * Supplies CoachMaskPresenter instances for dependency injection. It keeps one provider each for
 * the PreferenceRepository, KinesisRepository and ABTestingsRepository. get() asks each provider
 * once and passes the results to newInstance, so every get() builds a new presenter, and this
 * class caches nothing. create is the static way to build the factory from providers, and
 * newInstance builds a presenter from repositories the caller already has.
 */
package com.branodex.android.feature.contentlist.view;

import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.PreferenceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoachMaskPresenter_Factory implements Factory<CoachMaskPresenter> {
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<ABTestingsRepository> abTestingsRepositoryProvider;

  public CoachMaskPresenter_Factory(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.abTestingsRepositoryProvider = abTestingsRepositoryProvider;
  }

  @Override
  public CoachMaskPresenter get() {
    // Providers are read in constructor order: preference, then Kinesis, then A/B testing. A
    // provider that throws stops creation before the later ones are called.
    return newInstance(preferenceRepositoryProvider.get(), kinesisRepositoryProvider.get(), abTestingsRepositoryProvider.get());
  }

  public static CoachMaskPresenter_Factory create(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider) {
    // Only stores the providers; none of them is called until get().
    return new CoachMaskPresenter_Factory(preferenceRepositoryProvider, kinesisRepositoryProvider, abTestingsRepositoryProvider);
  }

  public static CoachMaskPresenter newInstance(PreferenceRepository preferenceRepository,
      KinesisRepository kinesisRepository, ABTestingsRepository abTestingsRepository) {
    return new CoachMaskPresenter(preferenceRepository, kinesisRepository, abTestingsRepository);
  }
}
