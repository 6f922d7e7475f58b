/*
 * Supplies VideoPresenter objects for Dagger from a video setting repository, a video repository
 * and a Kinesis repository. get resolves the three providers when called and forwards them to
 * newInstance, so each call returns a new presenter. create builds the factory from the providers.
 */
package com.branodex.android.feature.contentlist;

import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.VideoRepository;
import com.branodex.android.domain.repository.VideoSettingRepository;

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
  // Held unresolved until get, so the factory can be built before any repository exists.
  private final Provider<VideoSettingRepository> videoSettingRepositoryProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public VideoPresenter_Factory(Provider<VideoSettingRepository> videoSettingRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.videoSettingRepositoryProvider = videoSettingRepositoryProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  // Providers are read in argument order, settings repository first; if one throws, no presenter
  // is created and the results already obtained are dropped.
  @Override
  public VideoPresenter get() {
    return newInstance(videoSettingRepositoryProvider.get(), videoRepositoryProvider.get(), kinesisRepositoryProvider.get());
  }

  public static VideoPresenter_Factory create(
      Provider<VideoSettingRepository> videoSettingRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new VideoPresenter_Factory(videoSettingRepositoryProvider, videoRepositoryProvider, kinesisRepositoryProvider);
  }

  // Direct construction path for callers that already hold the three repositories; argument order
  // matches the VideoPresenter constructor, and the three types differ.
  public static VideoPresenter newInstance(VideoSettingRepository videoSettingRepository,
      VideoRepository videoRepository, KinesisRepository kinesisRepository) {
    return new VideoPresenter(videoSettingRepository, videoRepository, kinesisRepository);
  }
}
