/*
 * Wires the dependency graph for the article video screen: a builder takes the parent
 * ApplicationComponent and an ActivityModule, and the component turns them into providers that
 * feed ArticleVideoPresenter_Factory. Objects owned by the parent are fetched through small nested
 * providers that call the parent on each get(), while activity-level objects are memoized per
 * component with DoubleCheck. getFactory() exposes a Factory_Impl wrapping the presenter factory,
 * so callers supply only the scope, article id and locations for each presenter. Both builder
 * inputs must be set before build(), and initialize() must create each provider before any factory
 * that takes it.
 */
package com.branodex.android.feature.articledetail_video;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LegacyArticleAdRepository;
import com.branodex.android.domain.repository.NetworkStateRepository;
import com.branodex.android.domain.repository.VideoAdRepository;
import com.branodex.android.domain.repository.VideoRepository;
import com.branodex.android.domain.repository.VideoSettingRepository;
import com.branodex.android.domain.usecase.BranodexAdsUseCase;
import com.branodex.android.feature.articledetail.ArticleDetailOverlayAdPresenter_Factory;
import com.branodex.android.feature.articledetail_cache.ArticleDetailAdPresenter;
import com.branodex.android.feature.articledetail_cache.ArticleDetailAdPresenter_Factory;
import com.branodex.android.feature.video.VideoPresenter;
import com.branodex.android.feature.video.VideoPresenter_Factory;
import com.branodex.android.feature.video_ad.VideoAdPresenter_Factory;
import com.branodex.android.log.BranodexArticleDetailLogger;
import com.branodex.android.log.BranodexArticleDetailLogger_Factory;
import com.branodex.android.log.BranodexListLogger;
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

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerArticleVideoComponent {
  private DaggerArticleVideoComponent() {
  }

  // Returns a new Builder on each call, so separate components never share inputs.
  public static ArticleVideoComponent.Builder builder() {
    return new Builder();
  }

  // Collects the two required inputs; the setters may be called in any order and more than once,
  // and the last value wins.
  private static final class Builder implements ArticleVideoComponent.Builder {
    private ApplicationComponent applicationComponent;

    private ActivityModule activityModule;

    /**
     * checkNotNull rejects null right away with a NullPointerException, so a null module fails at
     * this call rather than inside build().
     */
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

    /**
     * checkBuilderRequirement throws IllegalStateException if either setter was never called. Each
     * successful build() creates an independent component with its own DoubleCheck caches, so
     * building twice yields two activity navigators rather than one.
     */
    @Override
    public ArticleVideoComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new ArticleVideoComponentImpl(activityModule, applicationComponent);
    }
  }

  // Holds every provider as a field, set once in initialize(); the component keeps no other state.
  private static final class ArticleVideoComponentImpl implements ArticleVideoComponent {
    private final ArticleVideoComponentImpl articleVideoComponentImpl = this;

    private Provider<Navigator> navigatorProvider;

    /**
     * The raw Provider fields, such as this one, are never read directly; they are only passed on
     * to factory create() calls in initialize().
     */
    private Provider activityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider<ArticleNavigator> articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider activityScopedNavigatorProvider;

    private Provider<NavigationActionFlow> navigationActionFlowProvider;

    private Provider<VideoRepository> videoRepositoryProvider;

    private Provider<LegacyArticleAdRepository> legacyArticleAdRepositoryProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    private Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider;

    private Provider<BranodexArticleDetailLogger> branodexArticleDetailLoggerProvider;

    private Provider<BranodexListLogger> branodexListLoggerProvider;

    private Provider<VideoSettingRepository> videoSettingRepositoryProvider;

    private Provider<NetworkStateRepository> networkStateRepositoryProvider;

    private Provider<VideoPresenter> videoPresenterProvider;

    private Provider<VideoAdRepository> videoAdRepositoryProvider;

    private Provider videoAdPresenterFactoryProvider;

    private Provider<ArticleDetailAdPresenter> articleDetailAdPresenterProvider;

    private Provider articleDetailOverlayAdPresenterFactoryProvider;

    /**
     * A plain field rather than a Provider: the presenter factory is built once, and
     * factoryProvider wraps that single instance.
     */
    private ArticleVideoPresenter_Factory articleVideoPresenterFactory;

    private Provider<Factory> factoryProvider;

    /**
     * Delegates straight to initialize(), which must complete before getFactory() or any provider
     * is used.
     */
    private ArticleVideoComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent applicationComponentParam) {
      initialize(activityModuleParam, applicationComponentParam);
    }

    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent applicationComponentParam) {
      // Parent-backed provider: it asks the ApplicationComponent for the Navigator on every get()
      // and caches nothing.
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      // DoubleCheck memoizes: the first get() runs the module's factory, and later calls return
      // that same object for the life of this component.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(applicationComponentParam);
      // Must come after activityProvider and articleRepositoryProvider, because create() captures
      // the fields' current values; swapping the order would hand the factory a null, which fails
      // only when the navigator is first requested.
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(applicationComponentParam);
      // Memoized, so the one activity-scoped navigator is shared by every consumer below:
      // navigationActionFlowProvider, VideoPresenter and both ad presenter factories.
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
      // Also memoized, so every presenter created through getFactory() receives the same
      // NavigationActionFlow.
      this.navigationActionFlowProvider = DoubleCheck.provider(ActivityModule_NavigationActionFlowFactory.create(activityModuleParam, activityScopedNavigatorProvider, navigatorProvider));
      // These parent-backed providers are not wrapped in DoubleCheck; each get() calls the parent
      // method again.
      this.videoRepositoryProvider = new VideoRepositoryProvider(applicationComponentParam);
      this.legacyArticleAdRepositoryProvider = new LegacyArticleAdRepositoryProvider(applicationComponentParam);
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(applicationComponentParam);
      this.branodexAdsUseCaseProvider = new BranodexAdsUseCaseProvider(applicationComponentParam);
      // Unscoped: each get() creates a new BranodexArticleDetailLogger over the current
      // KinesisRepository.
      this.branodexArticleDetailLoggerProvider = BranodexArticleDetailLogger_Factory.create(kinesisRepositoryProvider);
      this.branodexListLoggerProvider = new BranodexListLoggerProvider(applicationComponentParam);
      this.videoSettingRepositoryProvider = new VideoSettingRepositoryProvider(applicationComponentParam);
      this.networkStateRepositoryProvider = new NetworkStateRepositoryProvider(applicationComponentParam);
      // Not wrapped in DoubleCheck, so this component does no caching of VideoPresenter; each
      // presenter factory get() asks VideoPresenter_Factory again.
      this.videoPresenterProvider = VideoPresenter_Factory.create(activityScopedNavigatorProvider, branodexListLoggerProvider, videoRepositoryProvider, kinesisRepositoryProvider, videoSettingRepositoryProvider, networkStateRepositoryProvider);
      this.videoAdRepositoryProvider = new VideoAdRepositoryProvider(applicationComponentParam);
      // Raw-typed provider that feeds only articleDetailAdPresenterProvider on the next line, so
      // it has to be assigned first.
      this.videoAdPresenterFactoryProvider = VideoAdPresenter_Factory.create(videoAdRepositoryProvider, activityScopedNavigatorProvider, kinesisRepositoryProvider);
      this.articleDetailAdPresenterProvider = ArticleDetailAdPresenter_Factory.create(activityScopedNavigatorProvider, articleNavigatorProvider, legacyArticleAdRepositoryProvider, videoAdPresenterFactoryProvider);
      // Shares legacyArticleAdRepositoryProvider with the line above; both ad presenter providers
      // receive the same memoized activity-scoped navigator and article navigator.
      this.articleDetailOverlayAdPresenterFactoryProvider = ArticleDetailOverlayAdPresenter_Factory.create(legacyArticleAdRepositoryProvider, kinesisRepositoryProvider, activityScopedNavigatorProvider, articleNavigatorProvider);
      // Last step of the chain: passes eleven providers in exactly the order the
      // ArticleVideoPresenter_Factory constructor expects, and each must already be assigned
      // above.
      this.articleVideoPresenterFactory = ArticleVideoPresenter_Factory.create(navigationActionFlowProvider, articleRepositoryProvider, videoRepositoryProvider, legacyArticleAdRepositoryProvider, kinesisRepositoryProvider, branodexAdsUseCaseProvider, branodexArticleDetailLoggerProvider, videoPresenterProvider, articleDetailAdPresenterProvider, articleDetailOverlayAdPresenterFactoryProvider, articleNavigatorProvider);
      // InstanceFactory holds one Factory_Impl, so getFactory() returns the same object on every
      // call.
      this.factoryProvider = Factory_Impl.create(articleVideoPresenterFactory);
    }

    @Override
    public Factory getFactory() {
      return factoryProvider.get();
    }

    /**
     * The body is empty, so calling inject sets nothing on the fragment; in this component,
     * presenters are reached only through getFactory().
     */
    @Override
    public void inject(ArticleVideoFragment fragment) {
    }

    /**
     * Each nested provider keeps the parent component and forwards get() to one of its methods.
     * checkNotNullFromComponent throws a NullPointerException if the parent returns null, so a
     * missing binding fails at first use instead of passing null on.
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
     * Used only by activityScopedNavigatorProvider in initialize(), so its result is read once and
     * then held by that DoubleCheck.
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

    private static final class VideoRepositoryProvider implements Provider<VideoRepository> {
      private final ApplicationComponent applicationComponent;

      VideoRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public VideoRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.videoRespository());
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

    /**
     * The most widely shared parent dependency here: initialize() passes it to the logger,
     * VideoPresenter, both ad presenter factories and the presenter factory.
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

    /**
     * Feeds only ArticleVideoPresenter_Factory; each presenter build calls the parent method
     * again.
     */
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

    private static final class BranodexListLoggerProvider implements Provider<BranodexListLogger> {
      private final ApplicationComponent applicationComponent;

      BranodexListLoggerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public BranodexListLogger get() {
        // The parent exposes BranodexListLogger through branodexLogger(), not through a method named
        // after the type.
        return Preconditions.checkNotNullFromComponent(applicationComponent.branodexLogger());
      }
    }

    /**
     * This provider and NetworkStateRepositoryProvider feed only VideoPresenter_Factory in
     * initialize().
     */
    private static final class VideoSettingRepositoryProvider implements Provider<VideoSettingRepository> {
      private final ApplicationComponent applicationComponent;

      VideoSettingRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public VideoSettingRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.videoSettingRepository());
      }
    }

    private static final class NetworkStateRepositoryProvider implements Provider<NetworkStateRepository> {
      private final ApplicationComponent applicationComponent;

      NetworkStateRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public NetworkStateRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.networkStateRepository());
      }
    }

    /**
     * Used only by videoAdPresenterFactoryProvider in initialize(); like the others, it caches
     * nothing.
     */
    private static final class VideoAdRepositoryProvider implements Provider<VideoAdRepository> {
      private final ApplicationComponent applicationComponent;

      VideoAdRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public VideoAdRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.videoAdRepository());
      }
    }
  }
}
