/*
 * Builds the object graph for the morning screen: a builder collects an application component and
 * an activity module, and the component it produces hands out one Factory that creates
 * MorningPresenter instances. Activity-level objects come from the activity module and are
 * memoized per component with DoubleCheck. Repositories and use cases are fetched from the
 * application component on demand through small forwarding providers. The initialize method wires
 * these providers into one another in dependency order, ending in MorningPresenter_Factory and
 * Factory_Impl, and no dependency is created until a presenter is requested through that Factory.
 */
package com.branodex.android.feature.morning;

import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.domain.repository.FavoriteRepository;
import com.branodex.android.domain.repository.BranodexLogRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LegacyArticleAdRepository;
import com.branodex.android.domain.repository.LocationRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.WeatherNewsRepository;
import com.branodex.android.domain.usecase.AreaUseCase;
import com.branodex.android.domain.usecase.BranodexAdsUseCase;
import com.branodex.android.domain.usecase.MorningUseCase;
import com.branodex.android.feature.articledetail.ArticleDetailOverlayAdPresenter;
import com.branodex.android.feature.articledetail.ArticleDetailOverlayAdPresenter_Factory;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityScopedNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_NavigationActionFlowFactory;
import com.branodex.android.presentation.navigation.ArticleNavigator;
import com.branodex.android.presentation.navigation.Navigator;
import com.branodex.android.util.flow.NavigationActionFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The only entry point is the static builder(); the private constructor keeps this outer class
 * from being instantiated, since it only hosts the builder and component classes.
 */
@DaggerGenerated
public final class DaggerMorningComponent {
  private DaggerMorningComponent() {
  }

  /**
   * Returns a fresh builder on each call, so two components never share their memoized
   * activity-level objects.
   */
  public static MorningComponent.Builder builder() {
    return new MorningComponentBuilder();
  }

  /**
   * Holds the two required inputs until build(); the setters can be called in any order, and a
   * later call replaces an earlier value.
   */
  private static final class MorningComponentBuilder implements MorningComponent.Builder {
    /**
     * Stays null until appComponent(...) runs, and build() refuses to continue while it is null.
     */
    private ApplicationComponent appComponent;

    private ActivityModule activityModule;

    @Override
    public MorningComponentBuilder activityModule(ActivityModule activityModule) {
      // Rejects null at once with a NullPointerException, so a null module never reaches build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public MorningComponentBuilder appComponent(ApplicationComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public MorningComponent build() {
      // Each check throws IllegalStateException if its setter was never called, so build() fails
      // at once instead of returning a component whose providers would dereference null later.
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // The activity module comes first here, matching the constructor's parameter order, even
      // though the checks above test the app component first.
      return new MorningComponentImpl(activityModule, appComponent);
    }
  }

  /**
   * Owns every provider for one morning screen; its memoized providers live exactly as long as
   * this instance.
   */
  private static final class MorningComponentImpl implements MorningComponent {
    private final MorningComponentImpl morningComponentImpl = this;

    private Provider activityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider<ArticleNavigator> articleNavigatorProvider;

    private Provider<NavigationActionFlow> navigationActionFlowProvider;

    private Provider<Navigator> navigatorProvider;

    private Provider activityScopedNavigatorProvider;

    private Provider<MorningUseCase> morningUseCaseProvider;

    private Provider<AreaUseCase> areaUseCaseProvider;

    private Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider;

    private Provider<PreferenceRepository> preferenceRepositoryProvider;

    private Provider<WeatherNewsRepository> weatherNewsRepositoryProvider;

    private Provider<LocationRepository> locationRepositoryProvider;

    private Provider<FavoriteRepository> favoriteRepositoryProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    private Provider<BranodexLogRepository> branodexLogRepositoryProvider;

    private Provider<ABTestingsRepository> aBTestingsRepositoryProvider;

    private Provider<LegacyArticleAdRepository> legacyArticleAdRepositoryProvider;

    private Provider<ArticleDetailOverlayAdPresenter> articleDetailOverlayAdPresenterProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    /**
     * Kept as the concrete factory type rather than a Provider because its get needs four runtime
     * arguments that a plain Provider cannot supply; Factory_Impl wraps it to accept them.
     */
    private MorningPresenter_Factory morningPresenterProvider;

    private Provider<Factory> factoryProvider;

    private MorningComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent appComponentParam) {

      // All wiring happens here once, and the provider fields are not reassigned afterwards.
      initialize(activityModuleParam, appComponentParam);

    }

    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent appComponentParam) {

      // The order of assignments matters: each factory call captures the current field values, so
      // a provider passed as an argument must be assigned above that call, or a null is captured
      // and fails only when get() runs.
      this.navigatorProvider = new NavigatorProvider(appComponentParam);

      // DoubleCheck memoizes the first result, so every consumer in this component sees the same
      // activity object.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));

      this.articleRepositoryProvider = new ArticleRepositoryProvider(appComponentParam);

      // Memoized, so one ArticleNavigator is shared by the activity-scoped navigator, the overlay
      // ad presenter and every MorningPresenter this component creates.
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));

      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(appComponentParam);

      // Uses four providers assigned above it: navigator, article navigator, activity and device
      // info; moving this line higher would capture nulls.
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));

      // Needs the memoized activity-scoped navigator, so it must follow the line above; memoizing
      // it here means all presenters observe one NavigationActionFlow.
      this.navigationActionFlowProvider = DoubleCheck.provider(ActivityModule_NavigationActionFlowFactory.create(activityModuleParam, activityScopedNavigatorProvider, navigatorProvider));

      // The providers from here through the legacy article ad repository are plain forwarders with
      // no caching in this component; whether repeated gets return the same object depends on the
      // application component.
      this.morningUseCaseProvider = new MorningUseCaseProvider(appComponentParam);

      this.areaUseCaseProvider = new AreaUseCaseProvider(appComponentParam);

      this.branodexAdsUseCaseProvider = new BranodexAdsUseCaseProvider(appComponentParam);

      this.preferenceRepositoryProvider = new PreferenceRepositoryProvider(appComponentParam);

      this.weatherNewsRepositoryProvider = new WeatherNewsRepositoryProvider(appComponentParam);

      this.locationRepositoryProvider = new LocationRepositoryProvider(appComponentParam);

      this.favoriteRepositoryProvider = new FavoriteRepositoryProvider(appComponentParam);

      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(appComponentParam);

      this.branodexLogRepositoryProvider = new BranodexLogRepositoryProvider(appComponentParam);

      this.aBTestingsRepositoryProvider = new ABTestingsRepositoryProvider(appComponentParam);

      this.legacyArticleAdRepositoryProvider = new LegacyArticleAdRepositoryProvider(appComponentParam);

      // Not wrapped in DoubleCheck, so this component adds no caching of its own here. The Kinesis
      // repository and article navigator providers passed in are also given to the presenter
      // factory below.
      this.articleDetailOverlayAdPresenterProvider = ArticleDetailOverlayAdPresenter_Factory.create(legacyArticleAdRepositoryProvider, kinesisRepositoryProvider, activityScopedNavigatorProvider, articleNavigatorProvider);

      // Passes thirteen providers in the positional order MorningPresenter_Factory expects. The
      // scope, date string and two locations are not known at this point and are supplied later
      // through Factory.create.
      this.morningPresenterProvider = MorningPresenter_Factory.create(navigationActionFlowProvider, morningUseCaseProvider, areaUseCaseProvider, branodexAdsUseCaseProvider, preferenceRepositoryProvider, weatherNewsRepositoryProvider, locationRepositoryProvider, articleNavigatorProvider, favoriteRepositoryProvider, kinesisRepositoryProvider, branodexLogRepositoryProvider, aBTestingsRepositoryProvider, articleDetailOverlayAdPresenterProvider);

      // Factory_Impl.create wraps a single Factory_Impl in an InstanceFactory, so factoryProvider
      // always returns that same instance.
      this.factoryProvider = Factory_Impl.create(morningPresenterProvider);
    }

    @Override
    public Factory getFactory() {
      // Repeated calls return the same Factory, and no repository or use case is requested until
      // that factory creates a presenter.
      return factoryProvider.get();
    }

    /**
     * Each nested provider below keeps the application component and forwards every get() to one
     * of its accessor methods, caching nothing itself.
     */
    private static final class NavigatorProvider implements Provider<Navigator> {
      private final ApplicationComponent appComponent;

      NavigatorProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Navigator get() {
        // checkNotNullFromComponent throws NullPointerException if the application component
        // returns null, so a missing object surfaces where it is injected rather than inside the
        // presenter.
        return Preconditions.checkNotNullFromComponent(appComponent.navigator());
      }
    }

    /**
     * Feeds only the article navigator factory.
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

    /**
     * Used only by the activity-scoped navigator factory, not by the presenter factory.
     */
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

    /**
     * The value is requested each time MorningPresenter_Factory.get builds a presenter.
     */
    private static final class MorningUseCaseProvider implements Provider<MorningUseCase> {
      private final ApplicationComponent appComponent;

      MorningUseCaseProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MorningUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.morningUseCase());
      }
    }

    /**
     * Same forwarding pattern, consumed only by the presenter factory.
     */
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

    /**
     * Same forwarding pattern, consumed only by the presenter factory.
     */
    private static final class BranodexAdsUseCaseProvider implements Provider<BranodexAdsUseCase> {
      private final ApplicationComponent appComponent;

      BranodexAdsUseCaseProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public BranodexAdsUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.branodexAdsUseCase());
      }
    }

    /**
     * Same forwarding pattern, consumed only by the presenter factory.
     */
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

    /**
     * Same forwarding pattern, consumed only by the presenter factory.
     */
    private static final class WeatherNewsRepositoryProvider implements Provider<WeatherNewsRepository> {
      private final ApplicationComponent appComponent;

      WeatherNewsRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public WeatherNewsRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.weatherNewsRepository());
      }
    }

    /**
     * Same forwarding pattern, consumed only by the presenter factory.
     */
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
     * Same forwarding pattern, consumed only by the presenter factory.
     */
    private static final class FavoriteRepositoryProvider implements Provider<FavoriteRepository> {
      private final ApplicationComponent appComponent;

      FavoriteRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public FavoriteRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.favoriteRepository());
      }
    }

    /**
     * Passed both to the overlay ad presenter factory and to the presenter factory.
     */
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

    /**
     * Same forwarding pattern, consumed only by the presenter factory.
     */
    private static final class BranodexLogRepositoryProvider implements Provider<BranodexLogRepository> {
      private final ApplicationComponent appComponent;

      BranodexLogRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public BranodexLogRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.branodexLogRepository());
      }
    }

    private static final class ABTestingsRepositoryProvider implements Provider<ABTestingsRepository> {
      private final ApplicationComponent appComponent;

      ABTestingsRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ABTestingsRepository get() {
        // Forwards to abTestingsRepository(), whose capitalization differs from the field name
        // aBTestingsRepositoryProvider, so a search for one spelling will not find the other.
        return Preconditions.checkNotNullFromComponent(appComponent.abTestingsRepository());
      }
    }

    /**
     * The last forwarder; it feeds only the overlay ad presenter factory, not
     * MorningPresenter_Factory directly.
     */
    private static final class LegacyArticleAdRepositoryProvider implements Provider<LegacyArticleAdRepository> {
      private final ApplicationComponent appComponent;

      LegacyArticleAdRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LegacyArticleAdRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.legacyArticleAdRepository());
      }
    }
  }
}
