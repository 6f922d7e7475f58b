/*
 * Assembles the GenderComponent in the same way as the age component. The Builder requires an
 * ApplicationComponent, and build rejects a missing one. GenderComponentImpl wires repository
 * providers into GenderPresenter_Factory and wraps that in a Factory_Impl provider. getFactory
 * returns the wrapped Factory, which turns a CoroutineScope and a Gender into a GenderPresenter.
 * Both repositories are looked up from the ApplicationComponent every time a presenter is created.
 */
package com.branodex.android.feature.tutorial_new.view.gender;

import com.branodex.android.domain.repository.DemographicSurveyRepository;
import com.branodex.android.domain.repository.KinesisRepository;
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
public final class DaggerGenderComponent {
  private DaggerGenderComponent() {
  }

  // Callers must set appComponent on the returned builder before build.
  public static GenderComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements GenderComponent.Builder {
    private ApplicationComponent applicationComponent;

    @Override
    public Builder appComponent(ApplicationComponent applicationComponent) {
      // A null argument fails immediately instead of being stored.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * @deprecated modules with no @Provides method can be ignored for construction
     */
    @Override
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // Accepted only for the builder contract: it is null-checked and then dropped, since nothing
      // here uses it.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public GenderComponent build() {
      // IllegalStateException results if appComponent was never set.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new GenderComponentImpl(applicationComponent);
    }
  }

  private static final class GenderComponentImpl implements GenderComponent {
    private final GenderComponentImpl genderComponentImpl = this;

    private Provider<DemographicSurveyRepository> demographicSurveyRepositoryProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    /**
     * Holds the GenderPresenter_Factory itself: it takes a scope and a Gender per call, so it
     * cannot be a plain Provider.
     */
    private GenderPresenter_Factory genderPresenterProvider;

    private Provider<Factory> factoryProvider;

    private GenderComponentImpl(ApplicationComponent applicationComponent) {

      initialize(applicationComponent);
    }

    /**
     * Each step captures the field set by the step before, so reordering these lines would hand
     * null providers to the next factory.
     */
    private void initialize(final ApplicationComponent applicationComponent) {
      this.demographicSurveyRepositoryProvider = new DemographicSurveyRepositoryProvider(applicationComponent);
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(applicationComponent);
      this.genderPresenterProvider = GenderPresenter_Factory.create(demographicSurveyRepositoryProvider, kinesisRepositoryProvider);
      this.factoryProvider = Factory_Impl.create(genderPresenterProvider);
    }

    @Override
    public void inject(GenderFragment genderFragment) {
    }

    @Override
    public Factory getFactory() {
      // Returns the single Factory_Impl held by InstanceFactory, the same object on every call.
      return factoryProvider.get();
    }

    /**
     * Calls ApplicationComponent on each get; a null result throws NullPointerException through
     * checkNotNullFromComponent.
     */
    private static final class DemographicSurveyRepositoryProvider implements Provider<DemographicSurveyRepository> {
      private final ApplicationComponent applicationComponent;

      DemographicSurveyRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public DemographicSurveyRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.demographicSurveyRepository());
      }
    }

    /**
     * Same pattern as the survey adapter, but for kinesisRepository.
     */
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
  }
}
