/*
 * Wires the demographic edit screen's presenter factory to the application-wide component. The
 * builder requires an ApplicationComponent, and build() passes it to EditComponentImpl. Its
 * initialize step wraps two repositories from the app component in providers, hands them to
 * DemographicEditPresenter_Factory and wraps that in a Factory_Impl. getFactory then returns that
 * Factory, which builds a presenter for each CoroutineScope and pulls both repositories from the
 * app component at that moment.
 */
package com.branodex.android.feature.demographic_settings.view.edit;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerDemographicEditComponent {
  private DaggerDemographicEditComponent() {
  }

  public static DemographicEditComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements DemographicEditComponent.Builder {
    private ApplicationComponent appComponent;

    @Override
    public Builder activityModule(ActivityModule activityModule) {
      // Null is rejected, but the module is not kept; build() only checks and uses appComponent.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public DemographicEditComponent build() {
      // Throws IllegalStateException naming ApplicationComponent when appComponent(...) was never
      // called.
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      return new EditComponentImpl(appComponent);
    }
  }

  private static final class EditComponentImpl implements DemographicEditComponent {
    private final EditComponentImpl self = this;

    private Provider<DemographicSurveyRepository> demographicSurveyRepositoryProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    private DemographicEditPresenter_Factory demographicEditPresenterProvider;

    private Provider<Factory> factoryProvider;

    private EditComponentImpl(ApplicationComponent appComponent) {

      // All provider fields are assigned here, once, in dependency order, before any getFactory
      // call can read them.
      initialize(appComponent);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationComponent appComponent) {
      // Both providers only keep the app component and query it on each get(), so no repository is
      // fetched while the component is being built.
      this.demographicSurveyRepositoryProvider = new DemographicSurveyRepositoryProvider(appComponent);
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(appComponent);

      // The presenter factory captures these two providers, so they must be assigned first;
      // reordering would hand it null providers.
      this.demographicEditPresenterProvider = DemographicEditPresenter_Factory.create(demographicSurveyRepositoryProvider, kinesisRepositoryProvider);


      // Factory_Impl.create wraps a single Factory_Impl in an InstanceFactory, so every
      // getFactory() call returns the same Factory object.
      this.factoryProvider = Factory_Impl.create(demographicEditPresenterProvider);
    }

    @Override
    public Factory getFactory() {
      Factory result = factoryProvider.get();
      return result;
    }

    @Override
    public void inject(DemographicEditFragment fragment) {
    }

    /**
     * Forwards each get() to appComponent.demographicSurveyRepository() with no caching of its
     * own.
     */
    private static final class DemographicSurveyRepositoryProvider implements Provider<DemographicSurveyRepository> {
      private final ApplicationComponent appComponent;

      DemographicSurveyRepositoryProvider(
          ApplicationComponent appComponent) {

        this.appComponent = appComponent;
      }

      @Override
      public DemographicSurveyRepository get() {
        // checkNotNullFromComponent throws NullPointerException if the app component's provision
        // method returns null.
        DemographicSurveyRepository result = Preconditions.checkNotNullFromComponent(appComponent.demographicSurveyRepository());

        return result;
      }
    }

    private static final class KinesisRepositoryProvider implements Provider<KinesisRepository> {
      private final ApplicationComponent appComponent;

      KinesisRepositoryProvider(
          ApplicationComponent appComponent) {

        this.appComponent = appComponent;
      }

      @Override
      public KinesisRepository get() {
        // Same null check as the survey repository provider: a null from the app component fails
        // here, not later in the presenter.
        KinesisRepository result = Preconditions.checkNotNullFromComponent(appComponent.kinesisRepository());

        return result;
      }
    }
  }
}
