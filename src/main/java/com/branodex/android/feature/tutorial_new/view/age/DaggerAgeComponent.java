/*
 * Assembles the AgeComponent. The Builder collects an ApplicationComponent, and build checks that
 * it was set before creating AgeComponentImpl. That impl's initialize chains two repository
 * providers into AgePresenter_Factory and then into a Factory_Impl provider. getFactory hands out
 * that Factory, and callers pass their own CoroutineScope to it to get an AgePresenter.
 * Repositories are read from the ApplicationComponent only when a presenter is created, not when
 * the component is built.
 */
package com.branodex.android.feature.tutorial_new.view.age;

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
public final class DaggerAgeComponent {
  private DaggerAgeComponent() {
  }

  // appComponent must be called on the returned builder before build, or build throws.
  public static AgeComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AgeComponent.Builder {
    private ApplicationComponent applicationComponent;

    @Override
    public Builder appComponent(ApplicationComponent applicationComponent) {
      // A null argument fails here, at the call that passed it, instead of later in build.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * @deprecated modules with no @Provides method can be ignored for construction
     */
    @Override
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // The module is null-checked but not kept, because no binding in this component draws on it;
      // calling this is optional.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public AgeComponent build() {
      // Throws IllegalStateException if appComponent was never called.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new AgeComponentImpl(applicationComponent);
    }
  }

  private static final class AgeComponentImpl implements AgeComponent {
    private final AgeComponentImpl ageComponentImpl = this;

    private Provider<DemographicSurveyRepository> demographicSurveyRepositoryProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    /**
     * Holds AgePresenter_Factory despite the name: it needs a CoroutineScope on every call, so it
     * cannot serve as a plain Provider.
     */
    private AgePresenter_Factory agePresenterProvider;

    private Provider<Factory> factoryProvider;

    private AgeComponentImpl(ApplicationComponent applicationComponent) {

      initialize(applicationComponent);
    }

    /**
     * The order is required. The repository providers must exist before
     * AgePresenter_Factory.create captures them, and that factory must exist before Factory_Impl
     * wraps it; otherwise null references would be captured.
     */
    private void initialize(final ApplicationComponent applicationComponent) {
      this.demographicSurveyRepositoryProvider = new DemographicSurveyRepositoryProvider(applicationComponent);
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(applicationComponent);
      this.agePresenterProvider = AgePresenter_Factory.create(demographicSurveyRepositoryProvider, kinesisRepositoryProvider);
      this.factoryProvider = Factory_Impl.create(agePresenterProvider);
    }

    @Override
    public void inject(AgeFragment ageFragment) {
    }

    @Override
    public Factory getFactory() {
      // InstanceFactory holds one Factory_Impl, so every call returns that same object.
      return factoryProvider.get();
    }

    /**
     * Asks ApplicationComponent again on each get; checkNotNullFromComponent throws
     * NullPointerException if that method returns null.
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
     * Works like the survey adapter above, but reads kinesisRepository from the
     * ApplicationComponent.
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
