/*
 * Wires the audio program component from an ApplicationComponent alone. The builder records it,
 * build checks that it was set, and initialize links two repository adapters into
 * AudioProgramPresenter_Factory wrapped as a Factory. No dependency is taken from ActivityModule
 * and nothing is memoized per component; both repositories are requested from the application
 * component whenever a presenter is built.
 */
package com.branodex.android.feature.audio_program;

import com.branodex.android.domain.repository.AudioRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerAudioProgramComponent {
  private DaggerAudioProgramComponent() {
  }

  public static AudioProgramComponent.Builder builder() {
    return new AudioProgramComponentBuilder();
  }

  private static final class AudioProgramComponentBuilder implements AudioProgramComponent.Builder {
    private ApplicationComponent appComponent;

    /**
     * The module is not used by this component; it is only checked for null.
     */
    @Override
    @Deprecated
    public AudioProgramComponentBuilder activityModule(ActivityModule activityModule) {
      // build does not require this setter, so a component can be built without ever calling it.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public AudioProgramComponentBuilder appComponent(ApplicationComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AudioProgramComponent build() {
      // Only the application component is required; if it was never set, IllegalStateException is
      // thrown.
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      return new AudioProgramComponentImpl(appComponent);
    }
  }

  private static final class AudioProgramComponentImpl implements AudioProgramComponent {
    private final AudioProgramComponentImpl audioProgramComponentImpl = this;

    private Provider<AudioRepository> audioRepositoryProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    private AudioProgramPresenter_Factory audioProgramPresenterProvider;

    private Provider<Factory> factoryProvider;

    private AudioProgramComponentImpl(ApplicationComponent appComponent) {

      initialize(appComponent);

    }

    /**
     * The two repository providers must be assigned before the presenter factory, which captures
     * them when it is created, and that factory must exist before it is wrapped.
     */
    private void initialize(final ApplicationComponent appComponent) {
      this.audioRepositoryProvider = new AudioRepositoryProvider(appComponent);
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(appComponent);
      this.audioProgramPresenterProvider = AudioProgramPresenter_Factory.create(audioRepositoryProvider, kinesisRepositoryProvider);
      this.factoryProvider = Factory_Impl.create(audioProgramPresenterProvider);
    }

    /**
     * The body is empty; the fragment receives nothing here and gets presenters through
     * getFactory.
     */
    @Override
    public void inject(AudioProgramFragment audioProgramFragment) {
    }

    @Override
    public Factory getFactory() {
      // Returns the same Factory_Impl instance on every call, since InstanceFactory holds one
      // object.
      return factoryProvider.get();
    }

    private static final class AudioRepositoryProvider implements Provider<AudioRepository> {
      private final ApplicationComponent appComponent;

      AudioRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AudioRepository get() {
        // Throws NullPointerException if the application component yields null instead of passing
        // it to the presenter.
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
