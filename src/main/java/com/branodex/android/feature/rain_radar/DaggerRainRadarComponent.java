/*
 * Builds the dependency graph for the rain radar screen and hands out the presenter factory. A
 * caller gets a builder, supplies both an ApplicationComponent and an ActivityModule, and calls
 * build, which rejects either one if it is missing. The component then wires its providers once in
 * initialize. App-wide objects are fetched from the ApplicationComponent on each get, while
 * activity-level objects are wrapped in DoubleCheck so each is created at most once per component.
 * The presenter factory combines these providers, and getFactory returns the same Factory instance
 * on every call.
 */
package com.branodex.android.feature.rain_radar;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LocationRepository;
import com.branodex.android.domain.repository.WeatherNewsRepository;
import com.branodex.android.domain.usecase.AreaUseCase;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityScopedNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_NavigationActionFlowFactory;
import com.branodex.android.presentation.navigation.Navigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerRainRadarComponent {
  private DaggerRainRadarComponent() {
  }

  public static RainRadarComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds the two inputs until build; each setter rejects null at once and returns this for
   * chaining.
   */
  private static final class Builder implements RainRadarComponent.Builder {
    private ApplicationComponent applicationComponent;

    private ActivityModule activityModule;

    @Override
    public Builder activityModule(ActivityModule module) {
      this.activityModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent component) {
      this.applicationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public RainRadarComponent build() {
      // Throws IllegalStateException naming the class if appComponent was never called; the next
      // line does the same for activityModule.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new RainRadarComponentImpl(activityModule, applicationComponent);
    }
  }

  /**
   * All providers are assigned from the constructor, so they are ready before getFactory can be
   * called.
   */
  private static final class RainRadarComponentImpl implements RainRadarComponent {
    private final RainRadarComponentImpl rainRadarComponentImpl = this;

    private Provider<Navigator> navigatorProvider;

    private Provider activityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider activityScopedNavigatorProvider;

    private Provider navigationActionFlowProvider;

    private Provider<LocationRepository> locationRepositoryProvider;

    private Provider<AreaUseCase> areaUseCaseProvider;

    private Provider<WeatherNewsRepository> weatherNewsRepositoryProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    private RainRadarPresenter_Factory rainRadarPresenterFactory;

    private Provider<Factory> factoryProvider;

    private RainRadarComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent applicationComponentParam) {

      initialize(activityModuleParam, applicationComponentParam);
    }

    /**
     * Order matters: each provider is created before any provider that takes it as an argument,
     * e.g. activityProvider and articleRepositoryProvider before articleNavigatorProvider, which
     * itself precedes activityScopedNavigatorProvider. Moving a line above its inputs would pass a
     * still-null field into a factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent applicationComponentParam) {
      // Unscoped: every get asks the ApplicationComponent again, with no caching in this
      // component.
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      // DoubleCheck caches the first result, so every consumer in this component shares one
      // activity object.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(applicationComponentParam);
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(applicationComponentParam);
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
      // Takes both the scoped navigator and the plain navigator provider.
      this.navigationActionFlowProvider = DoubleCheck.provider(ActivityModule_NavigationActionFlowFactory.create(activityModuleParam, activityScopedNavigatorProvider, navigatorProvider));
      this.locationRepositoryProvider = new LocationRepositoryProvider(applicationComponentParam);
      this.areaUseCaseProvider = new AreaUseCaseProvider(applicationComponentParam);
      this.weatherNewsRepositoryProvider = new WeatherNewsRepositoryProvider(applicationComponentParam);
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(applicationComponentParam);
      // Only stores the five providers; nothing is fetched from them until a presenter is created.
      this.rainRadarPresenterFactory = RainRadarPresenter_Factory.create(navigationActionFlowProvider, locationRepositoryProvider, areaUseCaseProvider, weatherNewsRepositoryProvider, kinesisRepositoryProvider);
      // Wraps one Factory_Impl in a provider that returns that same instance on every get.
      this.factoryProvider = Factory_Impl.create(rainRadarPresenterFactory);
    }

    @Override
    public Factory getFactory() {
      return factoryProvider.get();
    }

    /**
     * Adapts one ApplicationComponent method to a Provider; the nested providers below follow the
     * same pattern for their own types.
     */
    private static final class NavigatorProvider implements Provider<Navigator> {
      private final ApplicationComponent applicationComponent;

      NavigatorProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Navigator get() {
        // checkNotNullFromComponent throws NullPointerException if the application component
        // returns null, so null never enters the graph.
        return Preconditions.checkNotNullFromComponent(applicationComponent.navigator());
      }
    }

    /**
     * Feeds articleNavigatorProvider together with the scoped activity.
     */
    private static final class ArticleRepositoryProvider implements Provider<ArticleRepository> {
      private final ApplicationComponent applicationComponent;

      ArticleRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ArticleRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.articleRepository());
      }
    }

    /**
     * Feeds activityScopedNavigatorProvider.
     */
    private static final class DeviceInfoRepositoryProvider implements Provider<DeviceInfoRepository> {
      private final ApplicationComponent applicationComponent;

      DeviceInfoRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public DeviceInfoRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.deviceInfoRepository());
      }
    }

    /**
     * Passed straight to the presenter factory, like the three providers below.
     */
    private static final class LocationRepositoryProvider implements Provider<LocationRepository> {
      private final ApplicationComponent applicationComponent;

      LocationRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public LocationRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.locationRepository());
      }
    }

    private static final class AreaUseCaseProvider implements Provider<AreaUseCase> {
      private final ApplicationComponent applicationComponent;

      AreaUseCaseProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public AreaUseCase get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.areaUseCase());
      }
    }

    private static final class WeatherNewsRepositoryProvider implements Provider<WeatherNewsRepository> {
      private final ApplicationComponent applicationComponent;

      WeatherNewsRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public WeatherNewsRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.weatherNewsRepository());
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
  }
}
