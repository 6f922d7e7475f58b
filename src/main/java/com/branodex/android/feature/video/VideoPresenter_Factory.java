/*
 * Creates VideoPresenter instances from six providers: a scoped navigator, a list logger and four
 * repositories. The constructor and create only keep the providers. get resolves all six on each
 * call and hands them to newInstance, which calls the presenter constructor. So each get yields a
 * new presenter, and no dependency is cached here. Code that already holds the six objects can
 * call newInstance and bypass the providers.
 */
package com.branodex.android.feature.video;

import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.NetworkStateRepository;
import com.branodex.android.domain.repository.VideoRepository;
import com.branodex.android.domain.repository.VideoSettingRepository;
import com.branodex.android.log.BranodexListLogger;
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
public final class VideoPresenter_Factory implements Factory<VideoPresenter> {
  // Each field feeds the presenter constructor parameter in the same position; a new dependency
  // needs matching changes in the constructor, create, get and newInstance.
  private final Provider<ActivityScopedNavigator> navigatorProvider;

  private final Provider<BranodexListLogger> loggerProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<VideoSettingRepository> videoSettingRepositoryProvider;

  private final Provider<NetworkStateRepository> networkStateRepositoryProvider;

  public VideoPresenter_Factory(Provider<ActivityScopedNavigator> navigatorProvider,
      Provider<BranodexListLogger> loggerProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<VideoSettingRepository> videoSettingRepositoryProvider,
      Provider<NetworkStateRepository> networkStateRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.loggerProvider = loggerProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.videoSettingRepositoryProvider = videoSettingRepositoryProvider;
    this.networkStateRepositoryProvider = networkStateRepositoryProvider;
  }

  @Override
  public VideoPresenter get() {
    // Providers are read left to right, navigatorProvider first and networkStateRepositoryProvider
    // last; if one throws, the later ones are not read and no presenter is built.
    return newInstance(navigatorProvider.get(), loggerProvider.get(), videoRepositoryProvider.get(), kinesisRepositoryProvider.get(), videoSettingRepositoryProvider.get(), networkStateRepositoryProvider.get());
  }

  public static VideoPresenter_Factory create(Provider<ActivityScopedNavigator> navigatorProvider,
      Provider<BranodexListLogger> loggerProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<VideoSettingRepository> videoSettingRepositoryProvider,
      Provider<NetworkStateRepository> networkStateRepositoryProvider) {
    // Only wraps the constructor; nothing is resolved until get.
    return new VideoPresenter_Factory(navigatorProvider, loggerProvider, videoRepositoryProvider, kinesisRepositoryProvider, videoSettingRepositoryProvider, networkStateRepositoryProvider);
  }

  public static VideoPresenter newInstance(ActivityScopedNavigator navigator,
      BranodexListLogger logger, VideoRepository videoRepository,
      KinesisRepository kinesisRepository, VideoSettingRepository videoSettingRepository,
      NetworkStateRepository networkStateRepository) {
    // The order navigator, logger, video repository, kinesis repository, video setting repository,
    // network state repository must match the VideoPresenter constructor.
    return new VideoPresenter(navigator, logger, videoRepository, kinesisRepository, videoSettingRepository, networkStateRepository);
  }
}
