/*
 * Injects a PointExchangeActivity with a PointExchangePresenter whose navigator comes from an
 * ActivityModule and whose repositories come from an ApplicationComponent. initialize builds a
 * provider graph once per component: the activity, article navigator and activity-scoped navigator
 * providers are wrapped in DoubleCheck, so each value is created at most once per component and
 * then reused. The three nested Provider classes instead ask the application component on every
 * get(). inject builds a new presenter on each call while reusing the cached navigator, and
 * build() requires both the activity module and the application component.
 */
package com.branodex.android.feature.pointexchange;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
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

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerPointExchangeComponent implements PointExchangeComponent {
  private ApplicationComponent applicationComponent;

  /**
   * Unscoped; each get() asks applicationComponent.navigator() again.
   */
  private NavigatorProvider navigatorProvider;

  /**
   * Memoized, so every dependent below receives the same BaseActivity from the module.
   */
  private Provider<BaseActivity> activityProvider;

  private ArticleRepositoryProvider articleRepositoryProvider;

  /**
   * Built on first get() from the cached activity and the article repository, then reused.
   */
  private Provider<ArticleNavigator> articleNavigatorProvider;

  private DeviceInfoRepositoryProvider deviceInfoRepositoryProvider;

  /**
   * Top of the graph; combines the plain navigator, the cached article navigator, the cached
   * activity and the device info repository.
   */
  private Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

  private DaggerPointExchangeComponent(Builder builder) {
    initialize(builder);
  }

  public static PointExchangeComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider references passed when it is created, so a
   * provider must be assigned before any factory that uses it. Moving the
   * activityScopedNavigatorProvider assignment above its inputs would hand it null fields.
   */
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    this.navigatorProvider = new NavigatorProvider(builder.applicationComponent);
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.articleRepositoryProvider = new ArticleRepositoryProvider(builder.applicationComponent);
    this.articleNavigatorProvider =
        DoubleCheck.provider(
            ActivityModule_ArticleNavigatorFactory.create(
                builder.activityModule, activityProvider, articleRepositoryProvider));
    this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(builder.applicationComponent);
    this.activityScopedNavigatorProvider =
        DoubleCheck.provider(
            ActivityModule_ActivityScopedNavigatorFactory.create(
                builder.activityModule,
                navigatorProvider,
                articleNavigatorProvider,
                activityProvider,
                deviceInfoRepositoryProvider));
  }

  @Override
  public void inject(PointExchangeActivity activity) {
    injectActivity(activity);
  }

  private PointExchangeActivity injectActivity(PointExchangeActivity instance) {
    BasePresenterActivity_MembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  /**
   * The navigator comes from the cached provider, so two inject calls on one component share one
   * ActivityScopedNavigator. The point and Kinesis repositories are read from the application
   * component each time, and a null result throws NullPointerException.
   */
  private PointExchangePresenter createPresenter() {
    return new PointExchangePresenter(
        activityScopedNavigatorProvider.get(),
        Preconditions.checkNotNull(
            applicationComponent.pointRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.kinesisRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Defers the navigator() lookup until get(), so factories can hold a Provider and resolve the
   * value only when needed.
   */
  private static class NavigatorProvider implements Provider<Navigator> {
    private final ApplicationComponent applicationComponent;

    NavigatorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Navigator get() {
      return Preconditions.checkNotNull(
          applicationComponent.navigator(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same deferred, null-checked lookup as NavigatorProvider, used as an input to the article
   * navigator factory.
   */
  private static class ArticleRepositoryProvider implements Provider<ArticleRepository> {
    private final ApplicationComponent applicationComponent;

    ArticleRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ArticleRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.articleRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same deferred, null-checked lookup, feeding the activity-scoped navigator factory.
   */
  private static class DeviceInfoRepositoryProvider implements Provider<DeviceInfoRepository> {
    private final ApplicationComponent applicationComponent;

    DeviceInfoRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DeviceInfoRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.deviceInfoRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class Builder implements PointExchangeComponent.Builder {
    private ApplicationComponent applicationComponent;

    private ActivityModule activityModule;

    @Override
    public PointExchangeComponent.Builder appComponent(ApplicationComponent appComponent) {
      this.applicationComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public PointExchangeComponent.Builder activityModule(ActivityModule activityModule) {
      // Unlike the builders of the other components, this one keeps the module, because initialize
      // passes it to three factories.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public PointExchangeComponent build() {
      // activityModule is checked first, so if both are missing the error names ActivityModule;
      // either absence throws IllegalStateException.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerPointExchangeComponent(this);
    }
  }
}
