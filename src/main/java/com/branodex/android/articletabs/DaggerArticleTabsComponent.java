/*
 * Builds the dependency component that wires ArticleTabsPresenter creation for one activity.
 * builder returns a builder that must receive both an ActivityModule and an ApplicationComponent
 * before build. build creates the component implementation, whose initialize step sets up one
 * provider per dependency without calling any of them. Most repositories are fetched on demand
 * from the ApplicationComponent through small adapter classes. The activity, article navigator,
 * activity-scoped navigator and navigation action flow come from ActivityModule factories wrapped
 * in DoubleCheck, so each is created at most once per component. The resulting presenter factory
 * is wrapped by Factory_Impl and handed out through getFactory.
 */
package com.branodex.android.articletabs;

import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.AppLaunchRepository;
import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.ChannelNavigationRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.domain.repository.BranodexLogRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LaunchRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.SessionRepository;
import com.branodex.android.domain.repository.TabPreferenceRepository;
import com.branodex.android.domain.repository.VideoRepository;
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerArticleTabsComponent {
  // The private constructor means the outer class is never instantiated; builder is the only entry
  // point.
  private DaggerArticleTabsComponent() {
  }

  // Each call returns a new builder with no inputs set.
  public static ArticleTabsComponent.Builder builder() {
    return new ArticleTabsComponentBuilder();
  }

  // Collects the two required inputs. The setters may be called in any order and repeated, with
  // the last value winning.
  private static final class ArticleTabsComponentBuilder implements ArticleTabsComponent.Builder {
    /**
     * Stays null until activityModule is called, and build refuses to proceed while it is null.
     */
    private ActivityModule activityModule;

    private ApplicationComponent appComponent;

    @Override
    public ArticleTabsComponentBuilder activityModule(ActivityModule activityModule) {
      // A null argument throws NullPointerException here, at the setter, rather than later at
      // build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public ArticleTabsComponentBuilder appComponent(ApplicationComponent appComponent) {
      // Same immediate null rejection as activityModule; returning this allows chained calls.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ArticleTabsComponent build() {
      // Both inputs are checked before anything is built, and a missing one throws
      // IllegalStateException naming its class. The application component is checked first, so if
      // both are missing the error names ApplicationComponent.
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // Each build creates a separate component with its own once-only activity-level objects, so
      // two builds never share them.
      return new ArticleTabsComponentImpl(activityModule, appComponent);
    }
  }

  // Holds the wired providers for one component instance. All fields are set once in initialize
  // and never reassigned afterwards.
  private static final class ArticleTabsComponentImpl implements ArticleTabsComponent {
    private final ArticleTabsComponentImpl articleTabsComponentImpl = this;

    private Provider<Navigator> navigatorProvider;

    /**
     * The raw Provider fields carry no type argument, so their use relies on the unchecked and
     * rawtypes suppressions on the outer class.
     */
    private Provider activityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider activityScopedNavigatorProvider;

    private Provider<NavigationActionFlow> navigationActionFlowProvider;

    private Provider<LaunchRepository> launchRepositoryProvider;

    private Provider<VideoRepository> videoRepositoryProvider;

    private Provider<AppLaunchRepository> appLaunchRepositoryProvider;

    private Provider<SessionRepository> sessionRepositoryProvider;

    private Provider<TabPreferenceRepository> tabPreferenceRepositoryProvider;

    private Provider<PreferenceRepository> preferenceRepositoryProvider;

    private Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    private Provider<BranodexLogRepository> branodexLogRepositoryProvider;

    private Provider<TabSessionManagerImpl> tabSessionManagerProvider;

    private Provider<ABTestingsRepository> abTestingsRepositoryProvider;

    /**
     * This is kept as a plain field rather than a Provider because its get needs the runtime scope
     * and onboarding flag.
     */
    private ArticleTabsPresenter_Factory articleTabsPresenterFactory;

    /**
     * Wraps a single Factory_Impl, so every get on it returns that same object.
     */
    private Provider<Factory> factoryProvider;

    private ArticleTabsComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent appComponentParam) {

      // All wiring happens once, here. Providers are only created, not called, so no repository is
      // fetched and no module method runs until a presenter or navigator is requested.
      initialize(activityModuleParam, appComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent appComponentParam) {
      // The navigator is read from the application component on each get. It feeds both the
      // activity-scoped navigator and the navigation action flow below.
      this.navigatorProvider = new NavigatorProvider(appComponentParam);
      // DoubleCheck keeps the first value it produces, so every consumer in this component sees
      // the same activity object.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(appComponentParam);
      // Order matters inside initialize. This factory captures activityProvider and
      // articleRepositoryProvider as they are at this moment, so both must already be assigned.
      // Moving their assignments below this line would pass null providers in.
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(appComponentParam);
      // Depends on four providers set up above: navigator, article navigator, activity and device
      // info. The result is itself created at most once per component.
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
      // Built from the cached activity-scoped navigator and the application-level navigator. It is
      // cached, so every presenter made by this component shares one flow.
      this.navigationActionFlowProvider = DoubleCheck.provider(ActivityModule_NavigationActionFlowFactory.create(activityModuleParam, activityScopedNavigatorProvider, navigatorProvider));
      // This and the following adapters call one ApplicationComponent accessor on each get and add
      // no caching of their own.
      this.launchRepositoryProvider = new LaunchRepositoryProvider(appComponentParam);
      this.videoRepositoryProvider = new VideoRepositoryProvider(appComponentParam);
      this.appLaunchRepositoryProvider = new AppLaunchRepositoryProvider(appComponentParam);
      this.sessionRepositoryProvider = new SessionRepositoryProvider(appComponentParam);
      this.tabPreferenceRepositoryProvider = new TabPreferenceRepositoryProvider(appComponentParam);
      this.preferenceRepositoryProvider = new PreferenceRepositoryProvider(appComponentParam);
      this.channelNavigationRepositoryProvider = new ChannelNavigationRepositoryProvider(appComponentParam);
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(appComponentParam);
      this.branodexLogRepositoryProvider = new BranodexLogRepositoryProvider(appComponentParam);
      // This provider is not wrapped in DoubleCheck. For example, two presenters built from one
      // component get two separate TabSessionManagerImpl objects, each made with a repository from
      // the Kinesis adapter above.
      this.tabSessionManagerProvider = TabSessionManagerImpl_Factory.create(kinesisRepositoryProvider);
      this.abTestingsRepositoryProvider = new ABTestingsRepositoryProvider(appComponentParam);
      // The argument order must match the ArticleTabsPresenter_Factory constructor. The scope and
      // onboarding flag are absent here because they are supplied later, through create on the
      // Factory.
      this.articleTabsPresenterFactory = ArticleTabsPresenter_Factory.create(navigationActionFlowProvider, launchRepositoryProvider, videoRepositoryProvider, appLaunchRepositoryProvider, sessionRepositoryProvider, tabPreferenceRepositoryProvider, preferenceRepositoryProvider, channelNavigationRepositoryProvider, kinesisRepositoryProvider, branodexLogRepositoryProvider, tabSessionManagerProvider, abTestingsRepositoryProvider);
      // Must come last, because it captures articleTabsPresenterFactory as assigned on the line
      // above.
      this.factoryProvider = Factory_Impl.create(articleTabsPresenterFactory);
    }

    /**
     * The body is empty, so calling inject sets nothing on the fragment.
     */
    @Override
    public void inject(ArticleTabsFragment articleTabsFragment) {
    }

    @Override
    public Factory getFactory() {
      // Returns the same Factory_Impl on every call. The presenters built through it are new each
      // time.
      return factoryProvider.get();
    }

    /**
     * Adapts one ApplicationComponent accessor to a Provider; each adapter class below repeats
     * this shape for a different accessor.
     */
    private static final class NavigatorProvider implements Provider<Navigator> {
      private final ApplicationComponent appComponent;

      NavigatorProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Navigator get() {
        // checkNotNullFromComponent throws NullPointerException if the application component
        // returns null, so consumers of this provider never receive null.
        return Preconditions.checkNotNullFromComponent(appComponent.navigator());
      }
    }

    /**
     * Used only by the article navigator factory in this component.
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
     * Used only by the activity-scoped navigator factory in this component.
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

    private static final class LaunchRepositoryProvider implements Provider<LaunchRepository> {
      private final ApplicationComponent appComponent;

      LaunchRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LaunchRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.launchRepository());
      }
    }

    private static final class VideoRepositoryProvider implements Provider<VideoRepository> {
      private final ApplicationComponent appComponent;

      VideoRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public VideoRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.videoRespository());
      }
    }

    private static final class AppLaunchRepositoryProvider implements Provider<AppLaunchRepository> {
      private final ApplicationComponent appComponent;

      AppLaunchRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppLaunchRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.appLaunchRepository());
      }
    }

    private static final class SessionRepositoryProvider implements Provider<SessionRepository> {
      private final ApplicationComponent appComponent;

      SessionRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SessionRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.sessionRepository());
      }
    }

    private static final class TabPreferenceRepositoryProvider implements Provider<TabPreferenceRepository> {
      private final ApplicationComponent appComponent;

      TabPreferenceRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public TabPreferenceRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.tabPreferenceRepository());
      }
    }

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

    private static final class ChannelNavigationRepositoryProvider implements Provider<ChannelNavigationRepository> {
      private final ApplicationComponent appComponent;

      ChannelNavigationRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ChannelNavigationRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.channelNavigationRepository());
      }
    }

    /**
     * Feeds both the presenter factory and TabSessionManagerImpl_Factory; each get asks the
     * application component again.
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

    /**
     * Last adapter in the list; it supplies the final argument of the presenter factory.
     */
    private static final class ABTestingsRepositoryProvider implements Provider<ABTestingsRepository> {
      private final ApplicationComponent appComponent;

      ABTestingsRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ABTestingsRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.abTestingsRepository());
      }
    }
  }
}
