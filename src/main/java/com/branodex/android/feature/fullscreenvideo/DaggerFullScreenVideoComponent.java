/*
 * Wires the full-screen video screen's dependencies. builder() returns a Builder that needs both
 * an ApplicationComponent and an ActivityModule before build succeeds. build creates
 * ComponentImpl, whose initialize chains providers drawn from the module and the app component.
 * inject then gives FullScreenVideoActivity a freshly built FullScreenVideoPresenter and
 * VideoPresenter. Each presenter is new on every injection, but the activity, article navigator
 * and activity-scoped navigator come through DoubleCheck, so each is created once per component.
 */
package com.branodex.android.feature.fullscreenvideo;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.feature.video.VideoPresenter;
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
public final class DaggerFullScreenVideoComponent {
  // Private so that builder() is the only entry point.
  private DaggerFullScreenVideoComponent() {
  }

  public static FullScreenVideoComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements FullScreenVideoComponent.Builder {
    private ActivityModule activityModule;

    private ApplicationComponent appComponent;

    @Override
    public Builder activityModule(ActivityModule module) {
      // checkNotNull rejects a null module as soon as it is set, rather than waiting until build.
      this.activityModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public FullScreenVideoComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class if its setter was
      // never called, so both setters are required before build.
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new ComponentImpl(activityModule, appComponent);
    }
  }

  private static final class ComponentImpl implements FullScreenVideoComponent {
    private final ApplicationComponent appComponent;

    private final ComponentImpl componentImpl = this;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider<Navigator> appNavigatorProvider;

    private Provider activityProvider;

    private Provider articleNavigatorProvider;

    private Provider<ActivityScopedNavigator> provideActivityScopedNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private ComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent appComponentParam) {
      // Keeps the app component so that presenters built later, at injection time, can pull
      // repositories and the logger from it.
      this.appComponent = appComponentParam;
      initialize(activityModuleParam, appComponentParam);
    }

    /**
     * Returns a new presenter on every call; nothing is cached. A null repository from the app
     * component causes checkNotNullFromComponent to throw.
     */
    private FullScreenVideoPresenter fullScreenVideoPresenter() {
      return new FullScreenVideoPresenter(Preconditions.checkNotNullFromComponent(appComponent.articleRepository()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent appComponentParam) {
      // Order matters: each provider must be assigned before any factory that takes it is created,
      // because the factories capture the provider references passed to them.
      this.appNavigatorProvider = new AppNavigatorProvider(appComponentParam);
      // DoubleCheck creates the value on the first get and returns that same instance on later
      // calls within this component.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(appComponentParam);
      // Depends on activityProvider and articleRepositoryProvider, which is why both are assigned
      // above this line.
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(appComponentParam);
      // The activity-scoped navigator combines the app navigator, article navigator, activity and
      // device info. It is built once, and that single instance is shared by every VideoPresenter
      // this component creates.
      this.provideActivityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, appNavigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
    }

    @Override
    public void inject(FullScreenVideoActivity fullScreenVideoActivity) {
      injectFullScreenVideoActivity(fullScreenVideoActivity);
    }

    private FullScreenVideoActivity injectFullScreenVideoActivity(
        FullScreenVideoActivity instance) {
      // The base presenter field is set first, then the video presenter. Each value is created
      // fresh for this activity instance.
      BasePresenterActivity_MembersInjector.injectPresenter(instance, fullScreenVideoPresenter());
      FullScreenVideoActivity_MembersInjector.injectVideoPresenter(instance, videoPresenter());
      return instance;
    }

    private VideoPresenter videoPresenter() {
      // Creates a new VideoPresenter on each call. Only the navigator argument is shared, while
      // the other five arguments are fetched from the app component each time and checked for
      // null.
      return new VideoPresenter(provideActivityScopedNavigatorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.branodexLogger()), Preconditions.checkNotNullFromComponent(appComponent.videoRespository()), Preconditions.checkNotNullFromComponent(appComponent.kinesisRepository()), Preconditions.checkNotNullFromComponent(appComponent.videoSettingRepository()), Preconditions.checkNotNullFromComponent(appComponent.networkStateRepository()));
    }

    /**
     * This wrapper and the two below cache nothing. Each get asks the app component again and
     * throws if the result is null.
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

    private static final class AppNavigatorProvider implements Provider<Navigator> {
      private final ApplicationComponent appComponent;

      AppNavigatorProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Navigator get() {
        return Preconditions.checkNotNullFromComponent(appComponent.navigator());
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
