/*
 * Creates AudioSettingPushPresenter instances that need two values known only at the call site, a
 * CoroutineScope and whether the screen was opened by a notification, plus three injected
 * dependencies. get combines the caller's two arguments with fresh values from the three providers
 * and passes all five to newInstance. The class implements no provider interface itself.
 * Factory_Impl wraps it, so callers see only a two-argument create method.
 */
package com.branodex.android.feature.audio_setting_push;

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
public final class AudioSettingPushPresenter_Factory {
  private final Provider<NavigationActionFlow> navigationActionFlowProvider;

  private final Provider<AudioRepository> audioRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public AudioSettingPushPresenter_Factory(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.navigationActionFlowProvider = navigationActionFlowProvider;
    this.audioRepositoryProvider = audioRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  public AudioSettingPushPresenter get(CoroutineScope presenterScope, boolean openedByNotification) {
    // Argument order must match the presenter constructor: the caller's scope and flag come first,
    // then the navigation flow, the audio repository and the Kinesis repository. Each provider is
    // asked once per call.
    return newInstance(presenterScope, openedByNotification, navigationActionFlowProvider.get(), audioRepositoryProvider.get(), kinesisRepositoryProvider.get());
  }

  public static AudioSettingPushPresenter_Factory create(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new AudioSettingPushPresenter_Factory(navigationActionFlowProvider, audioRepositoryProvider, kinesisRepositoryProvider);
  }

  /**
   * Static, so a presenter can be built without providers when all five values are already at
   * hand.
   */
  public static AudioSettingPushPresenter newInstance(CoroutineScope presenterScope,
      boolean openedByNotification, NavigationActionFlow navigationActionFlow,
      AudioRepository audioRepository, KinesisRepository kinesisRepository) {
    return new AudioSettingPushPresenter(presenterScope, openedByNotification, navigationActionFlow, audioRepository, kinesisRepository);
  }
}
