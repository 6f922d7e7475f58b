/*
 * Builds AudioGenrePresenter objects from two values supplied by the caller, a CoroutineScope and
 * a genre id, plus three dependencies taken from Providers. The get method resolves the navigation
 * flow, the audio repository and the Kinesis repository on every call and hands them, with the
 * caller's values, to newInstance, which runs the presenter constructor.
 */
package com.branodex.android.feature.audio_genre;

import com.branodex.android.domain.repository.AudioRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.util.flow.NavigationActionFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudioGenrePresenter_Factory {
  private final Provider<NavigationActionFlow> navigationActionFlowProvider;

  private final Provider<AudioRepository> audioRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public AudioGenrePresenter_Factory(Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.navigationActionFlowProvider = navigationActionFlowProvider;
    this.audioRepositoryProvider = audioRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  public static AudioGenrePresenter_Factory create(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new AudioGenrePresenter_Factory(navigationActionFlowProvider, audioRepositoryProvider, kinesisRepositoryProvider);
  }

  /**
   * The arguments follow the presenter constructor's order, caller values first. The genreId is a
   * plain long with no check here, so any value, including 0 or a negative one, passes straight
   * through.
   */
  public static AudioGenrePresenter newInstance(CoroutineScope presenterScope, long genreId,
      NavigationActionFlow navigationActionFlow, AudioRepository audioRepository,
      KinesisRepository kinesisRepository) {
    return new AudioGenrePresenter(presenterScope, genreId, navigationActionFlow, audioRepository, kinesisRepository);
  }

  /**
   * For example, get(scope, 42L) builds a presenter for genre 42, with fresh lookups from all
   * three providers.
   */
  public AudioGenrePresenter get(CoroutineScope presenterScope, long genreId) {
    return newInstance(presenterScope, genreId, navigationActionFlowProvider.get(), audioRepositoryProvider.get(), kinesisRepositoryProvider.get());
  }
}
