/*
 * Wires an ArticleCacheComponent for one activity. The builder collects an ApplicationComponent
 * and an ActivityModule, and build creates the component, whose initialize assembles a provider
 * graph once. Values owned by the parent are read through small provider classes that call an
 * ApplicationComponent accessor on every get. Activity-level objects come from ActivityModule
 * factories wrapped in DoubleCheck, so each is made once per component instance. The graph ends in
 * an ArticleCachePresenter_Factory held by a single Factory_Impl, which getFactory returns for
 * building presenters from a scope, an article id and two locations.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache;

import com.branodex.android.data.repository.ArticleActionDataRepository_Factory;
import com.branodex.android.domain.repository.ArticleActionRepository;
import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.CachedArticleRepository;
import com.branodex.android.domain.repository.ChannelNavigationRepository;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.domain.repository.FavoriteRepository;
import com.branodex.android.domain.repository.FeedbackRepository;
import com.branodex.android.domain.repository.ImageRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LegacyArticleAdRepository;
import com.branodex.android.domain.repository.NetworkStateRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.VideoAdRepository;
import com.branodex.android.domain.repository.VideoRepository;
import com.branodex.android.domain.repository.VideoSettingRepository;
import com.branodex.android.domain.usecase.ArticleAiCommentFeedBackUseCase;
import com.branodex.android.domain.usecase.BranodexAdsUseCase;
import com.branodex.android.domain.usecase.RelatedArticleUseCase;
import com.branodex.android.feature.articledetail.ArticleDetailOverlayAdPresenter;
import com.branodex.android.feature.articledetail.ArticleDetailOverlayAdPresenter_Factory;
import com.branodex.android.feature.articledetail_cache.ArticleDetailAdPresenter;
import com.branodex.android.feature.articledetail_cache.ArticleDetailAdPresenter_Factory;
import com.branodex.android.feature.video.VideoPresenter;
import com.branodex.android.feature.video.VideoPresenter_Factory;
import com.branodex.android.feature.video_ad.VideoAdPresenter;
import com.branodex.android.feature.video_ad.VideoAdPresenter_Factory;
import com.branodex.android.log.BranodexArticleDetailLogger;
import com.branodex.android.log.BranodexArticleDetailLogger_Factory;
import com.branodex.android.log.BranodexListLogger;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityScopedNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_AppCompatActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleActionRepositoryFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_NavigationActionFlowFactory;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.navigation.ArticleNavigator;
import com.branodex.android.presentation.navigation.Navigator;
import com.branodex.android.util.flow.NavigationActionFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerArticleCacheComponent {
  /**
   * The class has no instance members, and the only entry point is the static builder().
   */
  private DaggerArticleCacheComponent() {
  }

  /**
   * Each call returns a fresh Builder, so separately built components never share builder state.
   */
  public static ArticleCacheComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Both fields stay null until their setter runs. Since build checks both only at the end, the
   * setters may be called in any order, and a second call replaces the earlier value.
   */
  private static final class Builder implements ArticleCacheComponent.Builder {
    private ApplicationComponent applicationComponent;

    private ActivityModule activityModule;

    @Override
    public ArticleCacheComponent build() {
      // Throws IllegalStateException naming the missing type. The application component is checked
      // first, so when both are missing it is the one reported.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // Every build makes a new component with its own DoubleCheck caches. Reusing one builder
      // therefore yields components that cache their activity objects separately.
      return new ArticleCacheComponentImpl(activityModule, applicationComponent);
    }

    @Override
    public Builder activityModule(ActivityModule module) {
      // checkNotNull throws NullPointerException at once for a null module, so a null passed in
      // explicitly fails here rather than in build.
      this.activityModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent component) {
      // Same null rule as activityModule. Returning this lets both setters be chained before
      // build.
      this.applicationComponent = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * Holds the provider graph. Each field is assigned once in initialize and only read afterwards,
   * so the graph is fixed once the constructor returns.
   */
  private static final class ArticleCacheComponentImpl implements ArticleCacheComponent {
    private final ArticleCacheComponentImpl articleCacheComponentImpl = this;

    private Provider<Navigator> navigatorProvider;

    /**
     * Cached by DoubleCheck, so the article navigator and the activity-scoped navigator both
     * receive the same activity object from this component.
     */
    private Provider activityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider<ArticleNavigator> articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

    private Provider<NavigationActionFlow> navigationActionFlowProvider;

    private Provider<PreferenceRepository> preferenceRepositoryProvider;

    private Provider<CachedArticleRepository> cachedArticleRepositoryProvider;

    private Provider appCompatActivityProvider;

    private Provider<FavoriteRepository> favoriteRepositoryProvider;

    private Provider<CredentialRepository> credentialRepositoryProvider;

    private Provider<ImageRepository> imageRepositoryProvider;

    private Provider<ArticleActionRepository> articleActionRepositoryProvider;

    private Provider<FeedbackRepository> feedbackRepositoryProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    private Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider;

    private Provider<RelatedArticleUseCase> relatedArticleUseCaseProvider;

    private Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider;

    private Provider<BranodexArticleDetailLogger> branodexArticleDetailLoggerProvider;

    private Provider<BranodexListLogger> branodexListLoggerProvider;

    private Provider<VideoRepository> videoRepositoryProvider;

    private Provider<VideoSettingRepository> videoSettingRepositoryProvider;

    private Provider<NetworkStateRepository> networkStateRepositoryProvider;

    private Provider<VideoPresenter> videoPresenterProvider;

    private Provider<LegacyArticleAdRepository> legacyArticleAdRepositoryProvider;

    private Provider<VideoAdRepository> videoAdRepositoryProvider;

    private Provider<VideoAdPresenter> videoAdPresenterProvider;

    private Provider<ArticleDetailAdPresenter> articleDetailAdPresenterProvider;

    private Provider<ArticleDetailOverlayAdPresenter> articleDetailOverlayAdPresenterProvider;

    private Provider<ArticleAiCommentFeedBackUseCase> articleAiCommentFeedBackUseCaseProvider;

    /**
     * Stored as the factory itself rather than a Provider, because creating a presenter needs
     * call-time arguments. It is reached only through factoryProvider.
     */
    private ArticleCachePresenter_Factory articleCachePresenterProvider;

    /**
     * Wraps the single Factory_Impl that getFactory hands out.
     */
    private Provider<Factory> factoryProvider;

    private ArticleCacheComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent applicationComponentParam) {
      // initialize only creates provider objects. No get is called on any of them there, so no
      // dependency is built until getFactory and then create run.
      initialize(activityModuleParam, applicationComponentParam);
    }

    private void initialize(ActivityModule activityModuleParam,
        ApplicationComponent applicationComponentParam) {
      // Order matters in this method: each provider must be assigned before a later factory
      // receives it, since a field that is still unassigned would be captured as null. For
      // example, activityProvider is set before articleNavigatorProvider and
      // activityScopedNavigatorProvider take it.
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(applicationComponentParam);
      // DoubleCheck makes the article navigator once per component. That instance then reaches the
      // activity-scoped navigator, both ad presenters and every ArticleCachePresenter.
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(applicationComponentParam);
      // Combines the parent navigator, the cached article navigator, the activity and device info
      // into one cached navigator. The navigation action flow, video presenter, video ad presenter
      // and both ad presenters all share it.
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
      // Cached as well, so every ArticleCachePresenter built by this component gets the same
      // NavigationActionFlow.
      this.navigationActionFlowProvider = DoubleCheck.provider(ActivityModule_NavigationActionFlowFactory.create(activityModuleParam, activityScopedNavigatorProvider, navigatorProvider));
      this.preferenceRepositoryProvider = new PreferenceRepositoryProvider(applicationComponentParam);
      this.cachedArticleRepositoryProvider = new CachedArticleRepositoryProvider(applicationComponentParam);
      this.appCompatActivityProvider = DoubleCheck.provider(ActivityModule_AppCompatActivityFactory.create(activityModuleParam));
      this.favoriteRepositoryProvider = new FavoriteRepositoryProvider(applicationComponentParam);
      this.credentialRepositoryProvider = new CredentialRepositoryProvider(applicationComponentParam);
      this.imageRepositoryProvider = new ImageRepositoryProvider(applicationComponentParam);
      // The data repository factory is built inline and passed to the module, and the module's
      // result is cached with DoubleCheck. One ArticleActionRepository is thus shared by every
      // presenter from this component, and its activity, article, favorite, credential and image
      // inputs are read only when that single instance is made.
      this.articleActionRepositoryProvider = DoubleCheck.provider(ActivityModule_ArticleActionRepositoryFactory.create(activityModuleParam, ArticleActionDataRepository_Factory.create(appCompatActivityProvider, articleRepositoryProvider, favoriteRepositoryProvider, credentialRepositoryProvider, imageRepositoryProvider)));
      this.feedbackRepositoryProvider = new FeedbackRepositoryProvider(applicationComponentParam);
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(applicationComponentParam);
      this.channelNavigationRepositoryProvider = new ChannelNavigationRepositoryProvider(applicationComponentParam);
      this.relatedArticleUseCaseProvider = new RelatedArticleUseCaseProvider(applicationComponentParam);
      this.branodexAdsUseCaseProvider = new BranodexAdsUseCaseProvider(applicationComponentParam);
      // Not wrapped in DoubleCheck. The logger is not cached at this level, so whether presenters
      // share one depends only on BranodexArticleDetailLogger_Factory.
      this.branodexArticleDetailLoggerProvider = BranodexArticleDetailLogger_Factory.create(kinesisRepositoryProvider);
      this.branodexListLoggerProvider = new BranodexListLoggerProvider(applicationComponentParam);
      this.videoRepositoryProvider = new VideoRepositoryProvider(applicationComponentParam);
      this.videoSettingRepositoryProvider = new VideoSettingRepositoryProvider(applicationComponentParam);
      this.networkStateRepositoryProvider = new NetworkStateRepositoryProvider(applicationComponentParam);
      // Not cached at this level, so each get goes through VideoPresenter_Factory. The navigator
      // it receives is still the shared activity-scoped one.
      this.videoPresenterProvider = VideoPresenter_Factory.create(activityScopedNavigatorProvider, branodexListLoggerProvider, videoRepositoryProvider, kinesisRepositoryProvider, videoSettingRepositoryProvider, networkStateRepositoryProvider);
      this.legacyArticleAdRepositoryProvider = new LegacyArticleAdRepositoryProvider(applicationComponentParam);
      this.videoAdRepositoryProvider = new VideoAdRepositoryProvider(applicationComponentParam);
      // Also uncached. ArticleDetailAdPresenter_Factory pulls from this provider on every get, so
      // each ad presenter gets whatever VideoAdPresenter_Factory yields for that call.
      this.videoAdPresenterProvider = VideoAdPresenter_Factory.create(videoAdRepositoryProvider, activityScopedNavigatorProvider, kinesisRepositoryProvider);
      // Its get builds a new ArticleDetailAdPresenter on each call, while the two navigators it
      // receives are the component's cached instances.
      this.articleDetailAdPresenterProvider = ArticleDetailAdPresenter_Factory.create(activityScopedNavigatorProvider, articleNavigatorProvider, legacyArticleAdRepositoryProvider, videoAdPresenterProvider);
      this.articleDetailOverlayAdPresenterProvider = ArticleDetailOverlayAdPresenter_Factory.create(legacyArticleAdRepositoryProvider, kinesisRepositoryProvider, activityScopedNavigatorProvider, articleNavigatorProvider);
      this.articleAiCommentFeedBackUseCaseProvider = new ArticleAiCommentFeedBackUseCaseProvider(applicationComponentParam);
      // Receives providers, not values, so nothing in this chain is built until a presenter is
      // created. kinesisRepositoryProvider feeds this factory directly and also the logger, video,
      // video ad and overlay ad providers above.
      this.articleCachePresenterProvider = ArticleCachePresenter_Factory.create(navigationActionFlowProvider, preferenceRepositoryProvider, articleRepositoryProvider, cachedArticleRepositoryProvider, articleActionRepositoryProvider, feedbackRepositoryProvider, kinesisRepositoryProvider, channelNavigationRepositoryProvider, relatedArticleUseCaseProvider, branodexAdsUseCaseProvider, branodexArticleDetailLoggerProvider, videoPresenterProvider, articleDetailAdPresenterProvider, articleDetailOverlayAdPresenterProvider, articleNavigatorProvider, articleAiCommentFeedBackUseCaseProvider);
      // Wraps one Factory_Impl in an InstanceFactory, so getFactory returns that same object on
      // every call for this component.
      this.factoryProvider = Factory_Impl.create(articleCachePresenterProvider);
    }

    @Override
    public void inject(ArticleCacheFragment fragment) {
    }

    @Override
    public Factory getFactory() {
      // Each call yields the same Factory_Impl. Presenters made through it are new per create call
      // and share only what the cached providers supply.
      return factoryProvider.get();
    }

    /**
     * Each of these provider classes keeps the parent component and calls its accessor on every
     * get without caching, so whether the same object comes back is up to ApplicationComponent.
     * The classes are static, so they hold a reference only to the parent, not to this component.
     */
    private static final class NavigatorProvider implements Provider<Navigator> {
      private final ApplicationComponent applicationComponent;

      NavigatorProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Navigator get() {
        // checkNotNullFromComponent throws NullPointerException if the parent's accessor returns
        // null, so a missing binding surfaces on first use rather than at build.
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

    private static final class PreferenceRepositoryProvider implements Provider<PreferenceRepository> {
      private final ApplicationComponent applicationComponent;

      PreferenceRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public PreferenceRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.preferenceRepository());
      }
    }

    private static final class CachedArticleRepositoryProvider implements Provider<CachedArticleRepository> {
      private final ApplicationComponent applicationComponent;

      CachedArticleRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public CachedArticleRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.cachedArticleRepository2());
      }
    }

    private static final class FavoriteRepositoryProvider implements Provider<FavoriteRepository> {
      private final ApplicationComponent applicationComponent;

      FavoriteRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public FavoriteRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.favoriteRepository());
      }
    }

    private static final class CredentialRepositoryProvider implements Provider<CredentialRepository> {
      private final ApplicationComponent applicationComponent;

      CredentialRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public CredentialRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.credentialRepository());
      }
    }

    private static final class ImageRepositoryProvider implements Provider<ImageRepository> {
      private final ApplicationComponent applicationComponent;

      ImageRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ImageRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.imageRepository());
      }
    }

    private static final class FeedbackRepositoryProvider implements Provider<FeedbackRepository> {
      private final ApplicationComponent applicationComponent;

      FeedbackRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public FeedbackRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.feedbackRepository());
      }
    }

    /**
     * The kinesis repository is passed to five factories in initialize: the logger, the video
     * presenter, the video ad presenter, the overlay ad presenter and the cached-article
     * presenter. Each of their get calls asks the parent again.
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

    private static final class ChannelNavigationRepositoryProvider implements Provider<ChannelNavigationRepository> {
      private final ApplicationComponent applicationComponent;

      ChannelNavigationRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ChannelNavigationRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.channelNavigationRepository());
      }
    }

    private static final class RelatedArticleUseCaseProvider implements Provider<RelatedArticleUseCase> {
      private final ApplicationComponent applicationComponent;

      RelatedArticleUseCaseProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public RelatedArticleUseCase get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.relatedArticleUseCase());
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

    private static final class BranodexListLoggerProvider implements Provider<BranodexListLogger> {
      private final ApplicationComponent applicationComponent;

      BranodexListLoggerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public BranodexListLogger get() {
        // BranodexListLogger is taken from the parent's branodexLogger() accessor, whose name does not
        // follow the type.
        return Preconditions.checkNotNullFromComponent(applicationComponent.branodexLogger());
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
     * Shared by the detail ad presenter and the overlay ad presenter factories, each of which asks
     * the parent independently on every get.
     */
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

    private static final class ArticleAiCommentFeedBackUseCaseProvider implements Provider<ArticleAiCommentFeedBackUseCase> {
      private final ApplicationComponent applicationComponent;

      ArticleAiCommentFeedBackUseCaseProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ArticleAiCommentFeedBackUseCase get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.articleAiCommentFeedBackUseCase());
      }
    }
  }
}
