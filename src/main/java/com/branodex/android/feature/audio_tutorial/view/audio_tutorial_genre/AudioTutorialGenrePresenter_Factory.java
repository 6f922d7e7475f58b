/*
 * Builds AudioTutorialGenrePresenter objects that need a CoroutineScope supplied when each one is
 * created, alongside three repositories resolved through Dagger providers. The component keeps one
 * instance made by create. Factory_Impl.create(CoroutineScope) forwards to get, which reads each
 * repository provider afresh and passes everything to newInstance.
 */
package com.branodex.android.feature.audio_tutorial.view.audio_tutorial_genre;

import com.branodex.android.domain.repository.AudioRepository;
import com.branodex.android.domain.repository.BranodexLogRepository;
import com.branodex.android.domain.repository.KinesisRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AudioTutorialGenrePresenter_Factory {
  // Each of the three providers is read once per get call and never at construction, so
  // repositories are resolved lazily; a provider that returns a new object yields a new repository
  // for every presenter.
  private final Provider<AudioRepository> audioRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<BranodexLogRepository> branodexLogRepositoryProvider;

  public AudioTutorialGenrePresenter_Factory(Provider<AudioRepository> audioRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider) {
    this.audioRepositoryProvider = audioRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.branodexLogRepositoryProvider = branodexLogRepositoryProvider;
  }

  // Static equivalent of the constructor; DaggerAudioTutorialGenreComponent.initialize builds its
  // single instance this way.
  public static AudioTutorialGenrePresenter_Factory create(
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider) {
    return new AudioTutorialGenrePresenter_Factory(audioRepositoryProvider, kinesisRepositoryProvider, branodexLogRepositoryProvider);
  }

  public static AudioTutorialGenrePresenter newInstance(CoroutineScope coroutineScope,
      AudioRepository audioRepository, KinesisRepository kinesisRepository,
      BranodexLogRepository branodexLogRepository) {
    return new AudioTutorialGenrePresenter(coroutineScope, audioRepository, kinesisRepository, branodexLogRepository);
  }

  // The scope is not a provider field because the caller chooses it for each presenter. The
  // repositories are resolved in argument order: audio, then Kinesis, then log.
  public AudioTutorialGenrePresenter get(CoroutineScope coroutineScope) {
    return newInstance(coroutineScope, audioRepositoryProvider.get(), kinesisRepositoryProvider.get(), branodexLogRepositoryProvider.get());
  }
}
