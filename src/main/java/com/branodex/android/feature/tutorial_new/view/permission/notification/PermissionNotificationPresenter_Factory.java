/*
 * Creates PermissionNotificationPresenter instances from four repository providers. The
 * constructor only stores the providers, and get() resolves all four and passes them to
 * newInstance. Callers that already hold the repositories can call newInstance directly. Nothing
 * is cached here, so each get() returns a new presenter.
 */
package com.branodex.android.feature.tutorial_new.view.permission.notification;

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
public final class PermissionNotificationPresenter_Factory implements Factory<PermissionNotificationPresenter> {
  /**
   * Held as a Provider rather than as a repository, so the value is resolved at each get() and not
   * when the factory is made.
   */
  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<WeatherNewsRepository> weatherNewsRepositoryProvider;

  private final Provider<BranodexLogRepository> branodexLogRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public PermissionNotificationPresenter_Factory(
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.weatherNewsRepositoryProvider = weatherNewsRepositoryProvider;
    this.branodexLogRepositoryProvider = branodexLogRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public PermissionNotificationPresenter get() {
    // All four providers are queried before the presenter is constructed, so an exception from any
    // of them means no presenter is created.
    return newInstance(kinesisRepositoryProvider.get(), weatherNewsRepositoryProvider.get(), branodexLogRepositoryProvider.get(), preferenceRepositoryProvider.get());
  }

  /**
   * Does the same as the constructor, as a static entry point for callers.
   */
  public static PermissionNotificationPresenter_Factory create(
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new PermissionNotificationPresenter_Factory(kinesisRepositoryProvider, weatherNewsRepositoryProvider, branodexLogRepositoryProvider, preferenceRepositoryProvider);
  }

  public static PermissionNotificationPresenter newInstance(KinesisRepository kinesisRepository,
      WeatherNewsRepository weatherNewsRepository, BranodexLogRepository branodexLogRepository,
      PreferenceRepository preferenceRepository) {
    // Passes its arguments through unchanged with no null checks, unlike the component path, which
    // wraps each repository in checkNotNullFromComponent.
    return new PermissionNotificationPresenter(kinesisRepository, weatherNewsRepository, branodexLogRepository, preferenceRepository);
  }
}
