/*
 * Creates PointExchangePresenter instances from an ActivityScopedNavigator, a PointRepository and
 * a KinesisRepository. get() delegates to provideInstance, which resolves one value from each of
 * the three providers per call and constructs a new presenter. newPointExchangePresenter does the
 * same from already-resolved arguments. The factory holds only the three providers, so whether the
 * navigator is shared between presenters depends on the navigator provider it was created with;
 * with a DoubleCheck-wrapped provider, every presenter gets the same navigator.
 */
package com.branodex.android.feature.pointexchange;

import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.PointRepository;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PointExchangePresenter_Factory implements Factory<PointExchangePresenter> {
  private final Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;
  private final Provider<PointRepository> pointRepositoryProvider;
  private final Provider<KinesisRepository> kinesisRepositoryProvider;
  public PointExchangePresenter_Factory(
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider, 
      Provider<PointRepository> pointRepositoryProvider, 
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.activityScopedNavigatorProvider = activityScopedNavigatorProvider;
    this.pointRepositoryProvider = pointRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }
  @Override
  public PointExchangePresenter get() {
    return provideInstance(activityScopedNavigatorProvider, pointRepositoryProvider, kinesisRepositoryProvider);
  }

  public static PointExchangePresenter_Factory create(
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider, 
      Provider<PointRepository> pointRepositoryProvider, 
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new PointExchangePresenter_Factory(activityScopedNavigatorProvider, pointRepositoryProvider, kinesisRepositoryProvider);
  }

  /**
   * Argument order matches the presenter constructor: navigator, point repository, Kinesis
   * repository.
   */
  public static PointExchangePresenter newPointExchangePresenter(
      ActivityScopedNavigator activityScopedNavigator, PointRepository pointRepository, KinesisRepository kinesisRepository) {
    return new PointExchangePresenter(activityScopedNavigator, pointRepository, kinesisRepository);
  }

  public static PointExchangePresenter provideInstance(
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider, 
      Provider<PointRepository> pointRepositoryProvider, 
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    // Providers are resolved left to right, navigator first, and no result is null-checked here.
    return new PointExchangePresenter(activityScopedNavigatorProvider.get(), pointRepositoryProvider.get(), kinesisRepositoryProvider.get());
  }
}
