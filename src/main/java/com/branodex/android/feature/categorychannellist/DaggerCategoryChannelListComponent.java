/*
 * Assembles the category channel list dependency graph. builder returns a builder that needs both
 * an application component and an activity module, and build wires them into a component whose
 * inject fills an activity's presenter. Repositories and the plain navigator come from the
 * application component on every request. The activity, article navigator and activity-scoped
 * navigator are created once per component through DoubleCheck. A new presenter is made on each
 * inject, from the application component's repositories plus the component's single
 * activity-scoped navigator.
 */
package com.branodex.android.feature.categorychannellist;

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
public final class DaggerCategoryChannelListComponent {
  private DaggerCategoryChannelListComponent() {
  }

  public static CategoryChannelListComponent.Builder builder() {
    return new ActivityComponentBuilder();
  }

  private static final class ActivityComponentBuilder implements CategoryChannelListComponent.Builder {
    private ApplicationComponent appComponent;

    private ActivityModule activityModule;

    @Override
    public ActivityComponentBuilder activityModule(ActivityModule activityModule) {
      // checkNotNull rejects a null module here at the setter, instead of at build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public ActivityComponentBuilder appComponent(ApplicationComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public CategoryChannelListComponent build() {
      // Both setters must have been called before build; a missing one fails here with an error
      // naming the absent type, rather than later during injection.
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new ActivityComponentImpl(activityModule, appComponent);
    }
  }

  private static final class ActivityComponentImpl implements CategoryChannelListComponent {
    private final ApplicationComponent appComponent;

    private final ActivityComponentImpl activityComponentImpl = this;

    /**
     * These are raw Provider fields filled once in initialize; their untyped get results are why
     * createPresenter casts.
     */
    private Provider activityProvider;

    private Provider navigatorProvider;

    private Provider articleRepositoryProvider;

    private Provider articleNavigatorProvider;

    private Provider deviceInfoRepositoryProvider;

    private Provider activityScopedNavigatorProvider;

    private ActivityComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(activityModuleParam, appComponentParam);

    }

    private CategoryChannelListPresenter createPresenter() {
      // Each call asks the application component again for all four repositories, and
      // checkNotNullFromComponent throws if any comes back null. The navigator is memoized, so two
      // activities injected from one component get different presenters but share one
      // ActivityScopedNavigator.
      return new CategoryChannelListPresenter(Preconditions.checkNotNullFromComponent(appComponent.channelNavigationRepository()), Preconditions.checkNotNullFromComponent(appComponent.kinesisRepository()), Preconditions.checkNotNullFromComponent(appComponent.launchRepository()), Preconditions.checkNotNullFromComponent(appComponent.tabPreferenceRepository()), (ActivityScopedNavigator)activityScopedNavigatorProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent appComponentParam) {
      // Order matters: each factory is handed the provider fields' current values. So the activity
      // and article repository providers must exist before the article navigator, and all four
      // inputs must exist before the activity-scoped navigator.
      this.navigatorProvider = new NavigatorProvider(appComponentParam);
      // DoubleCheck memoizes, so the module's activity is obtained at most once per component and
      // reused by both navigators.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(appComponentParam);
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(appComponentParam);
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
    }

    @Override
    public void inject(CategoryChannelListActivity activity) {
      injectActivity(activity);
    }

    private CategoryChannelListActivity injectActivity(CategoryChannelListActivity instance) {
      // Sets the presenter through the injector's static method rather than a MembersInjector
      // instance, with a new presenter per activity.
      CategoryChannelListActivity_MembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    /**
     * This provider is not memoized: every get calls appComponent.navigator() again and throws if
     * it returns null. The two providers below follow the same pattern for their repositories.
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
