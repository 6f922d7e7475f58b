/*
 * Builds the tutorial feature's dependency graph on top of an ApplicationComponent. builder()
 * returns a Builder that must be given the application component through appComponent before
 * build(). build() creates TutorialComponentImpl, whose initialize wires three repository
 * providers that read from the application component into a TutorialPresenter_Factory, then wraps
 * it in a Factory_Impl. getFactory hands out that Factory, which creates TutorialPresenter objects
 * for a caller-supplied CoroutineScope.
 */
package com.branodex.android.feature.tutorial_new;

import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LaunchRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerTutorialComponent {
  /**
   * No instances; the component is reached only through builder().
   */
  private DaggerTutorialComponent() {
  }

  public static TutorialComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements TutorialComponent.Builder {
    private ApplicationComponent applicationComponent;

    @Override
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // The module is only null-checked and not stored, so it does not affect the built component;
      // passing null still throws NullPointerException.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public TutorialComponent build() {
      // Throws IllegalStateException if appComponent was never called, so no component can be
      // built without its parent.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new TutorialComponentImpl(applicationComponent);
    }
  }

  private static final class TutorialComponentImpl implements TutorialComponent {
    private final TutorialComponentImpl tutorialComponentImpl = this;

    private Provider<LaunchRepository> launchRepositoryProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    private Provider<PreferenceRepository> preferenceRepositoryProvider;

    private TutorialPresenter_Factory tutorialPresenterProvider;

    private Provider<Factory> factoryProvider;

    private TutorialComponentImpl(ApplicationComponent applicationComponentParam) {

      initialize(applicationComponentParam);

    }

    private void initialize(final ApplicationComponent applicationComponentParam) {
      // Each provider holds the application component rather than a repository, so every get()
      // asks the component again; nothing at this level caches the result.
      this.launchRepositoryProvider = new LaunchRepositoryProvider(applicationComponentParam);
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(applicationComponentParam);
      this.preferenceRepositoryProvider = new PreferenceRepositoryProvider(applicationComponentParam);
      // Order matters: the three providers must be assigned before they are passed here, and the
      // presenter factory before Factory_Impl.create, because each create call captures the
      // current field values.
      this.tutorialPresenterProvider = TutorialPresenter_Factory.create(launchRepositoryProvider, kinesisRepositoryProvider, preferenceRepositoryProvider);
      this.factoryProvider = Factory_Impl.create(tutorialPresenterProvider);
    }

    @Override
    public Factory getFactory() {
      // Factory_Impl.create wrapped one instance, so every call returns the same Factory object.
      return factoryProvider.get();
    }

    @Override
    public void inject(TutorialActivity activity) {
    }

    private static final class LaunchRepositoryProvider implements Provider<LaunchRepository> {
      private final ApplicationComponent applicationComponent;

      LaunchRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public LaunchRepository get() {
        // checkNotNullFromComponent throws NullPointerException if the application component
        // returns null for this repository; the two providers below do the same for theirs.
        return Preconditions.checkNotNullFromComponent(applicationComponent.launchRepository());
      }
    }

    private static final class KinesisRepositoryProvider implements Provider<KinesisRepository> {
      private final ApplicationComponent applicationComponent;

      KinesisRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public KinesisRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.kinesisRepository());
      }
    }

    private static final class PreferenceRepositoryProvider implements Provider<PreferenceRepository> {
      private final ApplicationComponent applicationComponent;

      PreferenceRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public PreferenceRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.preferenceRepository());
      }
    }
  }
}
