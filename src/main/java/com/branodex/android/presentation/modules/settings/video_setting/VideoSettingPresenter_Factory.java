/*
 * Dagger factory that builds VideoSettingPresenter from providers of VideoSettingRepository and
 * PreferenceRepository. get resolves both providers when it is called and hands the results to
 * newInstance, which invokes the constructor with the video-setting repository first. create and
 * the public constructor only keep the providers for later.
 */
package com.branodex.android.presentation.modules.settings.video_setting;

import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.VideoSettingRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class VideoSettingPresenter_Factory implements Factory<VideoSettingPresenter> {
  private final Provider<VideoSettingRepository> videoSettingRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public VideoSettingPresenter_Factory(
      Provider<VideoSettingRepository> videoSettingRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.videoSettingRepositoryProvider = videoSettingRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  /**
   * Nothing is cached here: every get asks both providers again and returns a newly constructed
   * presenter.
   */
  @Override
  public VideoSettingPresenter get() {
    return newInstance(
        videoSettingRepositoryProvider.get(), preferenceRepositoryProvider.get());
  }

  public static VideoSettingPresenter_Factory create(
      Provider<VideoSettingRepository> videoSettingRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new VideoSettingPresenter_Factory(videoSettingRepositoryProvider, preferenceRepositoryProvider);
  }

  /**
   * The parameter order mirrors the presenter constructor, so swapping these arguments would fail
   * to compile rather than mis-wire, because the two types differ.
   */
  public static VideoSettingPresenter newInstance(
      VideoSettingRepository videoSettingRepository,
      PreferenceRepository preferenceRepository) {
    return new VideoSettingPresenter(videoSettingRepository, preferenceRepository);
  }
}
