/*
 * Assembles the dependency graph behind SimpleWebViewComponent. The builder takes an
 * ApplicationComponent and an ActivityModule, and both are required before build() creates the
 * implementation. The implementation's initialize wires one provider per dependency. It pulls
 * app-wide objects from the ApplicationComponent and builds activity-level objects from the
 * ActivityModule. getFactory hands out a Factory that turns an initial URL into a
 * SimpleWebViewPresenter. That presenter gets its ActivityScopedNavigator and
 * WeatherNewsRepository from those providers.
 */
package com.branodex.android.presentation.modules.webview;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.domain.repository.WeatherNewsRepository;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityScopedNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleNavigatorFactory;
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
public final class DaggerSimpleWebViewComponent {
  private DaggerSimpleWebViewComponent() {
  }

  // Each call returns a fresh builder with nothing set, so every component needs its own
  // activityModule and appComponent calls before build().
  public static SimpleWebViewComponent.Builder builder() {
    return new SimpleWebViewComponentBuilder();
  }

  private static final class SimpleWebViewComponentBuilder implements SimpleWebViewComponent.Builder {
    private ApplicationComponent appComponent;

    private ActivityModule activityModule;

    @Override
    public SimpleWebViewComponentBuilder activityModule(ActivityModule activityModule) {
      // checkNotNull rejects null with a NullPointerException at the setter, so a missing value
      // never survives until build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public SimpleWebViewComponentBuilder appComponent(ApplicationComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public SimpleWebViewComponent build() {
      // checkBuilderRequirement throws IllegalStateException when a setter was never called.
      // appComponent is checked first, so if both are missing, the error names
      // ApplicationComponent.
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new SimpleWebViewComponentImpl(activityModule, appComponent);
    }
  }

  // One instance exists per build() call. Its memoized providers are therefore shared only by
  // presenters that come from the same component.
  private static final class SimpleWebViewComponentImpl implements SimpleWebViewComponent {
    private final SimpleWebViewComponentImpl simpleWebViewComponentImpl = this;

    private Provider<Navigator> navigatorProvider;

    private Provider activityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider activityScopedNavigatorProvider;

    private Provider<WeatherNewsRepository> weatherNewsRepositoryProvider;

    private SimpleWebViewPresenter_Factory simpleWebViewPresenterProvider;

    private Provider<Factory> factoryProvider;

    private SimpleWebViewComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent appComponent) {

      initialize(activityModuleParam, appComponent);

    }

    /**
     * Order matters here: each create call captures the provider references it is given. A
     * provider must be assigned before it is passed on. For example, articleNavigatorProvider
     * needs activityProvider and articleRepositoryProvider to be set first, or it would hold
     * nulls.
     */
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent appComponent) {
      // The app-level adapters do no caching. Every get goes back to appComponent, so whatever
      // scoping that component applies is kept.
      this.navigatorProvider = new NavigatorProvider(appComponent);
      // DoubleCheck keeps the first value it produces. The activity, article navigator and
      // activity-scoped navigator are each built at most once per component instance.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(appComponent);
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(appComponent);
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
      this.weatherNewsRepositoryProvider = new WeatherNewsRepositoryProvider(appComponent);
      this.simpleWebViewPresenterProvider = SimpleWebViewPresenter_Factory.create(activityScopedNavigatorProvider, weatherNewsRepositoryProvider);
      // The Factory is wrapped as a fixed instance, so getFactory returns the same Factory_Impl on
      // every call.
      this.factoryProvider = Factory_Impl.create(simpleWebViewPresenterProvider);
    }

    @Override
    public Factory getFactory() {
      return factoryProvider.get();
    }

    @Override
    public void inject(SimpleWebViewActivity activity) {
    }

    /**
     * Each get asks appComponent for its Navigator. checkNotNullFromComponent throws if the
     * component hands back null.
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
     * Works like NavigatorProvider, but for the article repository.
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
     * Works like NavigatorProvider, but for device info.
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

    /**
     * Works like NavigatorProvider, and feeds the weather news repository to every presenter
     * built.
     */
    private static final class WeatherNewsRepositoryProvider implements Provider<WeatherNewsRepository> {
      private final ApplicationComponent appComponent;

      WeatherNewsRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public WeatherNewsRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.weatherNewsRepository());
      }
    }
  }
}
