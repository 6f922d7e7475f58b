/*
 * Wires the audio player component. A builder collects an ActivityModule and an
 * ApplicationComponent, and build hands both to the implementation, whose initialize chains
 * providers into AudioPlayerPresenter_Factory and wraps it as a Factory. Most dependencies are
 * read from the application component each time they are requested, through small Provider
 * adapters that reject null. ShareNavigator alone comes from the activity module and is memoized
 * per component. Callers get presenters through getFactory and then Factory.create with a scope.
 */
package com.branodex.android.feature.audio_player;

import android.content.Context;

import com.branodex.android.domain.repository.AudioRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ShareNavigatorFactory;
import com.branodex.android.presentation.navigation.ShareNavigator;
import com.branodex.android.util.flow.AudioActionFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerAudioPlayerComponent {
  /**
   * Not instantiable; builder is the sole entry point.
   */
  private DaggerAudioPlayerComponent() {
  }

  /**
   * Each call returns a fresh builder, so separate components never share setter state.
   */
  public static AudioPlayerComponent.Builder builder() {
    return new AudioPlayerComponentBuilder();
  }

  private static final class AudioPlayerComponentBuilder implements AudioPlayerComponent.Builder {
    private ActivityModule activityModule;

    private ApplicationComponent appComponent;

    @Override
    public AudioPlayerComponentBuilder activityModule(ActivityModule activityModule) {
      // A null module fails here with NullPointerException rather than later in build; calling the
      // setter again replaces the earlier value.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public AudioPlayerComponentBuilder appComponent(ApplicationComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AudioPlayerComponent build() {
      // Both setters are required, in either order; if either was never called,
      // checkBuilderRequirement throws IllegalStateException naming the missing type.
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new AudioPlayerComponentImpl(activityModule, appComponent);
    }
  }

  private static final class AudioPlayerComponentImpl implements AudioPlayerComponent {
    private final AudioPlayerComponentImpl audioPlayerComponentImpl = this;

    private Provider<Context> contextProvider;

    private Provider<AudioActionFlow> audioActionFlowProvider;

    private Provider<AudioRepository> audioRepositoryProvider;

    private Provider<PreferenceRepository> preferenceRepositoryProvider;

    private Provider<ShareNavigator> shareNavigatorProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    /**
     * Kept as the concrete factory rather than a Provider, because its get needs a scope argument
     * that a Provider cannot take.
     */
    private AudioPlayerPresenter_Factory audioPlayerPresenterProvider;

    private Provider<Factory> factoryProvider;

    private AudioPlayerComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent appComponent) {

      initialize(activityModuleParam, appComponent);

    }

    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent appComponent) {
      // The adapters store only the component reference and call into it on each get, so whatever
      // scoping the application component applies to these values carries through.
      this.contextProvider = new ContextProvider(appComponent);
      this.audioActionFlowProvider = new AudioActionFlowProvider(appComponent);
      this.audioRepositoryProvider = new AudioRepositoryProvider(appComponent);
      this.preferenceRepositoryProvider = new PreferenceRepositoryProvider(appComponent);
      // DoubleCheck memoizes with locking: the first get builds the navigator via the module, and
      // later gets return that same object, so every presenter from this component shares one
      // ShareNavigator while the other dependencies are re-fetched.
      this.shareNavigatorProvider = DoubleCheck.provider(ActivityModule_ShareNavigatorFactory.create(activityModuleParam));
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(appComponent);
      this.audioPlayerPresenterProvider = AudioPlayerPresenter_Factory.create(contextProvider, audioActionFlowProvider, audioRepositoryProvider, preferenceRepositoryProvider, shareNavigatorProvider, kinesisRepositoryProvider);
      // InstanceFactory wraps a single Factory_Impl, so getFactory returns the same object on
      // every call.
      this.factoryProvider = Factory_Impl.create(audioPlayerPresenterProvider);
    }

    /**
     * The body is empty, so this call sets nothing on the fragment; presenters come from
     * getFactory instead.
     */
    @Override
    public void inject(AudioPlayerFragment audioPlayerFragment) {
    }

    @Override
    public Factory getFactory() {
      return factoryProvider.get();
    }

    /**
     * Each of the five adapters below has this shape, differing only in which application
     * component method it calls.
     */
    private static final class ContextProvider implements Provider<Context> {
      private final ApplicationComponent appComponent;

      ContextProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        // checkNotNullFromComponent throws NullPointerException if the application component
        // returns null, so a null context never reaches a presenter.
        return Preconditions.checkNotNullFromComponent(appComponent.context());
      }
    }

    private static final class AudioActionFlowProvider implements Provider<AudioActionFlow> {
      private final ApplicationComponent appComponent;

      AudioActionFlowProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AudioActionFlow get() {
        return Preconditions.checkNotNullFromComponent(appComponent.audioActionFlow());
      }
    }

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

    private static final class PreferenceRepositoryProvider implements Provider<PreferenceRepository> {
      private final ApplicationComponent appComponent;

      PreferenceRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PreferenceRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.preferenceRepository());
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
