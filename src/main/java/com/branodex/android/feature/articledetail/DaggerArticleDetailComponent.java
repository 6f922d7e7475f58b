/*
 * Wires the article detail screen's object graph: a builder collects an ApplicationComponent and
 * an ActivityModule, and the resulting component injects an ArticleDetailActivity. Construction
 * runs initialize once, which chains providers in dependency order. Providers tied to the activity
 * module are wrapped in DoubleCheck, so each is built at most once per component.
 * Application-level dependencies are fetched afresh from the ApplicationComponent on each get
 * through small adapter classes. Injection then gives the activity a newly built detail presenter
 * and two providers for the web and video presenters.
 */
package com.branodex.android.feature.articledetail;

import androidx.appcompat.app.AppCompatActivity;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.branodex.android.data.repository.ArticleActionDataRepository;
import com.branodex.android.data.repository.ArticleActionDataRepository_Factory;
import com.branodex.android.domain.repository.ArticleActionRepository;
import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.domain.repository.FavoriteRepository;
import com.branodex.android.domain.repository.ImageRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.NetworkStateRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.VideoRepository;
import com.branodex.android.domain.repository.VideoSettingRepository;
import com.branodex.android.feature.articledetail_web.ArticleWebviewPresenter;
import com.branodex.android.feature.articledetail_web.ArticleWebviewPresenter_Factory;
import com.branodex.android.feature.video.VideoPresenter;
import com.branodex.android.feature.video.VideoPresenter_Factory;
import com.branodex.android.log.BranodexArticleDetailLogger;
import com.branodex.android.log.BranodexListLogger;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityScopedNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_AppCompatActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleActionRepositoryFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleNavigatorFactory;
import com.branodex.android.presentation.modules.BaseActivity;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.navigation.ArticleNavigator;
import com.branodex.android.presentation.navigation.Navigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerArticleDetailComponent {
  // Private, so the component is only reached through builder().
  private DaggerArticleDetailComponent() {
  }

  // Each call returns a new, empty Builder; settings are not shared between builders.
  public static ArticleDetailComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements ArticleDetailComponent.Builder {
    /**
     * Both fields stay null until set, and build refuses to run while either is null.
     */
    private ApplicationComponent applicationComponent;

    private ActivityModule activityModule;

    /**
     * Null is rejected at once with NullPointerException rather than at build time.
     */
    @Override
    public Builder appComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public Builder articleDetailModule(ArticleDetailModule articleDetailModule) {
      Preconditions.checkNotNull(articleDetailModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing type, so calling
     * build before appComponent and activityModule fails fast. Each build makes a separate
     * component with its own DoubleCheck caches.
     */
    @Override
    public ArticleDetailComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new ArticleDetailComponentImpl(activityModule, applicationComponent);
    }
  }

  private static final class ArticleDetailComponentImpl implements ArticleDetailComponent {
    /**
     * Kept for the create methods, which query it directly on every presenter build instead of
     * going through the provider fields.
     */
    private final ApplicationComponent applicationComponent;

    private final ArticleDetailComponentImpl articleDetailComponentImpl = this;

    /**
     * The DoubleCheck-wrapped fields (this one, articleActionRepositoryProvider, activityProvider,
     * articleNavigatorProvider and activityScopedNavigatorProvider) cache their first result for
     * the life of this component; the rest call through every time.
     */
    private Provider<AppCompatActivity> appCompatActivityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider<FavoriteRepository> favoriteRepositoryProvider;

    private Provider<CredentialRepository> credentialRepositoryProvider;

    private Provider<ImageRepository> imageRepositoryProvider;

    private Provider<ArticleActionDataRepository> articleActionDataRepositoryProvider;

    private Provider<ArticleActionRepository> articleActionRepositoryProvider;

    private Provider<Navigator> navigatorProvider;

    private Provider<BaseActivity> activityProvider;

    private Provider<ArticleNavigator> articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

    private Provider<PreferenceRepository> preferenceRepositoryProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    /**
     * Neither this field nor videoPresenterProvider is wrapped in DoubleCheck, so each get goes
     * straight to the underlying factory. The navigator provider each factory was given is still
     * the single cached one.
     */
    private Provider<ArticleWebviewPresenter> webPresenterProvider;

    private Provider<BranodexListLogger> branodexLoggerProvider;

    private Provider<VideoRepository> videoRespositoryProvider;

    private Provider<VideoSettingRepository> videoSettingRepositoryProvider;

    private Provider<NetworkStateRepository> networkStateRepositoryProvider;

    private Provider<VideoPresenter> videoPresenterProvider;

    /**
     * The ApplicationComponent is stored before initialize runs. initialize must finish before
     * inject, because injection reads the provider fields it sets.
     */
    private ArticleDetailComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent applicationComponentParam) {
      this.applicationComponent = applicationComponentParam;
      initialize(activityModuleParam, applicationComponentParam);

    }

    /**
     * Builds a new logger for each presenter. The Kinesis repository is fetched from the
     * application component each time, and a null from it throws NullPointerException.
     */
    private BranodexArticleDetailLogger createBranodexArticleDetailLogger(
        ) {
      return new BranodexArticleDetailLogger(Preconditions.checkNotNullFromComponent(applicationComponent.kinesisRepository()));
    }

    /**
     * Follows the argument order of ArticleDetailPresenter_Factory.newInstance but reads the
     * application component directly, using cachedArticleRepository2 for the cached repository.
     * The article action repository goes in as DoubleCheck.lazy over an already-cached provider.
     * The presenter therefore delays building it until first use, and any presenter from this
     * component that asks for it gets the same instance.
     */
    private ArticleDetailPresenter createArticleDetailPresenter() {
      return new ArticleDetailPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.articleRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.cachedArticleRepository2()), createBranodexArticleDetailLogger(), DoubleCheck.lazy(articleActionRepositoryProvider), Preconditions.checkNotNullFromComponent(applicationComponent.preferenceRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.kinesisRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.feedbackRepository()));
    }

    /**
     * Order matters: each field must be assigned before a later line passes it to a create call,
     * or that factory would capture null. For example, articleActionDataRepositoryProvider needs
     * the four providers above it, and activityScopedNavigatorProvider needs navigatorProvider,
     * articleNavigatorProvider, activityProvider and deviceInfoRepositoryProvider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent applicationComponentParam) {
      // All activity-bound providers read from the one ActivityModule passed to the builder.
      this.appCompatActivityProvider = DoubleCheck.provider(ActivityModule_AppCompatActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(applicationComponentParam);
      this.favoriteRepositoryProvider = new FavoriteRepositoryProvider(applicationComponentParam);
      this.credentialRepositoryProvider = new CredentialRepositoryProvider(applicationComponentParam);
      this.imageRepositoryProvider = new ImageRepositoryProvider(applicationComponentParam);
      // Not wrapped in DoubleCheck; caching happens one level up, in
      // articleActionRepositoryProvider, which is the only consumer of this field here.
      this.articleActionDataRepositoryProvider = ArticleActionDataRepository_Factory.create(appCompatActivityProvider, articleRepositoryProvider, favoriteRepositoryProvider, credentialRepositoryProvider, imageRepositoryProvider);
      this.articleActionRepositoryProvider = DoubleCheck.provider(ActivityModule_ArticleActionRepositoryFactory.create(activityModuleParam, articleActionDataRepositoryProvider));
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      // Must come before articleNavigatorProvider, whose factory takes it as input; both navigator
      // factories receive this same cached provider.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(applicationComponentParam);
      // Combines the app-wide navigator, fetched anew per get, with three activity-bound inputs;
      // the DoubleCheck wrapper means its factory runs at most once per component.
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
      this.preferenceRepositoryProvider = new PreferenceRepositoryProvider(applicationComponentParam);
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(applicationComponentParam);
      // Reuses credentialRepositoryProvider from the article action chain above; as an unwrapped
      // adapter it still fetches from the application component per get.
      this.webPresenterProvider = ArticleWebviewPresenter_Factory.create(activityScopedNavigatorProvider, preferenceRepositoryProvider, kinesisRepositoryProvider, credentialRepositoryProvider);
      this.branodexLoggerProvider = new BranodexLoggerProvider(applicationComponentParam);
      this.videoRespositoryProvider = new VideoRepositoryProvider(applicationComponentParam);
      this.videoSettingRepositoryProvider = new VideoSettingRepositoryProvider(applicationComponentParam);
      this.networkStateRepositoryProvider = new NetworkStateRepositoryProvider(applicationComponentParam);
      // Six inputs in the order VideoPresenter_Factory.create expects. The branodex logger here is
      // the list logger from the application component, not the article detail logger built above.
      this.videoPresenterProvider = VideoPresenter_Factory.create(activityScopedNavigatorProvider, branodexLoggerProvider, videoRespositoryProvider, kinesisRepositoryProvider, videoSettingRepositoryProvider, networkStateRepositoryProvider);
    }

    /**
     * Each call injects a new detail presenter, so calling it twice on one activity replaces the
     * first presenter.
     */
    @Override
    public void inject(ArticleDetailActivity activity) {
      injectArticleDetailActivity(activity);
    }

    @CanIgnoreReturnValue
    private ArticleDetailActivity injectArticleDetailActivity(ArticleDetailActivity instance) {
      // The presenter is built here at injection time rather than taken from a provider field. The
      // other two fields receive the providers themselves, so the activity can create presenters
      // later.
      ArticleDetailActivity_MembersInjector.injectPresenter(instance, createArticleDetailPresenter());
      ArticleDetailActivity_MembersInjector.injectWebPresenterProvider(instance, webPresenterProvider);
      ArticleDetailActivity_MembersInjector.injectVideoPresenterProvider(instance, videoPresenterProvider);
      return instance;
    }

    /**
     * This and the adapter classes below share one pattern: each get asks the application
     * component afresh and throws NullPointerException on a null result via
     * checkNotNullFromComponent. None caches, so whether results are shared depends on the
     * application component.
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
     * Backs branodexLoggerProvider, which feeds only the video presenter chain.
     */
    private static final class BranodexLoggerProvider implements Provider<BranodexListLogger> {
      private final ApplicationComponent applicationComponent;

      BranodexLoggerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public BranodexListLogger get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.branodexLogger());
      }
    }

    /**
     * Calls applicationComponent.videoRespository() under that exact spelling, so renaming that
     * method means updating this call as well.
     */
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
  }
}
