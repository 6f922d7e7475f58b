/*
 * Sets AudioService's preferenceRepository and audioActionFlow fields on an existing instance.
 * injectMembers takes one value from each provider and hands it to the static setters, which other
 * code can also call directly with values it already holds, as DaggerAudioServiceComponent does.
 * The fields are assigned directly from this class, so they cannot be private, and each call
 * overwrites them.
 */
package com.branodex.android.feature.audio_service;

import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.util.flow.AudioActionFlow;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AudioService_MembersInjector implements MembersInjector<AudioService> {
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<AudioActionFlow> audioActionFlowProvider;

  public AudioService_MembersInjector(Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<AudioActionFlow> audioActionFlowProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.audioActionFlowProvider = audioActionFlowProvider;
  }

  public static MembersInjector<AudioService> create(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<AudioActionFlow> audioActionFlowProvider) {
    return new AudioService_MembersInjector(preferenceRepositoryProvider, audioActionFlowProvider);
  }

  @Override
  public void injectMembers(AudioService instance) {
    // The preference repository is set first; if the flow provider then throws, the service keeps
    // the new repository but no new flow.
    injectPreferenceRepository(instance, preferenceRepositoryProvider.get());
    injectAudioActionFlow(instance, audioActionFlowProvider.get());
  }

  @InjectedFieldSignature("com.branodex.android.feature.audio_service.AudioService.preferenceRepository")
  public static void injectPreferenceRepository(AudioService instance,
      PreferenceRepository preferenceRepository) {
    // There is no null check here, so a null argument is stored as is.
    instance.preferenceRepository = preferenceRepository;
  }

  @InjectedFieldSignature("com.branodex.android.feature.audio_service.AudioService.audioActionFlow")
  public static void injectAudioActionFlow(AudioService instance,
      AudioActionFlow audioActionFlow) {
    instance.audioActionFlow = audioActionFlow;
  }
}
