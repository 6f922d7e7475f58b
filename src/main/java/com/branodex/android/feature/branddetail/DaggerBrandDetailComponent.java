/*
 * Builds the dependency graph that injects a presenter into BrandDetailActivity. A Builder takes
 * an ActivityModule and an ApplicationComponent, and build() validates both and creates the
 * implementation. Its initialize() wires memoized providers for the activity, the article
 * navigator and the activity-scoped navigator. On each inject(), a new BrandDetailPresenter is
 * assembled from application-level repositories, the shared activity-scoped navigator and a
 * freshly built ContentListCallbackDelegate. The presenter is then stored on the activity by the
 * presenter members injector.
 */
package com.branodex.android.feature.branddetail;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.feature.contentlist.view.ContentListCallbackDelegate;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityScopedNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleNavigatorFactory;
import com.branodex.android.presentation.modules.BaseActivity;
import com.branodex.android.presentation.modules.BasePresenterActivity_MembersInjector;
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
    "rawtypes"
})
public final class DaggerBrandDetailComponent {
  private DaggerBrandDetailComponent() {
  }

  // Starts an empty builder; build() fails unless both setters have been called with non-null
  // values.
  public static BrandDetailComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements BrandDetailComponent.Builder {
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
    public BrandDetailComponent build() {
      // Throws IllegalStateException naming the first unset requirement, checking the application
      // component before the activity module.
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new BrandDetailComponentImpl(activityModule, appComponent);
    }
  }

  private static final class BrandDetailComponentImpl implements BrandDetailComponent {
    private final ApplicationComponent appComponent;

    private final BrandDetailComponentImpl brandDetailComponentImpl = this;

    private Provider<Navigator> navigatorProvider;

    private Provider<BaseActivity> activityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider<ArticleNavigator> articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

    private BrandDetailComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(activityModuleParam, appComponentParam);

    }

    private BrandDetailPresenter createPresenter() {
      // Arguments are resolved left to right: coupon repository, memoized navigator, Kinesis
      // repository, then a new callback delegate; any null from the application component throws
      // NullPointerException.
      return new BrandDetailPresenter(Preconditions.checkNotNullFromComponent(appComponent.couponRepository()), activityScopedNavigatorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.kinesisRepository()), createCallbackDelegate());
    }

    private ContentListCallbackDelegate createCallbackDelegate() {
      // A new delegate is built per presenter, while the navigator and article navigator it
      // receives are the memoized per-component instances, so presenter and delegate share one
      // navigator. The Kinesis repository is requested again here, separately from the presenter's
      // own request.
      return new ContentListCallbackDelegate(Preconditions.checkNotNullFromComponent(appComponent.kinesisRepository()), activityScopedNavigatorProvider.get(), articleNavigatorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.branodexLogger()), Preconditions.checkNotNullFromComponent(appComponent.favoriteRepository()), Preconditions.checkNotNullFromComponent(appComponent.adRepository()), Preconditions.checkNotNullFromComponent(appComponent.firebaseAnalyticsRepository()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent appComponentParam) {
      // Order matters because every factory captures the provider fields at creation.
      // activityProvider and articleRepositoryProvider must exist before the article navigator
      // factory, and the navigator, article navigator, activity and device-info providers before
      // the activity-scoped navigator factory; otherwise null providers would be captured.
      this.navigatorProvider = new NavigatorProvider(appComponentParam);
      // DoubleCheck memoizes the activity so every dependent receives the same instance for the
      // life of this component.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(appComponentParam);
      // Also memoized, so the callback delegate and the activity-scoped navigator obtain one
      // shared article navigator.
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(appComponentParam);
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
    }

    private BrandDetailActivity injectBrandDetailActivity(BrandDetailActivity instance) {
      // Every injection creates a fresh presenter and delegate; only the memoized providers carry
      // instances across injections.
      BasePresenterActivity_MembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    @Override
    public void inject(BrandDetailActivity activity) {
      injectBrandDetailActivity(activity);
    }

    /**
     * Forwards to the application component on every get() without caching; a null result throws
     * NullPointerException, and the two providers below behave the same for their repositories.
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
  }
}
