/*
 * Assembles AgeGenderComponent. builder collects an ApplicationComponent, and build wires
 * providers that read three repositories from it into an AgeGenderPresenter_Factory, which
 * Factory_Impl wraps as a Factory. Callers then use getFactory to obtain the Factory and call
 * create with a CoroutineScope to get a presenter. appComponent must be called before build, since
 * build rejects a missing ApplicationComponent. The repositories are fetched from the
 * ApplicationComponent each time a presenter is created, not when the component is built.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender;

import com.branodex.android.domain.repository.DemographicSurveyRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LaunchRepository;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAgeGenderComponent {
  private DaggerAgeGenderComponent() {
  }

  // Each call returns a new, independent Builder.
  public static AgeGenderComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AgeGenderComponent.Builder {
    private ApplicationComponent applicationComponent;

    @Override
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public AgeGenderComponent build() {
      // Throws IllegalStateException naming ApplicationComponent if appComponent was never called.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new ComponentImpl(applicationComponent);
    }
  }

  private static final class ComponentImpl implements AgeGenderComponent {
    private final ComponentImpl componentImpl = this;

    private Provider<DemographicSurveyRepository> demographicSurveyRepositoryProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    private Provider<LaunchRepository> launchRepositoryProvider;

    private AgeGenderPresenter_Factory ageGenderPresenterProvider;

    private Provider<Factory> factoryProvider;

    /**
     * The component keeps no direct reference to the ApplicationComponent; only the provider
     * objects built in initialize hold it.
     */
    private ComponentImpl(ApplicationComponent applicationComponent) {

      initialize(applicationComponent);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationComponent applicationComponent) {
      this.demographicSurveyRepositoryProvider = new DemographicSurveyRepositoryProvider(applicationComponent);
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(applicationComponent);
      this.launchRepositoryProvider = new LaunchRepositoryProvider(applicationComponent);
      this.ageGenderPresenterProvider = AgeGenderPresenter_Factory.create(demographicSurveyRepositoryProvider, kinesisRepositoryProvider, launchRepositoryProvider);
      this.factoryProvider = Factory_Impl.create(ageGenderPresenterProvider);
    }

    @Override
    public void inject(AgeGenderFragment target) {
    }

    @Override
    public Factory getFactory() {
      // InstanceFactory returns the same Factory_Impl on every get, so every call yields one
      // shared Factory for this component.
      return factoryProvider.get();
    }

    private static final class DemographicSurveyRepositoryProvider implements Provider<DemographicSurveyRepository> {
      private final ApplicationComponent applicationComponent;

      DemographicSurveyRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public DemographicSurveyRepository get() {
        // Calls into the ApplicationComponent on every get and throws NullPointerException if it
        // returns null. The other two providers below work the same way.
        return Preconditions.checkNotNullFromComponent(applicationComponent.demographicSurveyRepository());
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

    private static final class LaunchRepositoryProvider implements Provider<LaunchRepository> {
      private final ApplicationComponent applicationComponent;

      LaunchRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public LaunchRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.launchRepository());
      }
    }
  }
}
