/*
 * Creates PointHistoryPresenter instances from a PointRepository and a KinesisRepository. get()
 * delegates to provideInstance, which pulls one value from each provider per call and constructs a
 * new presenter; newPointHistoryPresenter does the same from repositories already resolved. Only
 * the two providers are stored, so every get() returns a distinct presenter.
 */
package com.branodex.android.feature.pointhistory;

import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.PointRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PointHistoryPresenter_Factory implements Factory<PointHistoryPresenter> {
  private final Provider<PointRepository> pointRepositoryProvider;
  private final Provider<KinesisRepository> kinesisRepositoryProvider;
  public PointHistoryPresenter_Factory(
      Provider<PointRepository> pointRepositoryProvider, 
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.pointRepositoryProvider = pointRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }
  @Override
  public PointHistoryPresenter get() {
    return provideInstance(pointRepositoryProvider, kinesisRepositoryProvider);
  }

  public static PointHistoryPresenter_Factory create(
      Provider<PointRepository> pointRepositoryProvider, 
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new PointHistoryPresenter_Factory(pointRepositoryProvider, kinesisRepositoryProvider);
  }

  /**
   * Used when both repositories are already available, bypassing the providers.
   */
  public static PointHistoryPresenter newPointHistoryPresenter(
      PointRepository pointRepository, KinesisRepository kinesisRepository) {
    return new PointHistoryPresenter(pointRepository, kinesisRepository);
  }

  public static PointHistoryPresenter provideInstance(
      Provider<PointRepository> pointRepositoryProvider, 
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    // The point repository is resolved before the Kinesis repository, matching constructor order;
    // neither is null-checked here.
    return new PointHistoryPresenter(pointRepositoryProvider.get(), kinesisRepositoryProvider.get());
  }
}
