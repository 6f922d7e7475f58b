/*
 * Assembles the notification-settings dependency graph from an ApplicationComponent and an
 * ActivityModule, and hands out a Factory that creates NotificationSettingsPresenter objects. The
 * Builder collects both inputs, and build() refuses to run unless each has been set. ComponentImpl
 * then wires providers in dependency order: the activity, the article navigator, the
 * activity-scoped navigator and the navigation action flow each build on the ones before. Objects
 * taken from the ApplicationComponent are fetched fresh on each request, while module-provided
 * objects are wrapped so that each ComponentImpl creates them at most once.
 */
package com.branodex.android.feature.notification_settings;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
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
public final class DaggerNotificationSettingsComponent {
  private DaggerNotificationSettingsComponent() {
  }

  public static NotificationSettingsComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds the two inputs until build(). The setters reject null immediately, so a missing value
   * can only mean a setter was never called.
   */
  private static final class Builder implements NotificationSettingsComponent.Builder {
    private ApplicationComponent appComponent;

    private ActivityModule activityModule;

    @Override
    public Builder appComponent(ApplicationComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public NotificationSettingsComponent build() {
      // Both checks throw before any wiring happens if either setter was skipped.
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new ComponentImpl(activityModule, appComponent);
    }
  }

  private static final class ComponentImpl implements NotificationSettingsComponent {
    private final ComponentImpl componentImpl = this;

    private Provider<Navigator> navigatorProvider;

    private Provider activityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider activityScopedNavigatorProvider;

    private Provider<NavigationActionFlow> navigationActionFlowProvider;

    /**
     * Held as the concrete factory rather than as a Provider, because a presenter also needs a
     * scope and a flag that the caller supplies at creation time.
     */
    private NotificationSettingsPresenter_Factory notificationSettingsPresenterProvider;

    private Provider<Factory> factoryProvider;

    private ComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent appComponentParam) {
      initialize(activityModuleParam, appComponentParam);
    }

    /**
     * Order matters here. Each provider is passed by reference into later factories, so it must be
     * assigned before the line that uses it, or a null would be captured. For example,
     * activityProvider and articleRepositoryProvider feed articleNavigatorProvider, which in turn
     * feeds activityScopedNavigatorProvider.
     */
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent appComponentParam) {
      this.navigatorProvider = new NavigatorProvider(appComponentParam);
      // DoubleCheck makes the first get() create the object, and every later get() on this
      // component returns that same object.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(appComponentParam);
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(appComponentParam);
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
      this.navigationActionFlowProvider = DoubleCheck.provider(ActivityModule_NavigationActionFlowFactory.create(activityModuleParam, activityScopedNavigatorProvider, navigatorProvider));
      // Not cached: each presenter built through it asks navigationActionFlowProvider again, which
      // returns the flow cached for this component.
      this.notificationSettingsPresenterProvider = NotificationSettingsPresenter_Factory.create(navigationActionFlowProvider);
      this.factoryProvider = Factory_Impl.create(notificationSettingsPresenterProvider);
    }

    @Override
    public void inject(NotificationSettingsActivity notificationSettingsActivity) {
    }

    @Override
    public Factory getFactory() {
      // Factory_Impl.create wrapped a single Factory_Impl instance, so repeated calls return the
      // same Factory.
      return factoryProvider.get();
    }

    /**
     * Forwards each get() to the ApplicationComponent without caching. A null from it makes
     * checkNotNullFromComponent throw, so null never enters the graph.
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

    /**
     * Same forwarding pattern as NavigatorProvider, here for the article repository.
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
     * Same forwarding pattern as NavigatorProvider, here for the device info repository.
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
  }
}
