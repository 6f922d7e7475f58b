/*
 * Assembles the object graph for the article native ad screen from an ApplicationComponent and an
 * ActivityModule. A caller obtains the Builder, supplies both inputs, and build creates the
 * component, whose constructor wires every provider once through initialize. Application-wide
 * repositories are pulled on demand from the ApplicationComponent through small adapter providers.
 * Activity-level objects come from ActivityModule factories wrapped in DoubleCheck, so each is
 * made at most once per component. The wiring ends in a Factory_Impl wrapped around
 * ArticleNativeAdPresenter_Factory, and getFactory hands it out so presenters can be created with
 * per-screen arguments.
 */
package com.branodex.android.feature.articledetail_cache.view.article_native_ad;

import com.branodex.android.data.repository.ArticleActionDataRepository_Factory;
import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.CachedArticleRepository;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.domain.repository.FavoriteRepository;
import com.branodex.android.domain.repository.ImageRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LegacyArticleAdRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.VideoAdRepository;
import com.branodex.android.feature.articledetail_cache.ArticleDetailAdPresenter_Factory;
import com.branodex.android.feature.video_ad.VideoAdPresenter_Factory;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityScopedNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_AppCompatActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleActionRepositoryFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_NavigationActionFlowFactory;
import com.branodex.android.presentation.navigation.Navigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerArticleNativeAdComponent {
  // The private constructor means the class is never instantiated, so builder is the only way in.
  private DaggerArticleNativeAdComponent() {
  }

  // Each call returns a fresh Builder, so separate screens can build independent components with
  // their own activity-scoped objects.
  public static ArticleNativeAdComponent.Builder builder() {
    return new Builder();
  }

  // Both setters must be called before build. Each setter may be called again, and the last value
  // wins.
  private static final class Builder implements ArticleNativeAdComponent.Builder {
    private ActivityModule activityModule;

    private ApplicationComponent appComponent;

    @Override
    public Builder activityModule(ActivityModule activityModule) {
      // A null module is rejected here with a NullPointerException at the setter, rather than
      // later inside build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent appComponent) {
      // Same immediate null rejection as the module setter.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ArticleNativeAdComponent build() {
      // Throws IllegalStateException if a setter was never called. Because appComponent is checked
      // first, a builder missing both inputs reports ApplicationComponent.
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // All wiring happens inside this constructor call, so an error in any module factory's
      // create surfaces from build.
      return new ArticleNativeAdComponentImpl(activityModule, appComponent);
    }
  }

  // Holds every provider for one screen's graph. DoubleCheck-wrapped fields cache their object for
  // the lifetime of this instance.
  private static final class ArticleNativeAdComponentImpl implements ArticleNativeAdComponent {
    private final ArticleNativeAdComponentImpl articleNativeAdComponentImpl = this;

    private Provider<Navigator> navigatorProvider;

    /**
     * Raw Provider fields hold values whose types come from ActivityModule factories. They are
     * passed along without being read here, which the unchecked and rawtypes suppression covers.
     */
    private Provider activityProvider;

    private Provider activityScopedNavigatorProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider articleNavigatorProvider;

    private Provider navigationActionFlowProvider;

    private Provider<PreferenceRepository> preferenceRepositoryProvider;

    private Provider<CachedArticleRepository> cachedArticleRepositoryProvider;

    private Provider appCompatActivityProvider;

    private Provider<FavoriteRepository> favoriteRepositoryProvider;

    private Provider<CredentialRepository> credentialRepositoryProvider;

    private Provider<ImageRepository> imageRepositoryProvider;

    private Provider articleActionDataRepositoryProvider;

    private Provider articleActionRepositoryProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    private Provider<LegacyArticleAdRepository> legacyArticleAdRepositoryProvider;

    private Provider<VideoAdRepository> videoAdRepositoryProvider;

    private Provider videoAdPresenterProvider;

    private Provider articleDetailAdPresenterProvider;

    /**
     * The single presenter factory shared by every Factory handed out by this component.
     */
    private ArticleNativeAdPresenter_Factory articleNativeAdPresenterFactory;

    private Provider<Factory> factoryProvider;

    /**
     * Delegates straight to initialize, so the component is fully wired before build returns it.
     */
    private ArticleNativeAdComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent appComponentParam) {
      initialize(activityModuleParam, appComponentParam);

    }

    /**
     * Order matters here. Each create call captures the current value of the fields it is given,
     * so a provider must be assigned before any line that uses it. Moving, for example, the
     * activityProvider assignment below the articleNavigator line would hand that factory a null
     * provider, and the failure would only show up on its first get.
     */
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent appComponentParam) {
      // Adapter providers like this one are not cached. Every get calls back into the application
      // component.
      this.navigatorProvider = new GetNavigatorProvider(appComponentParam);
      // DoubleCheck builds the activity lazily on the first get and returns that same object
      // afterwards, thread-safely, for this component.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new GetArticleRepositoryProvider(appComponentParam);
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new GetDeviceInfoRepositoryProvider(appComponentParam);
      // The navigator is scoped through DoubleCheck but depends on the unscoped application
      // navigator and the scoped article navigator. The unscoped one is looked up only once, when
      // this scoped object is first created.
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
      this.navigationActionFlowProvider = DoubleCheck.provider(ActivityModule_NavigationActionFlowFactory.create(activityModuleParam, activityScopedNavigatorProvider, navigatorProvider));
      this.preferenceRepositoryProvider = new GetPreferenceRepositoryProvider(appComponentParam);
      this.cachedArticleRepositoryProvider = new GetCachedArticleRepositoryProvider(appComponentParam);
      this.appCompatActivityProvider = DoubleCheck.provider(ActivityModule_AppCompatActivityFactory.create(activityModuleParam));
      this.favoriteRepositoryProvider = new GetFavoriteRepositoryProvider(appComponentParam);
      this.credentialRepositoryProvider = new GetCredentialRepositoryProvider(appComponentParam);
      this.imageRepositoryProvider = new GetImageRepositoryProvider(appComponentParam);
      // This repository factory is not wrapped, but its only consumer on the next line is wrapped
      // in DoubleCheck. As a result, it is asked for an instance at most once.
      this.articleActionDataRepositoryProvider = ArticleActionDataRepository_Factory.create(appCompatActivityProvider, articleRepositoryProvider, favoriteRepositoryProvider, credentialRepositoryProvider, imageRepositoryProvider);
      this.articleActionRepositoryProvider = DoubleCheck.provider(ActivityModule_ArticleActionRepositoryFactory.create(activityModuleParam, articleActionDataRepositoryProvider));
      this.kinesisRepositoryProvider = new GetKinesisRepositoryProvider(appComponentParam);
      this.legacyArticleAdRepositoryProvider = new GetLegacyArticleAdRepositoryProvider(appComponentParam);
      this.videoAdRepositoryProvider = new GetVideoAdRepositoryProvider(appComponentParam);
      // Not wrapped in DoubleCheck, so this line adds no caching. Reuse of video ad presenters
      // depends entirely on the generated factory.
      this.videoAdPresenterProvider = VideoAdPresenter_Factory.create(videoAdRepositoryProvider, activityScopedNavigatorProvider, kinesisRepositoryProvider);
      // Also unscoped here. Each ArticleNativeAdPresenter built through the factory resolves this
      // provider again.
      this.articleDetailAdPresenterProvider = ArticleDetailAdPresenter_Factory.create(activityScopedNavigatorProvider, articleNavigatorProvider, legacyArticleAdRepositoryProvider, videoAdPresenterProvider);
      // Receives the seven providers in the exact order of the ArticleNativeAdPresenter_Factory
      // constructor parameters. Because the types differ, swapping two of them would not compile.
      this.articleNativeAdPresenterFactory = ArticleNativeAdPresenter_Factory.create(navigationActionFlowProvider, preferenceRepositoryProvider, articleRepositoryProvider, cachedArticleRepositoryProvider, articleActionRepositoryProvider, kinesisRepositoryProvider, articleDetailAdPresenterProvider);
      // Wraps a single Factory_Impl in an InstanceFactory, so every getFactory call returns that
      // same object.
      this.factoryProvider = Factory_Impl.create(articleNativeAdPresenterFactory);

    }

    /**
     * The body is empty, so calling it assigns nothing on the fragment. Presenters are obtained
     * through getFactory.
     */
    @Override
    public void inject(ArticleNativeAdFragment articleNativeAdFragment) {
    }

    /**
     * Returns the same Factory instance each call, as fixed in initialize.
     */
    @Override
    public Factory getFactory() {
      return factoryProvider.get();
    }

    /**
     * Each adapter of this shape forwards to one ApplicationComponent accessor.
     * checkNotNullFromComponent throws a NullPointerException if that accessor returns null, so a
     * missing binding fails at the first get.
     */
    private static final class GetNavigatorProvider implements Provider<Navigator> {
      private final ApplicationComponent appComponent;

      GetNavigatorProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Navigator get() {
        return Preconditions.checkNotNullFromComponent(appComponent.navigator());
      }
    }

    private static final class GetArticleRepositoryProvider implements Provider<ArticleRepository> {
      private final ApplicationComponent appComponent;

      GetArticleRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ArticleRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.articleRepository());
      }
    }

    private static final class GetDeviceInfoRepositoryProvider implements Provider<DeviceInfoRepository> {
      private final ApplicationComponent appComponent;

      GetDeviceInfoRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DeviceInfoRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.deviceInfoRepository());
      }
    }

    private static final class GetPreferenceRepositoryProvider implements Provider<PreferenceRepository> {
      private final ApplicationComponent appComponent;

      GetPreferenceRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PreferenceRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.preferenceRepository());
      }
    }

    private static final class GetCachedArticleRepositoryProvider implements Provider<CachedArticleRepository> {
      private final ApplicationComponent appComponent;

      GetCachedArticleRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CachedArticleRepository get() {
        // Reads from the accessor named cachedArticleRepository2 on the application component.
        return Preconditions.checkNotNullFromComponent(appComponent.cachedArticleRepository2());
      }
    }

    private static final class GetFavoriteRepositoryProvider implements Provider<FavoriteRepository> {
      private final ApplicationComponent appComponent;

      GetFavoriteRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public FavoriteRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.favoriteRepository());
      }
    }

    private static final class GetCredentialRepositoryProvider implements Provider<CredentialRepository> {
      private final ApplicationComponent appComponent;

      GetCredentialRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CredentialRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.credentialRepository());
      }
    }

    private static final class GetImageRepositoryProvider implements Provider<ImageRepository> {
      private final ApplicationComponent appComponent;

      GetImageRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ImageRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.imageRepository());
      }
    }

    private static final class GetKinesisRepositoryProvider implements Provider<KinesisRepository> {
      private final ApplicationComponent appComponent;

      GetKinesisRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public KinesisRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.kinesisRepository());
      }
    }

    private static final class GetLegacyArticleAdRepositoryProvider implements Provider<LegacyArticleAdRepository> {
      private final ApplicationComponent appComponent;

      GetLegacyArticleAdRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LegacyArticleAdRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.legacyArticleAdRepository());
      }
    }

    private static final class GetVideoAdRepositoryProvider implements Provider<VideoAdRepository> {
      private final ApplicationComponent appComponent;

      GetVideoAdRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public VideoAdRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.videoAdRepository());
      }
    }
  }
}
