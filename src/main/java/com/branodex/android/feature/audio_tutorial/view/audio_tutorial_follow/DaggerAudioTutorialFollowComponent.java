/*
 * Assembles the dependencies for the audio tutorial follow screen from an ApplicationComponent
 * alone. build requires only that component. The component wires two repository providers into the
 * presenter factory. It then exposes a Factory whose create(scope, genres) builds an
 * AudioTutorialFollowPresenter.
 */
package com.branodex.android.feature.audio_tutorial.view.audio_tutorial_follow;

import com.branodex.android.domain.repository.AudioRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerAudioTutorialFollowComponent {
  private DaggerAudioTutorialFollowComponent() {
  }

  public static AudioTutorialFollowComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AudioTutorialFollowComponent.Builder {
    private ApplicationComponent appComponent;

    @Override
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent appComponent) {
      // A null argument throws NullPointerException at once. Calling this again replaces the
      // component stored earlier.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AudioTutorialFollowComponent build() {
      // Throws IllegalStateException if appComponent was never set. No ActivityModule is required
      // for build to succeed.
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      return new AudioTutorialFollowComponentImpl(appComponent);
    }
  }

  private static final class AudioTutorialFollowComponentImpl implements AudioTutorialFollowComponent {
    private final AudioTutorialFollowComponentImpl audioTutorialFollowComponentImpl = this;

    private Provider<Factory> factoryProvider;

    private AudioTutorialFollowPresenter_Factory presenterProvider;

    private Provider<AudioRepository> audioRepositoryProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    private AudioTutorialFollowComponentImpl(ApplicationComponent appComponentParam) {

      initialize(appComponentParam);

    }

    /**
     * The repository providers must be assigned before create captures them, and the presenter
     * factory before Factory_Impl wraps it. Reordering these lines would pass null providers
     * along.
     */
    private void initialize(final ApplicationComponent appComponentParam) {
      this.audioRepositoryProvider = new AudioRepositoryProvider(appComponentParam);
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(appComponentParam);
      this.presenterProvider = AudioTutorialFollowPresenter_Factory.create(audioRepositoryProvider, kinesisRepositoryProvider);
      // The returned provider hands out one Factory_Impl per component, so every getFactory call
      // returns the same object.
      this.factoryProvider = Factory_Impl.create(presenterProvider);
    }

    @Override
    public void inject(AudioTutorialFollowFragment audioTutorialFollowFragment) {
    }

    @Override
    public Factory getFactory() {
      return factoryProvider.get();
    }

    /**
     * Calls the application component on each get, with no caching here. A null result becomes a
     * NullPointerException through checkNotNullFromComponent.
     */
    private static final class AudioRepositoryProvider implements Provider<AudioRepository> {
      private final ApplicationComponent appComponent;

      AudioRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AudioRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.audioRepository());
      }
    }

    private static final class KinesisRepositoryProvider implements Provider<KinesisRepository> {
      private final ApplicationComponent appComponent;

      KinesisRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public KinesisRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.kinesisRepository());
      }
    }
  }
}
