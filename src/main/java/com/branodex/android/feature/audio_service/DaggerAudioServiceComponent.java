/*
 * Injects AudioService from an ApplicationComponent. The builder requires that component, and
 * inject fetches a preference repository and an audio action flow from it, then writes them into
 * the service through AudioService_MembersInjector's static setters. No providers are kept, so
 * both values are requested again on every inject call.
 */
package com.branodex.android.feature.audio_service;

import com.branodex.android.presentation.internal.di.components.ApplicationComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerAudioServiceComponent {
  private DaggerAudioServiceComponent() {
  }

  public static AudioServiceComponent.Builder builder() {
    return new AudioServiceComponentBuilder();
  }

  private static final class AudioServiceComponentBuilder implements AudioServiceComponent.Builder {
    private ApplicationComponent appComponent;

    @Override
    public AudioServiceComponentBuilder appComponent(ApplicationComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AudioServiceComponent build() {
      // If appComponent was never set, this throws IllegalStateException instead of building a
      // component with a null graph.
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      return new AudioServiceComponentImpl(appComponent);
    }
  }

  private static final class AudioServiceComponentImpl implements AudioServiceComponent {
    private final AudioServiceComponentImpl audioServiceComponentImpl = this;

    private final ApplicationComponent appComponent;

    private AudioServiceComponentImpl(ApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(AudioService audioService) {
      injectAudioService(audioService);
    }

    private AudioService injectAudioService(AudioService instance) {
      // checkNotNullFromComponent throws if the application component returns null, so this path
      // never stores null. The repository is set before the flow is fetched, so a failure there
      // leaves the first field already assigned.
      AudioService_MembersInjector.injectPreferenceRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.preferenceRepository()));
      AudioService_MembersInjector.injectAudioActionFlow(instance, Preconditions.checkNotNullFromComponent(appComponent.audioActionFlow()));
      // The returned instance is the same one passed in; inject ignores it.
      return instance;
    }
  }
}
