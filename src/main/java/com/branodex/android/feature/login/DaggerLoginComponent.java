/*
 * Wires the login screen's object graph with Dagger. The builder takes an ActivityModule and an
 * ApplicationComponent, and both are mandatory. build() creates LoginComponentImpl, whose
 * initialize() creates every provider in dependency order. The four module-backed providers are
 * wrapped in DoubleCheck, so each yields one instance per component, while every repository and
 * use case is looked up on the application component at each request. All of them feed
 * LoginPresenter_Factory, which Factory_Impl wraps so that getFactory() hands out a Factory
 * turning a coroutine scope and two OAuth strings into a new LoginPresenter.
 */
package com.branodex.android.feature.login;

import com.branodex.android.data.repository.CacheManager;
import com.branodex.android.data.repository.UserDataRepository;
import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.ChannelContentsRepository;
import com.branodex.android.domain.repository.ChannelNavigationRepository;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.domain.repository.FortuneRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LaunchRepository;
import com.branodex.android.domain.repository.LoginRepository;
import com.branodex.android.domain.repository.PlatformLinkRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.RewardRepository;
import com.branodex.android.domain.repository.TabArticleRepository;
import com.branodex.android.domain.repository.UserAccountRepository;
import com.branodex.android.domain.repository.VideoRepository;
import com.branodex.android.domain.usecase.AreaUseCase;
import com.branodex.android.domain.usecase.ArticleAiCommentFeedBackUseCase;
import com.branodex.android.domain.usecase.TwitterUseCase;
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
public final class DaggerLoginComponent {
  private DaggerLoginComponent() {
  }

  // Returns a fresh builder on each call; components built from different builders share no
  // DoubleCheck caches, so each gets its own module-backed instances.
  public static LoginComponent.Builder builder() {
    return new LoginComponentBuilderImpl();
  }

  // Holds the two inputs until build(). The setters may be called in any order, and calling one
  // twice keeps the later value.
  private static final class LoginComponentBuilderImpl implements LoginComponent.Builder {
    private ActivityModule activityModule;

    private ApplicationComponent appComponent;

    @Override
    public LoginComponentBuilderImpl activityModule(ActivityModule module) {
      // Rejects null at once with a NullPointerException, so a null module is reported at this
      // call rather than later inside a provider.
      this.activityModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public LoginComponentBuilderImpl appComponent(ApplicationComponent appComponent) {
      // Same null rule as activityModule; every app-level provider below reads from the component
      // stored here.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public LoginComponent build() {
      // appComponent is checked first, so if both are unset the IllegalStateException names
      // ApplicationComponent; with only appComponent set, it names ActivityModule instead.
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // Each build() call yields a separate component with its own memoized instances, even when
      // called twice on the same builder.
      return new LoginComponentImpl(activityModule, appComponent);
    }
  }

  // Owns every provider for one login graph; the provider fields are assigned in initialize() and
  // not reassigned anywhere else in this class.
  private static final class LoginComponentImpl implements LoginComponent {
    private final LoginComponentImpl loginComponentImpl = this;

    private Provider<Navigator> navigatorProvider;

    /**
     * activityProvider and the two navigator providers below are raw Provider fields, which the
     * class-level unchecked and rawtypes suppressions cover.
     */
    private Provider activityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider activityScopedNavigatorProvider;

    private Provider<NavigationActionFlow> navigationActionFlowProvider;

    private Provider<UserAccountRepository> userAccountRepositoryProvider;

    private Provider<LoginRepository> loginRepositoryProvider;

    private Provider<RewardRepository> rewardRepositoryProvider;

    private Provider<LaunchRepository> launchRepositoryProvider;

    private Provider<TwitterUseCase> twitterUseCaseProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    private Provider<PreferenceRepository> preferenceRepositoryProvider;

    private Provider<UserDataRepository> userDataRepositoryProvider;

    private Provider<CredentialRepository> credentialRepositoryProvider;

    private Provider<ChannelContentsRepository> channelContentsRepositoryProvider;

    private Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider;

    private Provider<TabArticleRepository> tabArticleRepositoryProvider;

    private Provider<VideoRepository> videoRepositoryProvider;

    private Provider<PlatformLinkRepository> platformLinkRepositoryProvider;

    private Provider<AreaUseCase> areaUseCaseProvider;

    private Provider<CacheManager> cacheManagerProvider;

    private Provider<FortuneRepository> fortuneRepositoryProvider;

    private Provider<ArticleAiCommentFeedBackUseCase> articleAiCommentFeedBackUseCaseProvider;

    /**
     * Kept as the concrete factory rather than a Provider because Factory_Impl needs its
     * three-argument get to pass runtime values through.
     */
    private LoginPresenter_Factory loginPresenterFactory;

    /**
     * Wraps a single Factory_Impl; getFactory reads from it.
     */
    private Provider<Factory> factoryProvider;

    private LoginComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent appComponentParam) {
      // All wiring happens in this one call, so no accessor can run before the provider fields are
      // set.
      initialize(activityModuleParam, appComponentParam);
    }

    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent appComponentParam) {
      // Order matters in this method: a field's value is read when it is passed, so a provider
      // used as an argument must be assigned above its first use or the receiving factory gets
      // null. navigatorProvider and activityProvider come first because later module factories
      // take them.
      this.navigatorProvider = new NavigatorProvider(appComponentParam);
      // DoubleCheck caches the first get() result and returns it on later calls, with locking so
      // that concurrent first calls still create only one instance.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(appComponentParam);
      // Takes activityProvider and articleRepositoryProvider, both assigned just above; the same
      // articleRepositoryProvider is later handed to the presenter factory as well.
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(appComponentParam);
      // Needs four earlier providers: navigator, article navigator, activity and device info. The
      // device info provider is also shared with the presenter factory.
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
      // Built after activityScopedNavigatorProvider because it consumes it. This cached flow is
      // the one handed to each LoginPresenter, so every presenter from this component shares it.
      this.navigationActionFlowProvider = DoubleCheck.provider(ActivityModule_NavigationActionFlowFactory.create(activityModuleParam, activityScopedNavigatorProvider, navigatorProvider));
      // From here to the presenter factory the providers read only the application component, so
      // they may be reordered among themselves but must all stay above the presenter factory.
      this.userAccountRepositoryProvider = new UserAccountRepositoryProvider(appComponentParam);
      this.loginRepositoryProvider = new LoginRepositoryProvider(appComponentParam);
      this.rewardRepositoryProvider = new RewardRepositoryProvider(appComponentParam);
      this.launchRepositoryProvider = new LaunchRepositoryProvider(appComponentParam);
      this.twitterUseCaseProvider = new TwitterUseCaseProvider(appComponentParam);
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(appComponentParam);
      this.preferenceRepositoryProvider = new PreferenceRepositoryProvider(appComponentParam);
      this.userDataRepositoryProvider = new UserDataRepositoryProvider(appComponentParam);
      this.credentialRepositoryProvider = new CredentialRepositoryProvider(appComponentParam);
      this.channelContentsRepositoryProvider = new ChannelContentsRepositoryProvider(appComponentParam);
      this.channelNavigationRepositoryProvider = new ChannelNavigationRepositoryProvider(appComponentParam);
      this.tabArticleRepositoryProvider = new TabArticleRepositoryProvider(appComponentParam);
      this.videoRepositoryProvider = new VideoRepositoryProvider(appComponentParam);
      this.platformLinkRepositoryProvider = new PlatformLinkRepositoryProvider(appComponentParam);
      this.areaUseCaseProvider = new AreaUseCaseProvider(appComponentParam);
      this.cacheManagerProvider = new CacheManagerProvider(appComponentParam);
      this.fortuneRepositoryProvider = new FortuneRepositoryProvider(appComponentParam);
      this.articleAiCommentFeedBackUseCaseProvider = new ArticleAiCommentFeedBackUseCaseProvider(appComponentParam);
      // Arguments follow create's parameter order exactly. Because the 21 provider types are all
      // distinct, a swapped pair would fail to compile rather than miswire.
      this.loginPresenterFactory = LoginPresenter_Factory.create(navigationActionFlowProvider, userAccountRepositoryProvider, loginRepositoryProvider, articleRepositoryProvider, rewardRepositoryProvider, launchRepositoryProvider, twitterUseCaseProvider, kinesisRepositoryProvider, preferenceRepositoryProvider, userDataRepositoryProvider, credentialRepositoryProvider, deviceInfoRepositoryProvider, channelContentsRepositoryProvider, channelNavigationRepositoryProvider, tabArticleRepositoryProvider, videoRepositoryProvider, platformLinkRepositoryProvider, areaUseCaseProvider, cacheManagerProvider, fortuneRepositoryProvider, articleAiCommentFeedBackUseCaseProvider);
      // Assigned last because it wraps the finished presenter factory.
      this.factoryProvider = Factory_Impl.create(loginPresenterFactory);
    }

    @Override
    public void inject(LoginActivity activity) {
    }

    @Override
    public Factory getFactory() {
      // Returns the same Factory_Impl on every call; each create() on it still builds a new
      // presenter.
      return factoryProvider.get();
    }

    /**
     * Calls navigator() on the application component on each get() instead of caching, so repeated
     * gets return whatever that accessor gives at that moment.
     */
    private static final class NavigatorProvider implements Provider<Navigator> {
      private final ApplicationComponent appComponent;

      NavigatorProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Navigator get() {
        // checkNotNullFromComponent throws a NullPointerException if the component method returns
        // null, so a missing binding fails when it is resolved.
        return Preconditions.checkNotNullFromComponent(appComponent.navigator());
      }
    }

    /**
     * Same per-call lookup pattern; its result feeds both the article navigator and the presenter.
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
     * Per-call lookup of deviceInfoRepository(), read by the activity-scoped navigator and by the
     * presenter.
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
     * Per-call lookup used only by the presenter factory, like every provider from here down.
     */
    private static final class UserAccountRepositoryProvider implements Provider<UserAccountRepository> {
      private final ApplicationComponent appComponent;

      UserAccountRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserAccountRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.userAccountRepository());
      }
    }

    private static final class LoginRepositoryProvider implements Provider<LoginRepository> {
      private final ApplicationComponent appComponent;

      LoginRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LoginRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.loginRepository());
      }
    }

    /**
     * Fills the RewardRepository slot from the component's liveQuizRepository() accessor.
     */
    private static final class RewardRepositoryProvider implements Provider<RewardRepository> {
      private final ApplicationComponent appComponent;

      RewardRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RewardRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.liveQuizRepository());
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

    /**
     * A use case rather than a repository, but fetched in the same per-call way.
     */
    private static final class TwitterUseCaseProvider implements Provider<TwitterUseCase> {
      private final ApplicationComponent appComponent;

      TwitterUseCaseProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public TwitterUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.twitterUseCase());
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

    private static final class UserDataRepositoryProvider implements Provider<UserDataRepository> {
      private final ApplicationComponent appComponent;

      UserDataRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserDataRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.userDataRepository());
      }
    }

    private static final class CredentialRepositoryProvider implements Provider<CredentialRepository> {
      private final ApplicationComponent appComponent;

      CredentialRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CredentialRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.credentialRepository());
      }
    }

    private static final class ChannelContentsRepositoryProvider implements Provider<ChannelContentsRepository> {
      private final ApplicationComponent appComponent;

      ChannelContentsRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ChannelContentsRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.channelContentsRepository());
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

    private static final class TabArticleRepositoryProvider implements Provider<TabArticleRepository> {
      private final ApplicationComponent appComponent;

      TabArticleRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public TabArticleRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.tabArticleRepository());
      }
    }

    /**
     * Fills the VideoRepository slot from the component's videoRespository() accessor.
     */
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

    private static final class PlatformLinkRepositoryProvider implements Provider<PlatformLinkRepository> {
      private final ApplicationComponent appComponent;

      PlatformLinkRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PlatformLinkRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.platformLinkRepository());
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

    /**
     * CacheManager comes from the data layer package, unlike the domain repositories, but it is
     * resolved the same way.
     */
    private static final class CacheManagerProvider implements Provider<CacheManager> {
      private final ApplicationComponent appComponent;

      CacheManagerProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CacheManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.cacheManager());
      }
    }

    private static final class FortuneRepositoryProvider implements Provider<FortuneRepository> {
      private final ApplicationComponent appComponent;

      FortuneRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public FortuneRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.fortuneRepository());
      }
    }

    /**
     * Last of the application-component lookups; it maps to the final argument of
     * LoginPresenter_Factory.create.
     */
    private static final class ArticleAiCommentFeedBackUseCaseProvider implements Provider<ArticleAiCommentFeedBackUseCase> {
      private final ApplicationComponent appComponent;

      ArticleAiCommentFeedBackUseCaseProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ArticleAiCommentFeedBackUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.articleAiCommentFeedBackUseCase());
      }
    }
  }
}
