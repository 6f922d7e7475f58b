/*
 * Creates AudioSettingFollowPresenter instances whose CoroutineScope is supplied by the caller at
 * creation time. The NavigationActionFlow, AudioRepository and KinesisRepository come from
 * providers stored at construction. It has no no-argument get, so it is reached through
 * Factory_Impl, which passes the scope through.
 */
package com.branodex.android.feature.audio_setting_follow;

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
public final class AudioSettingFollowPresenter_Factory {
  private final Provider<NavigationActionFlow> navigationActionFlowProvider;

  private final Provider<AudioRepository> audioRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public AudioSettingFollowPresenter_Factory(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.navigationActionFlowProvider = navigationActionFlowProvider;
    this.audioRepositoryProvider = audioRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  /**
   * Each call builds a separate presenter and re-resolves all three providers, so passing the same
   * scope twice still yields two presenters.
   */
  public AudioSettingFollowPresenter get(CoroutineScope coroutineScope) {
    return newInstance(coroutineScope, navigationActionFlowProvider.get(), audioRepositoryProvider.get(), kinesisRepositoryProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static AudioSettingFollowPresenter_Factory create(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new AudioSettingFollowPresenter_Factory(navigationActionFlowProvider, audioRepositoryProvider, kinesisRepositoryProvider);
  }

  /**
   * Parameter order follows the presenter constructor: the runtime scope comes first, then the
   * injected dependencies.
   */
  public static AudioSettingFollowPresenter newInstance(CoroutineScope coroutineScope,
      NavigationActionFlow navigationActionFlow, AudioRepository audioRepository,
      KinesisRepository kinesisRepository) {
    return new AudioSettingFollowPresenter(coroutineScope, navigationActionFlow, audioRepository, kinesisRepository);
  }
}
