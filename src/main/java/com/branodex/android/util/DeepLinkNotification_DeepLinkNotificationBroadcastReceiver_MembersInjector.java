/*
 * Fills the two repository fields of DeepLinkNotification.DeepLinkNotificationBroadcastReceiver
 * from Dagger providers. Each call to injectMembers asks both providers for an instance and
 * assigns the results straight to the receiver's package-visible fields, the Kinesis repository
 * first and then the audio repository. The static per-field inject methods can be used on their
 * own to set a single dependency. The receiver must be injected before it touches either field.
 */
package com.branodex.android.util;

import com.branodex.android.domain.repository.AudioRepository;
import com.branodex.android.domain.repository.KinesisRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeepLinkNotification_DeepLinkNotificationBroadcastReceiver_MembersInjector
    implements MembersInjector<DeepLinkNotification.DeepLinkNotificationBroadcastReceiver> {
  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<AudioRepository> audioRepositoryProvider;

  /**
   * Keeps the providers unchanged. No instance is requested until injection time.
   */
  public DeepLinkNotification_DeepLinkNotificationBroadcastReceiver_MembersInjector(
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<AudioRepository> audioRepositoryProvider) {
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.audioRepositoryProvider = audioRepositoryProvider;
  }

  /**
   * Static factory that returns a new injector around the given providers.
   */
  public static MembersInjector<DeepLinkNotification.DeepLinkNotificationBroadcastReceiver> create(
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<AudioRepository> audioRepositoryProvider) {
    return new DeepLinkNotification_DeepLinkNotificationBroadcastReceiver_MembersInjector(
        kinesisRepositoryProvider, audioRepositoryProvider);
  }

  @Override
  public void injectMembers(DeepLinkNotification.DeepLinkNotificationBroadcastReceiver instance) {
    // One get() per provider per call, so the provider's scope decides whether receivers share
    // instances.
    injectKinesisRepository(instance, kinesisRepositoryProvider.get());
    injectAudioRepository(instance, audioRepositoryProvider.get());
  }

  public static void injectKinesisRepository(
      DeepLinkNotification.DeepLinkNotificationBroadcastReceiver instance,
      KinesisRepository kinesisRepository) {
    // Plain field assignment with no null check.
    instance.kinesisRepository = kinesisRepository;
  }

  public static void injectAudioRepository(
      DeepLinkNotification.DeepLinkNotificationBroadcastReceiver instance,
      AudioRepository audioRepository) {
    instance.audioRepository = audioRepository;
  }
}
