/*
 * Creates PointTopPresenter instances from four providers: an ActivityScopedNavigator and the
 * point, preference and kinesis repositories. get delegates to provideInstance, which resolves
 * every provider on each call, so this factory caches no presenter. newPointTopPresenter performs
 * the same construction for callers that already hold resolved values.
 */
package com.branodex.android.feature.pointtop;

import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.PointRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointTopPresenter_Factory implements Factory<PointTopPresenter> {
  /**
   * Providers are stored instead of instances, so nothing is resolved until get is called.
   */
  private final Provider<ActivityScopedNavigator> navigatorProvider;

  private final Provider<PointRepository> pointRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public PointTopPresenter_Factory(
      Provider<ActivityScopedNavigator> navigatorProvider,
      Provider<PointRepository> pointRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.pointRepositoryProvider = pointRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  @Override
  public PointTopPresenter get() {
    // Returns a fresh presenter on every call; any sharing must come from a caching wrapper around
    // this factory.
    return provideInstance(
        navigatorProvider,
        pointRepositoryProvider,
        preferenceRepositoryProvider,
        kinesisRepositoryProvider);
  }

  /**
   * Equivalent to the constructor; it exists so callers can build the factory without naming it
   * with new.
   */
  public static PointTopPresenter_Factory create(
      Provider<ActivityScopedNavigator> navigatorProvider,
      Provider<PointRepository> pointRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new PointTopPresenter_Factory(
        navigatorProvider,
        pointRepositoryProvider,
        preferenceRepositoryProvider,
        kinesisRepositoryProvider);
  }

  public static PointTopPresenter newPointTopPresenter(
      ActivityScopedNavigator navigator,
      PointRepository pointRepository,
      PreferenceRepository preferenceRepository,
      KinesisRepository kinesisRepository) {
    return new PointTopPresenter(
        navigator, pointRepository, preferenceRepository, kinesisRepository);
  }

  /**
   * Providers are resolved left to right in constructor-argument order. If one throws, the later
   * ones are never asked and no presenter is built.
   */
  public static PointTopPresenter provideInstance(
      Provider<ActivityScopedNavigator> navigatorProvider,
      Provider<PointRepository> pointRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new PointTopPresenter(
        navigatorProvider.get(),
        pointRepositoryProvider.get(),
        preferenceRepositoryProvider.get(),
        kinesisRepositoryProvider.get());
  }
}
