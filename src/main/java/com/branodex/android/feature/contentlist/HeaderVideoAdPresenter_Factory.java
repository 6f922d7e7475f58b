/*
 * Supplies HeaderVideoAdPresenter objects for Dagger from three providers: a video ad repository,
 * an activity-scoped navigator and a Kinesis repository. get resolves all three at call time and
 * forwards them to newInstance, which calls the presenter constructor. create is the static way to
 * build this factory from the providers.
 */
package com.branodex.android.feature.contentlist;

import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.VideoAdRepository;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;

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
public final class HeaderVideoAdPresenter_Factory implements Factory<HeaderVideoAdPresenter> {
  private final Provider<VideoAdRepository> videoAdRepositoryProvider;

  private final Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public HeaderVideoAdPresenter_Factory(
      Provider<VideoAdRepository> videoAdRepositoryProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.videoAdRepositoryProvider = videoAdRepositoryProvider;
    this.activityScopedNavigatorProvider = activityScopedNavigatorProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  // No instance is kept, so each call yields a new presenter. Providers are read left to right,
  // video ad repository first, which matters only if a provider has side effects or throws.
  @Override
  public HeaderVideoAdPresenter get() {
    return newInstance(videoAdRepositoryProvider.get(), activityScopedNavigatorProvider.get(), kinesisRepositoryProvider.get());
  }

  public static HeaderVideoAdPresenter_Factory create(
      Provider<VideoAdRepository> videoAdRepositoryProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new HeaderVideoAdPresenter_Factory(videoAdRepositoryProvider, activityScopedNavigatorProvider, kinesisRepositoryProvider);
  }

  // Argument order mirrors the presenter constructor; the three types differ, so a mismatch fails
  // to compile rather than swapping values.
  public static HeaderVideoAdPresenter newInstance(VideoAdRepository videoAdRepository,
      ActivityScopedNavigator activityScopedNavigator, KinesisRepository kinesisRepository) {
    return new HeaderVideoAdPresenter(videoAdRepository, activityScopedNavigator, kinesisRepository);
  }
}
