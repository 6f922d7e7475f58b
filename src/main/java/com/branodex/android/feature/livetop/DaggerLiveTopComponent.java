/*
 * Builds the object graph for the live-top fragment from an ApplicationComponent and an
 * ActivityModule. builder() collects both, and build() checks them and runs initialize, which
 * wires the activity-level navigators as cached providers. inject then creates a new
 * LiveTopPresenter from those navigators plus repositories read from the application component,
 * and stores it in the fragment. Every repository lookup rejects a null result.
 */
package com.branodex.android.feature.livetop;

import com.branodex.android.articletabs.TabSessionManagerImpl;
import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityScopedNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ShareNavigatorFactory;
import com.branodex.android.presentation.modules.BaseActivity;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.navigation.ArticleNavigator;
import com.branodex.android.presentation.navigation.Navigator;
import com.branodex.android.presentation.navigation.ShareNavigator;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLiveTopComponent implements LiveTopComponent {
  /**
   * Kept from the builder because createLiveTopPresenter and createTabSessionManager read
   * repositories from it on every injection, long after initialize has run.
   */
  private ApplicationComponent appComponent;

  /**
   * Adapter that puts off calling appComponent.navigator() until the activity-scoped navigator
   * factory first asks for it.
   */
  private NavigatorProvider navigatorProvider;

  /**
   * Wrapped in DoubleCheck, so the activity from ActivityModule is resolved once per component and
   * shared by both navigator factories that receive it.
   */
  private Provider<BaseActivity> activityProvider;

  private ArticleRepositoryProvider articleRepositoryProvider;

  private Provider<ArticleNavigator> articleNavigatorProvider;

  private DeviceInfoRepositoryProvider deviceInfoRepositoryProvider;

  private Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

  private Provider<ShareNavigator> shareNavigatorProvider;

  private DaggerLiveTopComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    initialize(builder);
  }

  public static LiveTopComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each field is read when a later factory is created, so a provider assigned
   * after its consumer would be passed in as null and would fail only when that navigator is first
   * requested.
   */
  private void initialize(final Builder builder) {

    this.navigatorProvider = new NavigatorProvider(builder.appComponent);

    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    this.articleRepositoryProvider = new ArticleRepositoryProvider(builder.appComponent);

    // Cached per component. The presenter and the activity-scoped navigator factory both receive
    // this provider, so they see the same ArticleNavigator.
    this.articleNavigatorProvider =
        DoubleCheck.provider(
            ActivityModule_ArticleNavigatorFactory.create(
                builder.activityModule, activityProvider, articleRepositoryProvider));

    this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(builder.appComponent);

    // Needs the four providers assigned above. Because of the DoubleCheck wrapper, its factory
    // runs at most once per component.
    this.activityScopedNavigatorProvider =
        DoubleCheck.provider(
            ActivityModule_ActivityScopedNavigatorFactory.create(
                builder.activityModule,
                navigatorProvider,
                articleNavigatorProvider,
                activityProvider,
                deviceInfoRepositoryProvider));

    // The share navigator depends only on the module.
    this.shareNavigatorProvider =
        DoubleCheck.provider(ActivityModule_ShareNavigatorFactory.create(builder.activityModule));
  }

  @Override
  public void inject(LiveTopFragment liveTopFragment) {
    // The instance returned by injectLiveTopFragment is dropped, because the fragment is changed
    // in place.
    injectLiveTopFragment(liveTopFragment);
  }

  private LiveTopFragment injectLiveTopFragment(LiveTopFragment instance) {
    // A new presenter is built on every inject call, so two injected fragments get two presenters
    // that share this component's cached navigators.
    LiveTopFragment_MembersInjector.injectPresenter(instance, createLiveTopPresenter());
    return instance;
  }

  private LiveTopPresenter createLiveTopPresenter() {
    // Arguments follow the LiveTopPresenter constructor's parameter order. Each
    // application-component call goes through checkNotNull, which throws NullPointerException with
    // the given message if the component returns null.
    return new LiveTopPresenter(
        Preconditions.checkNotNull(
            appComponent.liveVideoRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.liveLifeRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.quizRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.credentialRepository(),
            "Cannot return null from a non-@Nullable component method"),
        activityScopedNavigatorProvider.get(),
        shareNavigatorProvider.get(),
        articleNavigatorProvider.get(),
        Preconditions.checkNotNull(
            appComponent.kinesisRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.challengeRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.preferenceRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.pointRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.abTestingsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        createTabSessionManager());
  }

  /**
   * Runs once per presenter, so each presenter gets its own TabSessionManagerImpl.
   * kinesisRepository() is queried again here instead of reusing the value fetched for the
   * presenter.
   */
  private TabSessionManagerImpl createTabSessionManager() {
    return new TabSessionManagerImpl(
        Preconditions.checkNotNull(
            appComponent.kinesisRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Calls appComponent.deviceInfoRepository() on each get, not at construction. In this component
   * it is passed only to the activity-scoped navigator factory.
   */
  private static class DeviceInfoRepositoryProvider implements Provider<DeviceInfoRepository> {
    private final ApplicationComponent appComponent;

    DeviceInfoRepositoryProvider(ApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DeviceInfoRepository get() {
      return Preconditions.checkNotNull(
          appComponent.deviceInfoRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Both setters reject null at once, and build() also fails if either was never set, so a
   * component cannot be created half-configured.
   */
  private static final class Builder implements LiveTopComponent.Builder {
    private ActivityModule activityModule;

    private ApplicationComponent appComponent;

    @Override
    public LiveTopComponent.Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public LiveTopComponent.Builder appComponent(ApplicationComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public LiveTopComponent build() {
      // Throws IllegalStateException when a required piece is missing. For example, calling
      // build() after only appComponent(...) fails on activityModule.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      return new DaggerLiveTopComponent(this);
    }
  }

  /**
   * Calls appComponent.navigator() on each get; caching is left to the DoubleCheck wrapper of the
   * consumer.
   */
  private static class NavigatorProvider implements Provider<Navigator> {
    private final ApplicationComponent appComponent;

    NavigatorProvider(ApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Navigator get() {
      return Preconditions.checkNotNull(
          appComponent.navigator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The same lazy adapter for articleRepository(), passed only to the article navigator factory.
   */
  private static class ArticleRepositoryProvider implements Provider<ArticleRepository> {
    private final ApplicationComponent appComponent;

    ArticleRepositoryProvider(ApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ArticleRepository get() {
      return Preconditions.checkNotNull(
          appComponent.articleRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
