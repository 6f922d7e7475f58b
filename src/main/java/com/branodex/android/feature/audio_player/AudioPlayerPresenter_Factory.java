/*
 * Builds AudioPlayerPresenter instances by combining a CoroutineScope supplied by the caller with
 * six dependencies pulled from providers. The providers are stored once at construction and are
 * not read until get is called. Each get call takes a value from every provider, so whether
 * presenters share a dependency depends on how that provider caches. get routes through the static
 * newInstance, so the presenter's constructor argument order is written in only one place.
 */
package com.branodex.android.feature.audio_player;

import android.content.Context;

import com.branodex.android.domain.repository.AudioRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.presentation.navigation.ShareNavigator;
import com.branodex.android.util.flow.AudioActionFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudioPlayerPresenter_Factory {
  /**
   * Held unresolved; nothing is fetched from any provider until get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AudioActionFlow> audioActionFlowProvider;

  private final Provider<AudioRepository> audioRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<ShareNavigator> shareNavigatorProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public AudioPlayerPresenter_Factory(Provider<Context> contextProvider,
      Provider<AudioActionFlow> audioActionFlowProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<ShareNavigator> shareNavigatorProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.audioActionFlowProvider = audioActionFlowProvider;
    this.audioRepositoryProvider = audioRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.shareNavigatorProvider = shareNavigatorProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  /**
   * Equivalent to calling the constructor; it passes the six providers through in the same order.
   */
  public static AudioPlayerPresenter_Factory create(Provider<Context> contextProvider,
      Provider<AudioActionFlow> audioActionFlowProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<ShareNavigator> shareNavigatorProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new AudioPlayerPresenter_Factory(contextProvider, audioActionFlowProvider, audioRepositoryProvider, preferenceRepositoryProvider, shareNavigatorProvider, kinesisRepositoryProvider);
  }

  /**
   * Usable without a factory instance when all values are already at hand; the scope comes first,
   * matching the presenter constructor.
   */
  public static AudioPlayerPresenter newInstance(CoroutineScope scope, Context context,
      AudioActionFlow audioActionFlow, AudioRepository audioRepository,
      PreferenceRepository preferenceRepository, ShareNavigator shareNavigator,
      KinesisRepository kinesisRepository) {
    return new AudioPlayerPresenter(scope, context, audioActionFlow, audioRepository, preferenceRepository, shareNavigator, kinesisRepository);
  }

  /**
   * The scope is supplied by the caller, not by a provider, so each call builds a new presenter
   * for that scope. Providers are called left to right (context, action flow, audio repository,
   * preference repository, share navigator, kinesis repository), so if one throws, the later ones
   * are never asked.
   */
  public AudioPlayerPresenter get(CoroutineScope scope) {
    return newInstance(scope, contextProvider.get(), audioActionFlowProvider.get(), audioRepositoryProvider.get(), preferenceRepositoryProvider.get(), shareNavigatorProvider.get(), kinesisRepositoryProvider.get());
  }
}
