/*
 * Assembles the greeting fragment's dependencies from an ApplicationComponent and an
 * ActivityModule. A caller gets a builder, sets both inputs and calls build(). The component wires
 * its providers once in initialize. On each inject call it builds a fresh GreetingPresenter and
 * writes it into the fragment. Repositories are fetched from the app component on demand, while
 * the activity, article navigator and activity-scoped navigator are memoized, so every presenter
 * made by one component instance shares one navigator.
 */
package com.branodex.android.feature.tutorial_new.view.greeting;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityScopedNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleNavigatorFactory;
import com.branodex.android.presentation.modules.BaseActivity;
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
public final class DaggerGreetingComponent {
  private DaggerGreetingComponent() {
  }

  // Returns a new, empty builder on each call; both activityModule and appComponent must be set
  // before build().
  public static GreetingComponent.Builder builder() {
    return new GreetingComponentBuilder();
  }

  private static final class GreetingComponentBuilder implements GreetingComponent.Builder {
    private ApplicationComponent applicationComponent;

    private ActivityModule activityModule;

    @Override
    public GreetingComponentBuilder activityModule(ActivityModule module) {
      // A null module is rejected here with NullPointerException rather than later at build time.
      this.activityModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public GreetingComponentBuilder appComponent(ApplicationComponent component) {
      this.applicationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public GreetingComponent build() {
      // checkBuilderRequirement throws IllegalStateException for an input left unset, so a builder
      // missing either the app component or the module never yields a component.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new GreetingComponentImpl(activityModule, applicationComponent);
    }
  }

  private static final class GreetingComponentImpl implements GreetingComponent {
    private final ApplicationComponent applicationComponent;

    private final GreetingComponentImpl greetingComponentImpl = this;

    private Provider<Navigator> navigatorProvider;

    private Provider<BaseActivity> baseActivityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider<ArticleNavigator> articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

    private GreetingComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent applicationComponentParam) {
      this.applicationComponent = applicationComponentParam;

      initialize(activityModuleParam, applicationComponentParam);

    }

    /**
     * Builds a new presenter on every call. Three repositories come straight from the app
     * component, each checked so that a null return raises NullPointerException. The navigator
     * comes from the memoized provider, so two injections get two presenters holding the same
     * navigator.
     */
    private GreetingPresenter createPresenter() {
      return new GreetingPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.kinesisRepository()), activityScopedNavigatorProvider.get(), Preconditions.checkNotNullFromComponent(applicationComponent.abTestingsRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.appsFlyerRepository()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent applicationComponentParam) {
      // Order matters here: each factory captures the provider fields passed to it.
      // baseActivityProvider and articleRepositoryProvider must be set before the article
      // navigator line, and all four inputs before the activity-scoped navigator line; moving a
      // line up would hand a still-null field to a factory.
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      // DoubleCheck makes the first get() create the value and later calls return that same
      // instance, under a lock, for this component's lifetime.
      this.baseActivityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(applicationComponentParam);
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, baseActivityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(applicationComponentParam);
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, baseActivityProvider, deviceInfoRepositoryProvider));
    }

    @Override
    public void inject(GreetingFragment fragment) {
      // Each call replaces the fragment's presenter with a newly built one.
      injectGreetingFragment(fragment);
    }

    private GreetingFragment injectGreetingFragment(GreetingFragment instance) {
      GreetingFragment_MembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    /**
     * This provider is not memoized: every get() calls the app component again, so reuse of the
     * Navigator depends on that component's own scoping, and a null result throws
     * NullPointerException.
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

    /**
     * Like the other pass-through providers, this asks the app component on each get() and caches
     * nothing.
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
