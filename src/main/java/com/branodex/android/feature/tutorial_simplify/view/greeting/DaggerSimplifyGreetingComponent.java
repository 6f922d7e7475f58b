/*
 * Builds the object graph that supplies SimplifyGreetingFragment with its presenter. A caller gets
 * a Builder from builder() and gives it the application component and an activity module. build()
 * returns a ComponentImpl whose constructor wires all of its providers once. Each inject call then
 * makes a new SimplifyGreetingPresenter from repositories taken from the application component,
 * plus an activity-scoped navigator that is created on first use and shared by later injections
 * through the same component.
 */
package com.branodex.android.feature.tutorial_simplify.view.greeting;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityScopedNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleNavigatorFactory;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.navigation.Navigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerSimplifyGreetingComponent {
  private DaggerSimplifyGreetingComponent() {
  }

  public static SimplifyGreetingComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements SimplifyGreetingComponent.Builder {
    private ApplicationComponent appComponent;

    private ActivityModule activityModule;

    @Override
    public Builder activityModule(ActivityModule module) {
      this.activityModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public SimplifyGreetingComponent build() {
      // Both inputs are mandatory: if either setter was never called, build() throws an
      // IllegalStateException naming the missing type, and no component is created.
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new ComponentImpl(activityModule, appComponent);
    }
  }

  private static final class ComponentImpl implements SimplifyGreetingComponent {
    private final ApplicationComponent appComponent;

    private final ComponentImpl componentImpl = this;

    private Provider<Navigator> navigatorProvider;

    private Provider activityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

    private ComponentImpl(ActivityModule activityModuleParam, ApplicationComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(activityModuleParam, appComponentParam);

    }

    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent appComponentParam) {
      this.navigatorProvider = new NavigatorProvider(appComponentParam);
      // DoubleCheck caches the first value, so the module's activity is obtained once and the same
      // object goes to both navigator factories below.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(appComponentParam);
      // activityProvider and articleRepositoryProvider must already be assigned here; otherwise
      // this factory would capture null and fail when first used.
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(appComponentParam);
      // This depends on all four providers above, so it is assigned last; wrapped in DoubleCheck,
      // it yields one ActivityScopedNavigator per component, however many fragments are injected.
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
    }

    @Override
    public void inject(SimplifyGreetingFragment fragment) {
      injectSimplifyGreetingFragment(fragment);
    }

    private SimplifyGreetingFragment injectSimplifyGreetingFragment(
        SimplifyGreetingFragment instance) {
      // Writes straight into the fragment's presenter field and replaces any presenter set before;
      // inject ignores the returned instance.
      SimplifyGreetingFragment_MembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    private SimplifyGreetingPresenter createPresenter() {
      // Nothing is cached here: each call builds a new presenter and calls every repository
      // accessor on the application component again, while the navigator comes from the shared
      // scoped provider. A null from any accessor ends the call with a NullPointerException.
      return new SimplifyGreetingPresenter(Preconditions.checkNotNullFromComponent(appComponent.kinesisRepository()), activityScopedNavigatorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.preferenceRepository()), Preconditions.checkNotNullFromComponent(appComponent.weatherNewsRepository()), Preconditions.checkNotNullFromComponent(appComponent.locationRepository()), Preconditions.checkNotNullFromComponent(appComponent.branodexLogRepository()));
    }

    /**
     * Adapts an application-component accessor to a Provider so the module factories can take it;
     * each get() asks the component again and rejects a null result.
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
     * Same pattern for the article repository, which is used only as an input to the article
     * navigator factory.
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
     * Same pattern for the device info repository, which feeds only the activity-scoped navigator
     * factory.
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
