/*
 * Builds the object graph for the demographic settings screen from an ApplicationComponent. The
 * builder stores that component, and build() passes it to the implementation. The implementation's
 * initialize links three providers in a chain: a KinesisRepository source, a
 * DemographicSettingsPresenter_Factory that reads from it, and a Factory wrapper around that
 * presenter factory. Callers use getFactory() to obtain the Factory. They then make presenters
 * through that Factory by supplying a CoroutineScope, while the repository comes from the
 * application component.
 */
package com.branodex.android.feature.demographic_settings;

import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerDemographicSurveyComponent {
  private DaggerDemographicSurveyComponent() {
  }

  public static DemographicSurveyComponent.Builder builder() {
    return new DemographicSurveyComponentBuilder();
  }

  private static final class DemographicSurveyComponentBuilder implements DemographicSurveyComponent.Builder {
    private ApplicationComponent applicationComponent;

    @Override
    public DemographicSurveyComponentBuilder activityModule(ActivityModule module) {
      // The module is only checked for null and is not stored, so nothing built here depends on
      // it.
      Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public DemographicSurveyComponentBuilder appComponent(ApplicationComponent component) {
      this.applicationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public DemographicSurveyComponent build() {
      // Throws if appComponent(...) was never called, so build() needs that call first.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DemographicSurveyComponentImpl(applicationComponent);
    }
  }

  private static final class DemographicSurveyComponentImpl implements DemographicSurveyComponent {
    private final DemographicSurveyComponentImpl demographicSurveyComponentImpl = this;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    private DemographicSettingsPresenter_Factory demographicSettingsPresenterProvider;

    private Provider<Factory> factoryProvider;

    private DemographicSurveyComponentImpl(ApplicationComponent applicationComponentParam) {
      initialize(applicationComponentParam);

    }

    /**
     * Order matters: each provider is passed to the next one's create, so none of them can be
     * built before the one it wraps.
     */
    private void initialize(final ApplicationComponent applicationComponentParam) {
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(applicationComponentParam);
      this.demographicSettingsPresenterProvider = DemographicSettingsPresenter_Factory.create(kinesisRepositoryProvider);
      this.factoryProvider = Factory_Impl.create(demographicSettingsPresenterProvider);
    }

    @Override
    public void inject(DemographicSettingsActivity activity) {
    }

    @Override
    public Factory getFactory(
        ) {
      // Returns the one Factory_Impl held by the InstanceFactory, so repeated calls give the same
      // object.
      return factoryProvider.get();
    }

    private static final class KinesisRepositoryProvider implements Provider<KinesisRepository> {
      private final ApplicationComponent applicationComponent;

      KinesisRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public KinesisRepository get() {
        // Looks up the repository on each get rather than caching it, and throws if the
        // application component returns null.
        return Preconditions.checkNotNullFromComponent(applicationComponent.kinesisRepository());
      }
    }
  }
}
