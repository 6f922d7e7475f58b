/*
 * Builds VideoAdPresenter objects from three providers. get pulls one value from each provider per
 * call and passes them to newInstance, so every call yields a new presenter. newInstance also
 * builds a presenter on its own from values the caller already holds, and create is the static way
 * to obtain the factory.
 */
package com.branodex.android.feature.video_ad;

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
public final class VideoAdPresenter_Factory implements Factory<VideoAdPresenter> {
  private final Provider<VideoAdRepository> repositoryProvider;

  private final Provider<ActivityScopedNavigator> navigatorProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public VideoAdPresenter_Factory(Provider<VideoAdRepository> repositoryProvider,
      Provider<ActivityScopedNavigator> navigatorProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  @Override
  public VideoAdPresenter get() {
    // All three providers are asked before construction, so a provider that throws stops the call
    // before any presenter exists.
    return newInstance(repositoryProvider.get(), navigatorProvider.get(), kinesisRepositoryProvider.get());
  }

  public static VideoAdPresenter_Factory create(Provider<VideoAdRepository> repositoryProvider,
      Provider<ActivityScopedNavigator> navigatorProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new VideoAdPresenter_Factory(repositoryProvider, navigatorProvider, kinesisRepositoryProvider);
  }

  public static VideoAdPresenter newInstance(VideoAdRepository repository,
      ActivityScopedNavigator navigator, KinesisRepository kinesisRepository) {
    // Uses the constructor's argument order of repository, navigator and kinesis repository, the
    // same order the component's createVideoAdPresenter uses.
    return new VideoAdPresenter(repository, navigator, kinesisRepository);
  }
}
