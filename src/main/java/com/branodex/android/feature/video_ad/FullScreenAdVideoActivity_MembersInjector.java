/*
 * Fills a FullScreenAdVideoActivity's repository and presenter fields. injectMembers pulls one
 * value from each provider and passes them to the two static setters. The component also calls
 * these setters directly with values it builds itself. The setters write the activity's fields by
 * plain assignment, so those fields must be reachable from this package.
 */
package com.branodex.android.feature.video_ad;

import com.branodex.android.domain.repository.VideoAdRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FullScreenAdVideoActivity_MembersInjector implements MembersInjector<FullScreenAdVideoActivity> {
  private final Provider<VideoAdRepository> videoAdRepositoryProvider;

  private final Provider<VideoAdPresenter> presenterProvider;

  public FullScreenAdVideoActivity_MembersInjector(
      Provider<VideoAdRepository> videoAdRepositoryProvider,
      Provider<VideoAdPresenter> presenterProvider) {
    this.videoAdRepositoryProvider = videoAdRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FullScreenAdVideoActivity> create(
      Provider<VideoAdRepository> videoAdRepositoryProvider,
      Provider<VideoAdPresenter> presenterProvider) {
    return new FullScreenAdVideoActivity_MembersInjector(videoAdRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FullScreenAdVideoActivity instance) {
    // The repository is set before the presenter. Each call asks both providers anew, so whether
    // instances are shared across activities depends on those providers.
    injectVideoAdRepository(instance, videoAdRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.branodex.android.feature.video_ad.FullScreenAdVideoActivity.videoAdRepository")
  public static void injectVideoAdRepository(FullScreenAdVideoActivity instance,
      VideoAdRepository videoAdRepository) {
    // Assigns without a null check; the component validates the value before calling this.
    instance.videoAdRepository = videoAdRepository;
  }

  @InjectedFieldSignature("com.branodex.android.feature.video_ad.FullScreenAdVideoActivity.presenter")
  public static void injectPresenter(FullScreenAdVideoActivity instance, VideoAdPresenter presenter) {
    instance.presenter = presenter;
  }
}
