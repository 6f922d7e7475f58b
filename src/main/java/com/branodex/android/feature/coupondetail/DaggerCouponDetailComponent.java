/*
 * Supplies a CouponDetailActivity with its presenter, using shared services from an
 * ApplicationComponent and activity-level objects from an ActivityModule. The builder requires
 * both before build, and the component's constructor runs initialize once to set up a chain of
 * providers. The navigator, article repository and device info repository are fetched from the
 * application component on every request. The activity, article navigator and activity-scoped
 * navigator are cached, so each component hands out one of each. Each inject builds a new
 * presenter around the cached activity-scoped navigator and two repositories.
 */
package com.branodex.android.feature.coupondetail;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityScopedNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleNavigatorFactory;
import com.branodex.android.presentation.modules.BasePresenterActivity_MembersInjector;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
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
public final class DaggerCouponDetailComponent {
  private DaggerCouponDetailComponent() {
  }

  public static CouponDetailComponent.Builder builder() {
    return new CouponDetailComponentBuilder();
  }

  private static final class CouponDetailComponentBuilder implements CouponDetailComponent.Builder {
    private ApplicationComponent applicationComponent;

    private ActivityModule activityModule;

    @Override
    public CouponDetailComponentBuilder activityModule(ActivityModule activityModule) {
      // Kept for initialize, which passes it to each ActivityModule factory. Passing null fails
      // here with a NullPointerException.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public CouponDetailComponentBuilder appComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public CouponDetailComponent build() {
      // Each check throws IllegalStateException naming the missing type, so a component never
      // starts with either input null.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new CouponDetailComponentImpl(activityModule, applicationComponent);
    }
  }

  private static final class CouponDetailComponentImpl implements CouponDetailComponent {
    private final ApplicationComponent applicationComponent;

    private final CouponDetailComponentImpl couponDetailComponentImpl = this;

    private Provider<Navigator> navigatorProvider;

    private Provider activityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

    private CouponDetailComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent applicationComponentParam) {
      this.applicationComponent = applicationComponentParam;
      // Must run before any inject call, because couponDetailPresenter reads
      // activityScopedNavigatorProvider, which stays null until initialize assigns it.
      initialize(activityModuleParam, applicationComponentParam);

    }

    private CouponDetailPresenter couponDetailPresenter() {
      // Builds a new presenter on every call. Its navigator comes from a cached provider, so
      // presenters built through one component share that navigator. Each repository is whatever
      // the application component returns at that moment, and a null value becomes a
      // NullPointerException.
      return new CouponDetailPresenter(activityScopedNavigatorProvider.get(), Preconditions.checkNotNullFromComponent(applicationComponent.kinesisRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.credentialRepository()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent applicationComponentParam) {
      // The assignment order matters because each factory keeps the provider objects passed to it
      // at creation. activityProvider and articleRepositoryProvider must be set before the article
      // navigator factory is made, and all four inputs must be set before the activity-scoped
      // navigator factory.
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      // DoubleCheck lets the factory run at most once, and later get calls return the same
      // activity.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(applicationComponentParam);
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(applicationComponentParam);
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
    }

    @Override
    public void inject(CouponDetailActivity activity) {
      injectCouponDetailActivity(activity);
    }

    private CouponDetailActivity injectCouponDetailActivity(CouponDetailActivity instance) {
      // The presenter is set through BasePresenterActivity's injector, whose setter accepts this
      // activity.
      BasePresenterActivity_MembersInjector.injectPresenter(instance, couponDetailPresenter());
      return instance;
    }

    /**
     * Adapts an application-component accessor to a Provider. Each get asks the component again
     * and nothing is cached here, so the navigator factories receive whatever the component
     * returns at that time.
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
     * Uses the same uncached pattern as NavigatorProvider, here for the article repository.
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
     * Uses the same uncached pattern as NavigatorProvider, here for device info.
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
