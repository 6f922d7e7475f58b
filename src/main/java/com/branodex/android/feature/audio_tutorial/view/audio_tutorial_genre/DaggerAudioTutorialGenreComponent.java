/*
 * Assembles the audio tutorial genre component. The builder requires an ApplicationComponent, and
 * build hands it to ComponentImpl, whose initialize feeds three repository providers into an
 * AudioTutorialGenrePresenter_Factory and then into a single Factory_Impl. Callers reach
 * presenters only through getFactory().create(scope), so repositories are fetched from the
 * application component when a presenter is created, not when the component is built.
 */
package com.branodex.android.feature.audio_tutorial.view.audio_tutorial_genre;

import com.branodex.android.domain.repository.AudioRepository;
import com.branodex.android.domain.repository.BranodexLogRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAudioTutorialGenreComponent {
  private DaggerAudioTutorialGenreComponent() {
  }

  // Returns a fresh Builder on each call, so values set on one builder never leak into another.
  public static AudioTutorialGenreComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AudioTutorialGenreComponent.Builder {
    private ApplicationComponent appComponent;

    @Deprecated
    @Override
    public Builder activityModule(ActivityModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent component) {
      // A null component is rejected here with NullPointerException rather than surfacing later in
      // build; calling this twice keeps the last value.
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public AudioTutorialGenreComponent build() {
      // Throws IllegalStateException if appComponent was never set, which makes the application
      // component the one required input.
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      return new ComponentImpl(appComponent);
    }
  }

  private static final class ComponentImpl implements AudioTutorialGenreComponent {
    private final ComponentImpl componentImpl = this;

    private Provider<AudioRepository> audioRepositoryProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    private Provider<BranodexLogRepository> branodexLogRepositoryProvider;

    private AudioTutorialGenrePresenter_Factory audioTutorialGenrePresenterProvider;

    private Provider<Factory> factoryProvider;

    private ComponentImpl(ApplicationComponent appComponent) {

      initialize(appComponent);

    }

    /**
     * Order matters: the presenter factory takes the three repository providers and
     * Factory_Impl.create takes the presenter factory, so each step needs the fields assigned
     * before it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationComponent appComponent) {
      this.audioRepositoryProvider = new AudioRepositoryProvider(appComponent);
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(appComponent);
      this.branodexLogRepositoryProvider = new BranodexLogRepositoryProvider(appComponent);
      this.audioTutorialGenrePresenterProvider = AudioTutorialGenrePresenter_Factory.create(audioRepositoryProvider, kinesisRepositoryProvider, branodexLogRepositoryProvider);
      // InstanceFactory wraps one Factory_Impl, so every getFactory call returns that same object.
      this.factoryProvider = Factory_Impl.create(audioTutorialGenrePresenterProvider);
    }

    @Override
    public void inject(AudioTutorialGenreFragment fragment) {
    }

    @Override
    public Factory getFactory() {
      return factoryProvider.get();
    }

    /**
     * Holds no cached value: each get asks the application component again, and
     * checkNotNullFromComponent throws NullPointerException if that returns null. The Kinesis and
     * log provider classes below follow the same rule.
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

    private static final class BranodexLogRepositoryProvider implements Provider<BranodexLogRepository> {
      private final ApplicationComponent appComponent;

      BranodexLogRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public BranodexLogRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.branodexLogRepository());
      }
    }
  }
}
