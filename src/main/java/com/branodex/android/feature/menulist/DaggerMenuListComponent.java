/*
 * Builds the dependency graph for the menu list screen. A builder collects an application-level
 * component and an activity module, and the component wires providers from both into a presenter
 * factory. Values from the application component are fetched again on every request. Objects from
 * the activity module are wrapped so each is created at most once per component. The only product
 * handed out is a Factory that turns a CoroutineScope into a new MenuListPresenter, with every
 * other presenter argument coming from the providers set up in initialize.
 */
package com.branodex.android.feature.menulist;

import android.content.Context;

import com.branodex.android.data.repository.CacheManager;
import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LoginRepository;
import com.branodex.android.domain.repository.PlatformLinkRepository;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityScopedNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_NavigationActionFlowFactory;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.navigation.Navigator;
import com.branodex.android.util.flow.NavigationActionFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerMenuListComponent {
  private DaggerMenuListComponent() {
  }

  /**
   * Returns a new, empty builder on each call. Both appComponent and activityModule must be set on
   * it before build, or build throws.
   */
  public static MenuListComponent.Builder builder() {
    return new MenuListComponentBuilder();
  }

  private static final class MenuListComponentBuilder implements MenuListComponent.Builder {
    private ApplicationComponent applicationComponent;

    private ActivityModule activityModule;

    @Override
    public MenuListComponentBuilder activityModule(ActivityModule activityModule) {
      // A null module throws here instead of being stored and failing later. Calling this again
      // replaces the module stored earlier.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public MenuListComponentBuilder appComponent(ApplicationComponent appComponent) {
      // Follows the same null rule as activityModule, and a later call overwrites the stored
      // component.
      this.applicationComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public MenuListComponent build() {
      // Rejects a builder that lacks either dependency, so no component exists without both. For
      // example, calling build after only appComponent passes the first check and fails on the
      // ActivityModule check.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // Each build makes a separate component, so two built components do not share their
      // once-per-component activity objects.
      return new MenuListComponentImpl(activityModule, applicationComponent);
    }
  }

  private static final class MenuListComponentImpl implements MenuListComponent {
    private final MenuListComponentImpl menuListComponentImpl = this;

    private Provider<Navigator> navigatorProvider;

    private Provider activityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

    private Provider<NavigationActionFlow> navigationActionFlowProvider;

    private Provider<PlatformLinkRepository> platformLinkRepositoryProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    private Provider<LoginRepository> loginRepositoryProvider;

    private Provider<ABTestingsRepository> abTestingsRepositoryProvider;

    private Provider<CacheManager> cacheManagerProvider;

    private Provider<Context> contextProvider;

    /**
     * This is not a Provider, because it needs a CoroutineScope on each call. It is reached only
     * through factoryProvider.
     */
    private MenuListPresenter_Factory presenterProvider;

    /**
     * Returns the same Factory_Impl, wrapping presenterProvider, on every get.
     */
    private Provider<Factory> factoryProvider;

    private MenuListComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent applicationComponentParam) {

      initialize(activityModuleParam, applicationComponentParam);

    }

    /**
     * Order matters here. Each factory call receives the current value of the provider fields
     * passed to it, so every provider must be assigned before a later line uses it. Moving the
     * article navigator line above the activity line would hand that factory a null activity
     * provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent applicationComponentParam) {
      // Application-component providers are not cached, so each get calls the application
      // component again.
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      // DoubleCheck memoizes the module's activity, so everything built from this component shares
      // one instance.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(applicationComponentParam);
      // Depends on the activity and article repository providers, both of which are assigned just
      // above.
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(applicationComponentParam);
      // Built from four providers assigned above. Because it is memoized, the navigation action
      // flow and every presenter from this component share one ActivityScopedNavigator.
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
      // Memoized like the navigator, so every presenter from this component receives one shared
      // flow.
      this.navigationActionFlowProvider = DoubleCheck.provider(ActivityModule_NavigationActionFlowFactory.create(activityModuleParam, activityScopedNavigatorProvider, navigatorProvider));
      this.platformLinkRepositoryProvider = new PlatformLinkRepositoryProvider(applicationComponentParam);
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(applicationComponentParam);
      this.loginRepositoryProvider = new LoginRepositoryProvider(applicationComponentParam);
      this.abTestingsRepositoryProvider = new ABTestingsRepositoryProvider(applicationComponentParam);
      this.cacheManagerProvider = new CacheManagerProvider(applicationComponentParam);
      this.contextProvider = new ContextProvider(applicationComponentParam);
      // Passes providers rather than instances, so nothing here is resolved until a presenter is
      // created.
      this.presenterProvider = MenuListPresenter_Factory.create(navigationActionFlowProvider, platformLinkRepositoryProvider, kinesisRepositoryProvider, activityScopedNavigatorProvider, loginRepositoryProvider, abTestingsRepositoryProvider, cacheManagerProvider, contextProvider);
      this.factoryProvider = Factory_Impl.create(presenterProvider);
    }

    @Override
    public Factory getFactory() {
      // Returns the one Factory built in initialize, so every call gets the same object.
      return factoryProvider.get();
    }

    @Override
    public void inject(MenuListFragment fragment) {
    }

    /**
     * Each get asks the application component anew and throws if it returns null. The other
     * application-level providers below follow the same pattern.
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

    private static final class PlatformLinkRepositoryProvider implements Provider<PlatformLinkRepository> {
      private final ApplicationComponent applicationComponent;

      PlatformLinkRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public PlatformLinkRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.platformLinkRepository());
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

    private static final class LoginRepositoryProvider implements Provider<LoginRepository> {
      private final ApplicationComponent applicationComponent;

      LoginRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public LoginRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.loginRepository());
      }
    }

    private static final class ABTestingsRepositoryProvider implements Provider<ABTestingsRepository> {
      private final ApplicationComponent applicationComponent;

      ABTestingsRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ABTestingsRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.abTestingsRepository());
      }
    }

    private static final class CacheManagerProvider implements Provider<CacheManager> {
      private final ApplicationComponent applicationComponent;

      CacheManagerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public CacheManager get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.cacheManager());
      }
    }

    private static final class ContextProvider implements Provider<Context> {
      private final ApplicationComponent applicationComponent;

      ContextProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Context get() {
        // The Context comes from the application component, not from the activity module.
        return Preconditions.checkNotNullFromComponent(applicationComponent.context());
      }
    }
  }
}
