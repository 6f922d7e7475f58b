/*
 * Builds the object graph behind WeatherNewsComponent. A builder collects an ApplicationComponent
 * and an ActivityModule, checks that both are set, and constructs the component implementation,
 * which wires all its providers once in initialize. Application-level repositories and use cases
 * are requested from ApplicationComponent on each get. The activity, the article navigator, the
 * activity-scoped navigator and the navigation action flow are wrapped in DoubleCheck, so each is
 * created once per component. These providers feed WeatherNewsPresenter_Factory, which
 * Factory_Impl wraps; getFactory hands out that Factory, and callers then build presenters by
 * supplying a scope and locations.
 */
package com.branodex.android.feature.weather_news;

import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LegacyArticleAdRepository;
import com.branodex.android.domain.repository.LocationRepository;
import com.branodex.android.domain.repository.WeatherNewsRepository;
import com.branodex.android.domain.usecase.AreaUseCase;
import com.branodex.android.domain.usecase.BranodexAdsUseCase;
import com.branodex.android.feature.articledetail.ArticleDetailOverlayAdPresenter;
import com.branodex.android.feature.articledetail.ArticleDetailOverlayAdPresenter_Factory;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityScopedNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_NavigationActionFlowFactory;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.navigation.Navigator;
import com.branodex.android.util.flow.NavigationActionFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The private constructor leaves builder() as the only entry point, and each built component keeps
 * its own DoubleCheck instances, not shared with other components.
 */
@DaggerGenerated
public final class DaggerWeatherNewsComponent {
  private DaggerWeatherNewsComponent() {
  }

  /**
   * A new builder is returned on every call, so two callers never share half-filled builder state.
   */
  public static WeatherNewsComponent.Builder builder() {
    return new WeatherNewsComponentBuilder();
  }

  /**
   * Each setter can be called in any order, and a later call overwrites an earlier value; build
   * only checks that both values ended up set.
   */
  private static final class WeatherNewsComponentBuilder implements WeatherNewsComponent.Builder {
    private ApplicationComponent applicationComponent;

    private ActivityModule activityModule;

    @Override
    public WeatherNewsComponentBuilder activityModule(ActivityModule activityModule) {
      // Null is rejected at the setter with a NullPointerException, so the failure points at the
      // bad call rather than surfacing later in build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public WeatherNewsComponentBuilder appComponent(ApplicationComponent appComponent) {
      this.applicationComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public WeatherNewsComponent build() {
      // Throws IllegalStateException naming the missing type if its setter was never called; the
      // application component is checked first, so it is reported when both are missing.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new WeatherNewsComponentImpl(activityModule, applicationComponent);
    }
  }

  /**
   * All provider fields are assigned once, inside initialize, and then only read; getFactory is
   * the component's single public output.
   */
  private static final class WeatherNewsComponentImpl implements WeatherNewsComponent {
    private final WeatherNewsComponentImpl componentSelf;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider<Navigator> navigatorProvider;

    private Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

    private Provider activityProvider;

    private Provider articleNavigatorProvider;

    private Provider<NavigationActionFlow> navigationActionFlowProvider;

    private Provider<WeatherNewsRepository> weatherNewsRepositoryProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    private Provider<ABTestingsRepository> abTestingsRepositoryProvider;

    private Provider<LocationRepository> locationRepositoryProvider;

    private Provider<AreaUseCase> areaUseCaseProvider;

    private Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider;

    private Provider<LegacyArticleAdRepository> legacyArticleAdRepositoryProvider;

    private Provider<ArticleDetailOverlayAdPresenter> articleDetailOverlayAdPresenterFactoryProvider;

    /**
     * Held as the concrete factory type rather than a Provider, because its get needs a scope and
     * two locations that only the caller can supply.
     */
    private WeatherNewsPresenter_Factory weatherNewsPresenterFactoryProvider;

    /**
     * Backed by InstanceFactory around one Factory_Impl, so getFactory returns the same Factory
     * object on every call.
     */
    private Provider<Factory> factoryProvider;

    private WeatherNewsComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent applicationComponentParam) {
      this.componentSelf = this;
      initialize(activityModuleParam, applicationComponentParam);
    }

    /**
     * The order of assignments matters: each factory captures the provider references it is given
     * at create time, so a provider must be assigned before any line that passes it. For example,
     * articleNavigatorProvider needs activityProvider and articleRepositoryProvider, which are set
     * on the two lines before it; moving it up would capture null.
     */
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent applicationComponentParam) {
      // Not wrapped in DoubleCheck, so every get goes back to ApplicationComponent.navigator() and
      // returns whatever that call yields.
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      // DoubleCheck builds the value on the first get and returns that same value afterwards,
      // making the activity a single instance for this component.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(applicationComponentParam);
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(applicationComponentParam);
      // Memoized, so the presenter factory and the overlay ad presenter factory receive the same
      // ActivityScopedNavigator within this component.
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
      // Depends on the memoized activity-scoped navigator and on the unwrapped application
      // navigator; it is itself memoized, so every presenter built here shares one flow.
      this.navigationActionFlowProvider = DoubleCheck.provider(ActivityModule_NavigationActionFlowFactory.create(activityModuleParam, activityScopedNavigatorProvider, navigatorProvider));
      this.weatherNewsRepositoryProvider = new WeatherNewsRepositoryProvider(applicationComponentParam);
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(applicationComponentParam);
      this.abTestingsRepositoryProvider = new ABTestingsRepositoryProvider(applicationComponentParam);
      this.locationRepositoryProvider = new LocationRepositoryProvider(applicationComponentParam);
      this.areaUseCaseProvider = new AreaUseCaseProvider(applicationComponentParam);
      this.branodexAdsUseCaseProvider = new BranodexAdsUseCaseProvider(applicationComponentParam);
      this.legacyArticleAdRepositoryProvider = new LegacyArticleAdRepositoryProvider(applicationComponentParam);
      // No DoubleCheck is added here, so each presenter build calls this factory's get again; any
      // sharing of overlay ad presenters depends on that factory alone.
      this.articleDetailOverlayAdPresenterFactoryProvider = ArticleDetailOverlayAdPresenter_Factory.create(legacyArticleAdRepositoryProvider, kinesisRepositoryProvider, activityScopedNavigatorProvider, articleNavigatorProvider);
      // Receives nine providers but neither the coroutine scope nor the locations; those arrive
      // later through Factory.create.
      this.weatherNewsPresenterFactoryProvider = WeatherNewsPresenter_Factory.create(navigationActionFlowProvider, weatherNewsRepositoryProvider, kinesisRepositoryProvider, abTestingsRepositoryProvider, locationRepositoryProvider, areaUseCaseProvider, branodexAdsUseCaseProvider, activityScopedNavigatorProvider, articleDetailOverlayAdPresenterFactoryProvider);
      this.factoryProvider = Factory_Impl.create(weatherNewsPresenterFactoryProvider);
    }

    @Override
    public Factory getFactory() {
      // Returns the single Factory; presenters are only built when the caller invokes create on
      // it.
      return factoryProvider.get();
    }

    /**
     * Each get asks the application component again; checkNotNullFromComponent throws
     * NullPointerException if that component returns null, so a missing binding fails at the point
     * of use. The provider classes below follow the same pattern for their own types.
     */
    private static final class NavigatorProvider implements Provider<Navigator> {
      private final ApplicationComponent applicationComponent;

      NavigatorProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Navigator get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.navigator());
      }
    }

    /**
     * Used only by the memoized article navigator, so in practice it is queried once per
     * component.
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
     * Used only when the activity-scoped navigator is first built, since that navigator is
     * memoized.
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

    private static final class ABTestingsRepositoryProvider implements Provider<ABTestingsRepository> {
      private final ApplicationComponent applicationComponent;

      ABTestingsRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ABTestingsRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.abTestingsRepository());
      }
    }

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

    private static final class BranodexAdsUseCaseProvider implements Provider<BranodexAdsUseCase> {
      private final ApplicationComponent applicationComponent;

      BranodexAdsUseCaseProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public BranodexAdsUseCase get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.branodexAdsUseCase());
      }
    }

    private static final class LegacyArticleAdRepositoryProvider implements Provider<LegacyArticleAdRepository> {
      private final ApplicationComponent applicationComponent;

      LegacyArticleAdRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public LegacyArticleAdRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.legacyArticleAdRepository());
      }
    }
  }
}
