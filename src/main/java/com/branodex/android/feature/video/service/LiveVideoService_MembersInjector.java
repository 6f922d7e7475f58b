/*
 * Sets the Kinesis and audio repository fields of a LiveVideoService. An instance made through
 * create holds one provider per field; injectMembers resolves each provider and passes the value
 * to a static setter. The static setters can also be called on their own, as
 * DaggerLiveVideoComponent does with values taken from an application component.
 */
package com.branodex.android.feature.video.service;

import com.branodex.android.domain.repository.AudioRepository;
import com.branodex.android.domain.repository.KinesisRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveVideoService_MembersInjector implements MembersInjector<LiveVideoService> {
  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<AudioRepository> audioRepositoryProvider;

  public LiveVideoService_MembersInjector(
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<AudioRepository> audioRepositoryProvider) {
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.audioRepositoryProvider = audioRepositoryProvider;
  }

  public static MembersInjector<LiveVideoService> create(
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<AudioRepository> audioRepositoryProvider) {
    return new LiveVideoService_MembersInjector(kinesisRepositoryProvider, audioRepositoryProvider);
  }

  @Override
  public void injectMembers(LiveVideoService instance) {
    // Kinesis is assigned before audio, and each provider is read once per injection.
    injectKinesisRepository(instance, kinesisRepositoryProvider.get());
    injectAudioRepository(instance, audioRepositoryProvider.get());
  }

  public static void injectKinesisRepository(LiveVideoService instance,
      KinesisRepository kinesisRepository) {
    // Direct assignment needs the service's field to be visible within this package.
    instance.kinesisRepository = kinesisRepository;
  }

  public static void injectAudioRepository(LiveVideoService instance,
      AudioRepository audioRepository) {
    instance.audioRepository = audioRepository;
  }
}
