/*
 * Wires the dependency graph for the area-settings screens with Dagger. The builder collects an
 * application component, an activity module and an optional area-settings module, and the
 * component implementation turns them into a chain of providers when it is constructed.
 * Application-wide objects are fetched from the application component on each request, while
 * activity objects and the ActionFlow are cached once per component. The three presenter-factory
 * getters return adapters, and presenters are created through them with view scopes and ids that
 * the caller supplies.
 */
package com.branodex.android.feature.area_settings;

import android.content.Context;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LocationRepository;
import com.branodex.android.domain.usecase.AreaUseCase;
import com.branodex.android.feature.area_settings.cities.CitiesFragment;
import com.branodex.android.feature.area_settings.cities.CitiesPresenter_Factory;
import com.branodex.android.feature.area_settings.prefectures.PrefecturesFragment;
import com.branodex.android.feature.area_settings.prefectures.PrefecturesPresenter_Factory;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityScopedNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_NavigationActionFlowFactory;
import com.branodex.android.presentation.navigation.Navigator;
import com.branodex.android.util.flow.NavigationActionFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerAreaSettingsComponent {
  private DaggerAreaSettingsComponent() {
  }

  /**
   * Each call returns a fresh builder, and each component it builds has its own cached activity
   * objects and its own ActionFlow.
   */
  public static AreaSettingsComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds the inputs until build is called; each setter rejects null at once with
   * NullPointerException and returns the builder for chaining, and calling a setter again replaces
   * the earlier value.
   */
  private static final class Builder implements AreaSettingsComponent.Builder {
    private AreaSettingsModule areaSettingsModule;

    private ActivityModule activityModule;

    private ApplicationComponent appComponent;

    @Override
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder areaSettingsModule(AreaSettingsModule areaSettingsModule) {
      this.areaSettingsModule = Preconditions.checkNotNull(areaSettingsModule);
      return this;
    }

    @Override
    public AreaSettingsComponent build() {
      // The application component and activity module are required; if one is missing, build
      // throws IllegalStateException naming its class, and the application component is checked
      // first.
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // Only the area-settings module is optional; when the caller never set one, its no-argument
      // constructor supplies a default.
      if (areaSettingsModule == null) {
        this.areaSettingsModule = new AreaSettingsModule();
      }
      return new AreaSettingsComponentImpl(areaSettingsModule, activityModule, appComponent);
    }
  }

  /**
   * The component built from the three inputs; every provider is created once in the constructor
   * and never reassigned, so the graph stays fixed for the component's lifetime.
   */
  private static final class AreaSettingsComponentImpl implements AreaSettingsComponent {
    private final AreaSettingsComponentImpl areaSettingsComponentImpl = this;

    private Provider<Navigator> navigatorProvider;

    private Provider activityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider activityScopedNavigatorProvider;

    private Provider<NavigationActionFlow> navigationActionFlowProvider;

    private Provider<AreaSettingsContract.ActionFlow> actionFlowProvider;

    private Provider<Context> contextProvider;

    private Provider<AreaUseCase> areaUseCaseProvider;

    private Provider<LocationRepository> locationRepositoryProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    private AreaSettingsPresenter_Factory areaSettingsPresenterProvider;

    private Provider<AreaSettingsPresenterFactory> areaSettingsPresenterFactoryProvider;

    private PrefecturesPresenter_Factory prefecturesPresenterProvider;

    private Provider<PrefecturesPresenterFactory> prefecturesPresenterFactoryProvider;

    private CitiesPresenter_Factory citiesPresenterProvider;

    private Provider<CitiesPresenterFactory> citiesPresenterFactoryProvider;

    private AreaSettingsComponentImpl(AreaSettingsModule areaSettingsModule,
        ActivityModule activityModule, ApplicationComponent appComponentParam) {
      initialize(areaSettingsModule, activityModule, appComponentParam);
    }

    /**
     * Provider order matters: each line may pass only providers assigned above it, because a field
     * that is still null here would be captured as null by the factory it is handed to. For
     * example, the navigation flow needs the activity-scoped navigator, which in turn needs the
     * article navigator, activity and device-info providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AreaSettingsModule areaSettingsModule,
        final ActivityModule activityModule, final ApplicationComponent appComponentParam) {
      this.navigatorProvider = new NavigatorProvider(appComponentParam);
      // DoubleCheck makes the activity a single instance per component: the module is asked for it
      // on the first get only, and later gets return the cached value.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModule));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(appComponentParam);
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModule, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(appComponentParam);
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModule, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
      // The navigation flow is cached too, so every presenter this component creates receives the
      // same NavigationActionFlow.
      this.navigationActionFlowProvider = DoubleCheck.provider(ActivityModule_NavigationActionFlowFactory.create(activityModule, activityScopedNavigatorProvider, navigatorProvider));
      // Cached once per component, so the AreaSettingsPresenter and CitiesPresenter instances
      // created here share one ActionFlow instance.
      this.actionFlowProvider = DoubleCheck.provider(AreaSettingsModule_ActionFlowFactory.create(areaSettingsModule));
      // These four providers are not cached here: each get asks the application component again,
      // so instance sharing follows whatever that component does.
      this.contextProvider = new ContextProvider(appComponentParam);
      this.areaUseCaseProvider = new AreaUseCaseProvider(appComponentParam);
      this.locationRepositoryProvider = new LocationRepositoryProvider(appComponentParam);
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(appComponentParam);
      // A plain factory rather than a provider, because the presenter needs a view scope that only
      // the caller has.
      this.areaSettingsPresenterProvider = AreaSettingsPresenter_Factory.create(navigationActionFlowProvider, actionFlowProvider, contextProvider, areaUseCaseProvider, locationRepositoryProvider, kinesisRepositoryProvider);
      // Each of the three adapter providers returns one fixed adapter, so the getters below hand
      // out the same factory object every time.
      this.areaSettingsPresenterFactoryProvider = AreaSettingsPresenterFactory_Impl.create(areaSettingsPresenterProvider);
      // Prefectures presenters need only the area use case, while cities presenters also receive
      // the shared ActionFlow.
      this.prefecturesPresenterProvider = PrefecturesPresenter_Factory.create(areaUseCaseProvider);
      this.prefecturesPresenterFactoryProvider = PrefecturesPresenterFactory_Impl.create(prefecturesPresenterProvider);
      this.citiesPresenterProvider = CitiesPresenter_Factory.create(actionFlowProvider, areaUseCaseProvider);
      this.citiesPresenterFactoryProvider = CitiesPresenterFactory_Impl.create(citiesPresenterProvider);
    }

    @Override
    public void inject(AreaSettingsActivity areaSettingsActivity) {
    }

    @Override
    public void inject(PrefecturesFragment prefecturesFragment) {
    }

    @Override
    public void inject(CitiesFragment citiesFragment) {
    }

    /**
     * Returns the single adapter held by the provider; call create on it with a view scope to get
     * a presenter.
     */
    @Override
    public AreaSettingsPresenterFactory getAreaSettingsPresenterFactory() {
      return areaSettingsPresenterFactoryProvider.get();
    }

    @Override
    public PrefecturesPresenterFactory getPrefecturesPresenterFactory() {
      return prefecturesPresenterFactoryProvider.get();
    }

    /**
     * Same pattern for cities, except that create also takes the region and prefecture ids and the
     * current city name.
     */
    @Override
    public CitiesPresenterFactory getCitiesPresenterFactory() {
      return citiesPresenterFactoryProvider.get();
    }

    /**
     * Each nested provider holds only the application component and forwards get to the matching
     * accessor, throwing NullPointerException if that accessor returns null; nothing is cached, so
     * every get repeats the call.
     */
    private static final class ArticleRepositoryProvider implements Provider<ArticleRepository> {
      private final ApplicationComponent appComponent;

      ArticleRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ArticleRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.articleRepository());
      }
    }

    private static final class ContextProvider implements Provider<Context> {
      private final ApplicationComponent appComponent;

      ContextProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(appComponent.context());
      }
    }

    private static final class DeviceInfoRepositoryProvider implements Provider<DeviceInfoRepository> {
      private final ApplicationComponent appComponent;

      DeviceInfoRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DeviceInfoRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.deviceInfoRepository());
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

    private static final class AreaUseCaseProvider implements Provider<AreaUseCase> {
      private final ApplicationComponent appComponent;

      AreaUseCaseProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AreaUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.areaUseCase());
      }
    }

    private static final class LocationRepositoryProvider implements Provider<LocationRepository> {
      private final ApplicationComponent appComponent;

      LocationRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LocationRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.locationRepository());
      }
    }

    /**
     * The navigation-flow factory uses this provider directly, and so does the activity-scoped
     * navigator factory; each get asks the application component again.
     */
    private static final class NavigatorProvider implements Provider<Navigator> {
      private final ApplicationComponent appComponent;

      NavigatorProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Navigator get() {
        return Preconditions.checkNotNullFromComponent(appComponent.navigator());
      }
    }
  }
}
