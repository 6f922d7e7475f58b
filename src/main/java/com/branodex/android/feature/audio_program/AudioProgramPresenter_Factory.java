/*
 * Builds AudioProgramPresenter instances from a caller-given scope and program id plus two
 * repositories fetched from providers. get delegates to the static newInstance, which fixes the
 * presenter's constructor argument order.
 */
package com.branodex.android.feature.audio_program;

import com.branodex.android.domain.repository.AudioRepository;
import com.branodex.android.domain.repository.KinesisRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudioProgramPresenter_Factory {
  private final Provider<AudioRepository> audioRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public AudioProgramPresenter_Factory(Provider<AudioRepository> audioRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.audioRepositoryProvider = audioRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  public static AudioProgramPresenter_Factory create(
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new AudioProgramPresenter_Factory(audioRepositoryProvider, kinesisRepositoryProvider);
  }

  /**
   * programId is passed through unchanged with no range check here, so any long, including 0 or a
   * negative value, reaches the presenter.
   */
  public static AudioProgramPresenter newInstance(CoroutineScope scope, long programId,
      AudioRepository audioRepository, KinesisRepository kinesisRepository) {
    return new AudioProgramPresenter(scope, programId, audioRepository, kinesisRepository);
  }

  /**
   * Each call returns a new presenter and asks each provider once, audio repository first; if that
   * provider throws, the kinesis provider is not called.
   */
  public AudioProgramPresenter get(CoroutineScope scope, long programId) {
    return newInstance(scope, programId, audioRepositoryProvider.get(), kinesisRepositoryProvider.get());
  }
}
