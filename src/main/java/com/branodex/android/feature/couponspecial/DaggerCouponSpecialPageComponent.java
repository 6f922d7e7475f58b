/*
 * Wires the dependencies of the coupon special page activity. builder collects an application
 * component and an activity module, build checks that both were set, and inject hands the activity
 * a newly built presenter. Values from the application component are read through small provider
 * classes, and each call is checked for null. The activity, article navigator and activity-scoped
 * navigator are wrapped in DoubleCheck, so each is created once per component. initialize sets up
 * the providers in dependency order, and every inject call makes a new presenter and callback
 * delegate.
 */
package com.branodex.android.feature.couponspecial;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.feature.contentlist.view.ContentListCallbackDelegate;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityScopedNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleNavigatorFactory;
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
public final class DaggerCouponSpecialPageComponent {
  // Private constructor, so the component is reached through builder.
  private DaggerCouponSpecialPageComponent() {
  }

  public static CouponSpecialPageComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements CouponSpecialPageComponent.Builder {
    private ApplicationComponent applicationComponent;

    private ActivityModule activityModule;

    @Override
    public Builder appComponent(ApplicationComponent appComponent) {
      // Preconditions.checkNotNull rejects a null argument at once, so the error surfaces at the
      // setter instead of later.
      this.applicationComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public CouponSpecialPageComponent build() {
      // Each required input must have been set before build; a missing one throws
      // IllegalStateException naming its type.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new ComponentImpl(activityModule, applicationComponent);
    }
  }

  private static final class ComponentImpl implements CouponSpecialPageComponent {
    private final ComponentImpl self = this;

    private final ApplicationComponent applicationComponent;

    private Provider<Navigator> navigatorProvider;

    private Provider activityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider<ArticleNavigator> articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

    private ComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent applicationComponentParam) {
      this.applicationComponent = applicationComponentParam;
      initialize(activityModuleParam, applicationComponentParam);

    }

    /**
     * Builds a new delegate on each call. Five values are taken from the application component
     * with null checks, and the two navigators come from the once-per-component providers, so
     * delegates from one component share the same navigator instances.
     */
    private ContentListCallbackDelegate createContentListCallbackDelegate() {
      return new ContentListCallbackDelegate(Preconditions.checkNotNullFromComponent(applicationComponent.kinesisRepository()), activityScopedNavigatorProvider.get(), articleNavigatorProvider.get(), Preconditions.checkNotNullFromComponent(applicationComponent.branodexLogger()), Preconditions.checkNotNullFromComponent(applicationComponent.favoriteRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.adRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.firebaseAnalyticsRepository()));
    }

    /**
     * Called per injection; the presenter gets its own new callback delegate, plus the Kinesis and
     * coupon repositories from the application component.
     */
    private CouponSpecialPagePresenter createCouponSpecialPagePresenter() {
      return new CouponSpecialPagePresenter(Preconditions.checkNotNullFromComponent(applicationComponent.kinesisRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.couponRepository()), createContentListCallbackDelegate());
    }

    /**
     * Order matters here. The article navigator factory captures activityProvider and
     * articleRepositoryProvider, and the activity-scoped navigator factory captures those plus
     * navigatorProvider and deviceInfoRepositoryProvider. Each field must therefore be set before
     * the factory that reads it is created.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent applicationComponentParam) {
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      // DoubleCheck creates the value on the first get and returns that same value afterwards, so
      // one activity object serves both navigators in this component.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(applicationComponentParam);
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(applicationComponentParam);
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
    }

    /**
     * Sets the activity's presenter field through the member injector; this method injects no
     * other members.
     */
    private CouponSpecialPageActivity injectCouponSpecialPageActivity(
        CouponSpecialPageActivity instance) {
      BasePresenterActivity_MembersInjector.injectPresenter(instance, createCouponSpecialPagePresenter());
      return instance;
    }

    @Override
    public void inject(CouponSpecialPageActivity couponSpecialPageActivity) {
      injectCouponSpecialPageActivity(couponSpecialPageActivity);
    }

    /**
     * Asks the application component again on every get without caching and throws if the result
     * is null; the two provider classes below follow the same pattern.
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
