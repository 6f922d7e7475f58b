/*
 * Wires the point top screen with Dagger: a builder collects an ActivityModule and an
 * ApplicationComponent, the constructor builds providers over them, and inject gives a
 * PointTopActivity a new PointTopPresenter. Repositories and the app-wide Navigator are fetched
 * from the ApplicationComponent on each request and null-checked. The activity, the
 * ArticleNavigator and the ActivityScopedNavigator are wrapped in DoubleCheck, so each is created
 * once per component instance. initialize must finish before inject is called, because the
 * presenter takes its navigator from the cached scoped provider.
 */
package com.branodex.android.feature.pointtop;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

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

import javax.inject.Provider;

public final class DaggerPointTopComponent implements PointTopComponent {
  /**
   * Kept after construction because createPointTopPresenter asks it directly for the point,
   * preference and kinesis repositories on every injection.
   */
  private ApplicationComponent appComponent;


  private ArticleRepositoryProvider articleRepositoryProvider;

  private Provider<BaseActivity> activityProvider;

  private Provider<ArticleNavigator> articleNavigatorProvider;

  private NavigatorProvider navigatorProvider;

  private DeviceInfoRepositoryProvider deviceInfoRepositoryProvider;

  private Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

  /**
   * Only reached through build(), which has already rejected a missing module or application
   * component, so both builder fields are non-null here.
   */
  private DaggerPointTopComponent(ComponentBuilder builder) {
    this.appComponent = builder.appComponent;
    initialize(builder);

  }

  public static PointTopComponent.Builder builder() {
    return new ComponentBuilder();
  }

  /**
   * Assignment order matters: activityProvider and articleRepositoryProvider must be set before
   * the article navigator factory captures them, and articleNavigatorProvider before the scoped
   * navigator factory does, or those factories would hold null providers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ComponentBuilder builder) {
    this.navigatorProvider = new NavigatorProvider(builder.appComponent);
    // DoubleCheck memoizes the module's activity, so the article navigator and the scoped
    // navigator share one BaseActivity.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.articleRepositoryProvider = new ArticleRepositoryProvider(builder.appComponent);
    this.articleNavigatorProvider =
        DoubleCheck.provider(
            ActivityModule_ArticleNavigatorFactory.create(
                builder.activityModule, activityProvider, articleRepositoryProvider));
    this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(builder.appComponent);
    // Combines the app navigator, the article navigator, the activity and device info, and is
    // cached, so repeated injections through this component reuse one ActivityScopedNavigator.
    this.activityScopedNavigatorProvider =
        DoubleCheck.provider(
            ActivityModule_ActivityScopedNavigatorFactory.create(
                builder.activityModule, navigatorProvider, articleNavigatorProvider, activityProvider,
                deviceInfoRepositoryProvider));
  }

  @Override
  public void inject(PointTopActivity target) {
    injectActivity(target);
  }

  /**
   * Builds a new presenter per call. If the component returns null for any repository,
   * checkNotNull throws a NullPointerException with the given message, and no presenter is built.
   */
  private PointTopPresenter createPointTopPresenter() {
    return new PointTopPresenter(
        activityScopedNavigatorProvider.get(),
        checkNotNull(
            appComponent.pointRepository(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(
            appComponent.preferenceRepository(),
            "Cannot return null from a non-@Nullable component method"),
        checkNotNull(
            appComponent.kinesisRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The presenter is set through the base presenter activity's injector, so the field it fills
   * belongs to the shared base class.
   */
  private PointTopActivity injectActivity(PointTopActivity instance) {
    BasePresenterActivity_MembersInjector.injectPresenter(instance, createPointTopPresenter());
    return instance;
  }

  /**
   * Adapts a component method to Provider so factories can pull the repository lazily; nothing is
   * cached, and each get calls through to the component.
   */
  private static class ArticleRepositoryProvider implements Provider<ArticleRepository> {
    private final ApplicationComponent appComponent;

    ArticleRepositoryProvider(ApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ArticleRepository get() {
      return checkNotNull(
          appComponent.articleRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NavigatorProvider implements Provider<Navigator> {
    private final ApplicationComponent appComponent;

    NavigatorProvider(ApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Navigator get() {
      return checkNotNull(
          appComponent.navigator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DeviceInfoRepositoryProvider implements Provider<DeviceInfoRepository> {
    private final ApplicationComponent appComponent;

    DeviceInfoRepositoryProvider(ApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DeviceInfoRepository get() {
      return checkNotNull(
          appComponent.deviceInfoRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The setters reject null at once, and build throws IllegalStateException if either value was
   * never set.
   */
  private static final class ComponentBuilder implements PointTopComponent.Builder {
    private ActivityModule activityModule;

    private ApplicationComponent appComponent;

    @Override
    public ComponentBuilder activityModule(ActivityModule activityModule) {
      this.activityModule = checkNotNull(activityModule);
      return this;
    }

    @Override
    public ComponentBuilder appComponent(ApplicationComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    @Override
    public PointTopComponent build() {
      checkBuilderRequirement(activityModule, ActivityModule.class);
      checkBuilderRequirement(appComponent, ApplicationComponent.class);
      return new DaggerPointTopComponent(this);
    }
  }
}
