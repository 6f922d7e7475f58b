/*
 * Assembles the objects for one contents tab. A builder collects an ApplicationComponent, an
 * ActivityModule and a TabContentsModule, and build() turns them into a TabContentsComponentImpl.
 * That implementation wires its providers once in initialize. It caches the tab-level values
 * (view, channel id, location, coroutine scope, event flow, state flow, debug-placement flag) and
 * the activity-level navigators with DoubleCheck, so each is created at most once per component.
 * Each getter builds a new presenter or manager from those cached values plus dependencies fetched
 * from the ApplicationComponent at call time. All presenters taken from one component therefore
 * share the same view, scope and flow objects.
 */
package com.branodex.android.feature.contentlist;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.entity.log.Location;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityScopedNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleNavigatorFactory;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.navigation.ArticleNavigator;
import com.branodex.android.presentation.navigation.Navigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Cannot be instantiated. builder() is the only entry point, and every call returns an independent
 * Builder.
 */
@DaggerGenerated
public final class DaggerTabContentsComponent {
  private DaggerTabContentsComponent() {
  }

  /**
   * Returns the private Builder typed as TabContentsComponent.Builder, so callers never see the
   * implementation class.
   */
  public static TabContentsComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds the three required inputs until build(). Setting an input twice keeps the last value.
   * Each build() call produces a separate component with its own caches.
   */
  private static final class Builder implements TabContentsComponent.Builder {
    private ApplicationComponent applicationComponent;

    private ActivityModule activityModule;

    private TabContentsModule tabContentsModule;

    @Override
    public Builder appComponent(ApplicationComponent component) {
      // checkNotNull throws a NullPointerException at once on null. A missing dependency is thus
      // reported at the setter, not inside a later get().
      this.applicationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder activityModule(ActivityModule module) {
      this.activityModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder tabContentsModule(TabContentsModule module) {
      this.tabContentsModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public TabContentsComponent build() {
      // All three inputs are mandatory. If any setter was skipped, checkBuilderRequirement throws
      // IllegalStateException naming the missing class, before any provider is created.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(tabContentsModule, TabContentsModule.class);
      // The constructor takes the activity module, then the tab module, then the application
      // component, which is not the order of the setters.
      return new TabContentsComponentImpl(activityModule, tabContentsModule, applicationComponent);
    }
  }

  /**
   * Each instance is one scope. DoubleCheck-wrapped providers cache per instance, so components
   * from separate build() calls never share a view, flow or navigator.
   */
  private static final class TabContentsComponentImpl implements TabContentsComponent {
    /**
     * Kept so the getters can fetch application-wide dependencies when called. These are not
     * cached here; each getter call asks the ApplicationComponent again.
     */
    private final ApplicationComponent applicationComponent;

    private final TabContentsComponentImpl tabContentsComponentImpl = this;

    private Provider<TabContentsContract.View> viewProvider;

    private Provider<String> channelIdProvider;

    private Provider<Location> locationProvider;

    private Provider<CoroutineScope> scopeProvider;

    private Provider<MutableSharedFlow<Function1<Continuation<? super Unit>, Object>>> eventFlowProvider;

    private Provider<MutableStateFlow<TabContentsContract.State>> stateFlowProvider;

    private Provider<Navigator> navigatorProvider;

    /**
     * Declared without a type argument. It is used only as an input to the ActivityModule
     * navigator factories below.
     */
    private Provider activityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider<ArticleNavigator> articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

    /**
     * Only LogsPresenter reads this flag.
     */
    private Provider<Boolean> enableDebugPlacementProvider;

    private TabContentsComponentImpl(ActivityModule activityModuleParam,
        TabContentsModule tabContentsModuleParam, ApplicationComponent applicationComponentParam) {
      this.applicationComponent = applicationComponentParam;
      // initialize must run in the constructor, because the getters dereference provider fields
      // that stay null until it assigns them.
      initialize(activityModuleParam, tabContentsModuleParam, applicationComponentParam);
    }

    /**
     * Order matters, because each factory receives the provider objects it depends on when it is
     * created. activityProvider and articleRepositoryProvider must be assigned before
     * articleNavigatorProvider. navigatorProvider, articleNavigatorProvider, activityProvider and
     * deviceInfoRepositoryProvider must all precede activityScopedNavigatorProvider. Moving a line
     * earlier would pass null in.
     */
    private void initialize(final ActivityModule activityModuleParam,
        final TabContentsModule tabContentsModuleParam, final ApplicationComponent applicationComponentParam) {
      // DoubleCheck.provider memoizes: the first get() calls the module factory, and later calls
      // return that same object. Locking ensures concurrent first calls still get one instance.
      // For example, getContentsPresenter() followed by getLogsPresenter() gives both the same
      // view and stateFlow.
      this.viewProvider = DoubleCheck.provider(TabContentsModule_ViewFactory.create(tabContentsModuleParam));
      this.channelIdProvider = DoubleCheck.provider(TabContentsModule_V3ChannelIdFactory.create(tabContentsModuleParam));
      this.locationProvider = DoubleCheck.provider(TabContentsModule_LocationFactory.create(tabContentsModuleParam));
      this.scopeProvider = DoubleCheck.provider(TabContentsModule_CoroutineScopeFactory.create(tabContentsModuleParam));
      this.eventFlowProvider = DoubleCheck.provider(TabContentsModule_SyncFlowFactory.create(tabContentsModuleParam));
      this.stateFlowProvider = DoubleCheck.provider(TabContentsModule_StateFlowFactory.create(tabContentsModuleParam));
      // Not wrapped in DoubleCheck, so every get() queries the ApplicationComponent again. The
      // same holds for the article and device-info repository providers below; any caching is up
      // to the ApplicationComponent.
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(applicationComponentParam);
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(applicationComponentParam);
      // activityProvider is memoized, so both navigator factories that take it receive the same
      // activity object.
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
      this.enableDebugPlacementProvider = DoubleCheck.provider(TabContentsModule_EnableDebugPlacementFactory.create(tabContentsModuleParam));
    }

    @Override
    public ContentsPresenter getContentsPresenter() {
      // Builds a new presenter on every call. The first six arguments come from cached providers,
      // the rest straight from the ApplicationComponent. checkNotNullFromComponent throws a
      // NullPointerException if a component method returns null, so a misconfigured application
      // graph fails here rather than inside the presenter.
      return new ContentsPresenter(viewProvider.get(), channelIdProvider.get(), locationProvider.get(), scopeProvider.get(), eventFlowProvider.get(), stateFlowProvider.get(), Preconditions.checkNotNullFromComponent(applicationComponent.channelContentsUseCase()), Preconditions.checkNotNullFromComponent(applicationComponent.branodexAdsUseCase()), Preconditions.checkNotNullFromComponent(applicationComponent.abTestingsRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.headlineRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.preferenceRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.videoSettingRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.launchRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.couponRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.weatherNewsRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.favoriteRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.firebasePerformanceTraceFactory()));
    }

    @Override
    public FullImpressionManager getFullImpressionManager() {
      // Location comes before view and the channel id comes last, matching this class's
      // constructor rather than the presenters' order.
      return new FullImpressionManager(locationProvider.get(), viewProvider.get(), scopeProvider.get(), Preconditions.checkNotNullFromComponent(applicationComponent.kinesisRepository()), channelIdProvider.get());
    }

    @Override
    public HeaderVideoAdsPresenter getHeaderVideoAdsPresenter() {
      return new HeaderVideoAdsPresenter(viewProvider.get(), scopeProvider.get(), eventFlowProvider.get(), stateFlowProvider.get(), Preconditions.checkNotNullFromComponent(applicationComponent.videoAdRepository()));
    }

    @Override
    public LogsPresenter getLogsPresenter() {
      // The only consumer of enableDebugPlacementProvider. It also takes the most
      // application-level dependencies of any getter here, twelve.
      return new LogsPresenter(viewProvider.get(), locationProvider.get(), enableDebugPlacementProvider.get(), scopeProvider.get(), eventFlowProvider.get(), stateFlowProvider.get(), channelIdProvider.get(), Preconditions.checkNotNullFromComponent(applicationComponent.kinesisRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.branodexLogRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.headlineRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.cachedArticleRepository2()), Preconditions.checkNotNullFromComponent(applicationComponent.firebaseAnalyticsRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.weatherNewsRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.locationRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.videoAdRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.adRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.announcementRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.branodexLogger()), Preconditions.checkNotNullFromComponent(applicationComponent.branodexAdsUseCase()));
    }

    @Override
    public NavigationPresenter getNavigationPresenter() {
      // The only getter that uses the navigator providers. The DoubleCheck-wrapped navigators
      // therefore build nothing until this is first called.
      return new NavigationPresenter(viewProvider.get(), channelIdProvider.get(), locationProvider.get(), scopeProvider.get(), eventFlowProvider.get(), stateFlowProvider.get(), activityScopedNavigatorProvider.get(), articleNavigatorProvider.get(), Preconditions.checkNotNullFromComponent(applicationComponent.locationRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.preferenceRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.weatherNewsRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.abTestingsRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.branodexAdsUseCase()), Preconditions.checkNotNullFromComponent(applicationComponent.areaUseCase()));
    }

    @Override
    public VideosPresenter getVideosPresenter() {
      // Takes no view, channel id or location; it gets only the shared scope and flows plus two
      // repositories.
      return new VideosPresenter(scopeProvider.get(), eventFlowProvider.get(), stateFlowProvider.get(), Preconditions.checkNotNullFromComponent(applicationComponent.videoRespository()), Preconditions.checkNotNullFromComponent(applicationComponent.videoSettingRepository()));
    }

    /**
     * Adapts an ApplicationComponent accessor to the Provider interface so it can be passed to the
     * ActivityModule factories. It holds no cached value.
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
     * Same adapter shape as NavigatorProvider: every get() asks the ApplicationComponent for the
     * article repository again.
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
     * Same adapter shape as NavigatorProvider, here for the device info repository, re-queried on
     * every get().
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
  }
}
