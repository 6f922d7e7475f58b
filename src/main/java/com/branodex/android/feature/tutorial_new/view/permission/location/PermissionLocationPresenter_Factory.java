/*
 * Builds PermissionLocationPresenter instances from five providers. The constructor and create
 * only store the providers. get() calls each provider once, in constructor order, and hands the
 * results to newInstance, which calls the presenter constructor. No result is cached, so every
 * get() yields a new presenter and a fresh fetch from each provider.
 */
package com.branodex.android.feature.tutorial_new.view.permission.location;

import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.BranodexLogRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.WeatherNewsRepository;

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
public final class PermissionLocationPresenter_Factory implements Factory<PermissionLocationPresenter> {
  // Stored without null checks; a null provider fails only when get() runs.
  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<WeatherNewsRepository> weatherNewsRepositoryProvider;

  private final Provider<BranodexLogRepository> branodexLogRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<ABTestingsRepository> abTestingsRepositoryProvider;

  public PermissionLocationPresenter_Factory(
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider) {
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.weatherNewsRepositoryProvider = weatherNewsRepositoryProvider;
    this.branodexLogRepositoryProvider = branodexLogRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.abTestingsRepositoryProvider = abTestingsRepositoryProvider;
  }

  @Override
  public PermissionLocationPresenter get() {
    // Providers are called left to right, so if one throws, the later ones are never called and no
    // presenter is made.
    return newInstance(kinesisRepositoryProvider.get(), weatherNewsRepositoryProvider.get(), branodexLogRepositoryProvider.get(), preferenceRepositoryProvider.get(), abTestingsRepositoryProvider.get());
  }

  public static PermissionLocationPresenter_Factory create(
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider) {
    return new PermissionLocationPresenter_Factory(kinesisRepositoryProvider, weatherNewsRepositoryProvider, branodexLogRepositoryProvider, preferenceRepositoryProvider, abTestingsRepositoryProvider);
  }

  // Lets a caller that already holds the five repositories build a presenter without wrapping them
  // in providers; the parameter order must match the presenter constructor.
  public static PermissionLocationPresenter newInstance(KinesisRepository kinesisRepository,
      WeatherNewsRepository weatherNewsRepository, BranodexLogRepository branodexLogRepository,
      PreferenceRepository preferenceRepository, ABTestingsRepository abTestingsRepository) {
    return new PermissionLocationPresenter(kinesisRepository, weatherNewsRepository, branodexLogRepository, preferenceRepository, abTestingsRepository);
  }
}
