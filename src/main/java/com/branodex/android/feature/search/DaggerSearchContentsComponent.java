/*
 * Wires the dependencies for the search contents screen. The builder collects an ActivityModule
 * and an ApplicationComponent, and build creates a component that sets up its providers once.
 * Repositories and the shared navigator are read from the application component on every request.
 * The activity, the article navigator and the activity-scoped navigator are wrapped so each is
 * created once per component. Calling inject builds a fresh presenter, with its own content list
 * callback delegate, and sets it on the activity through the base presenter activity's injector.
 */
package com.branodex.android.feature.search;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.feature.contentlist.view.ContentListCallbackDelegate;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityScopedNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleNavigatorFactory;
import com.branodex.android.presentation.modules.BasePresenterActivity_MembersInjector;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.navigation.ArticleNavigator;
import com.branodex.android.presentation.navigation.Navigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerSearchContentsComponent {
  private DaggerSearchContentsComponent() {
  }

  /**
   * Returns a new, empty builder. Both activityModule and appComponent must be set before build.
   */
  public static SearchContentsComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements SearchContentsComponent.Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    @Override
    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull throws at once on null, so a missing value is caught here rather than at
      // build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public SearchContentsComponent build() {
      // checkBuilderRequirement throws IllegalStateException, naming the class, if either setter
      // was never called.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new ComponentImpl(activityModule, applicationComponent);
    }
  }

  private static final class NavigatorProvider implements Provider<Navigator> {
    private final ApplicationComponent applicationComponent;

    NavigatorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Navigator get() {
      // Read from the application component on every get, with no caching. A null result throws
      // NullPointerException.
      return Preconditions.checkNotNullFromComponent(applicationComponent.navigator());
    }
  }

  /**
   * Same pattern for the device info repository: read fresh on each get, and null is rejected.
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

  private static final class ComponentImpl implements SearchContentsComponent {
    private final ApplicationComponent applicationComponent;

    private final ComponentImpl self = this;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider activityProvider;

    private Provider<ArticleNavigator> articleNavigatorProvider;

    private Provider<Navigator> navigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

    private ComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent applicationComponentParam) {
      this.applicationComponent = applicationComponentParam;
      initialize(activityModuleParam, applicationComponentParam);
    }

    private ContentListCallbackDelegate createContentListCallbackDelegate() {
      // Built fresh on each call. The two navigators come from memoized providers, so every
      // delegate from this component shares them. Each application-component value is null-checked
      // as it is read.
      return new ContentListCallbackDelegate(Preconditions.checkNotNullFromComponent(applicationComponent.kinesisRepository()), activityScopedNavigatorProvider.get(), articleNavigatorProvider.get(), Preconditions.checkNotNullFromComponent(applicationComponent.branodexLogger()), Preconditions.checkNotNullFromComponent(applicationComponent.favoriteRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.adRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.firebaseAnalyticsRepository()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent applicationComponentParam) {
      // Order matters because each provider must exist before it is passed to a later factory. The
      // activity provider comes before the article navigator, and the navigator, article
      // navigator, activity and device info providers all come before the activity-scoped
      // navigator.
      this.articleRepositoryProvider = new ArticleRepositoryProvider(applicationComponentParam);
      // DoubleCheck.provider memoizes: the first get creates the activity value, and later gets
      // return that same instance for this component.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(applicationComponentParam);
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
    }

    @Override
    public void inject(SearchContentsActivity searchContentsActivity) {
      // Each call builds a new presenter for the given activity.
      injectSearchContentsActivity(searchContentsActivity);
    }

    private SearchContentsActivity injectSearchContentsActivity(
        SearchContentsActivity instance) {
      // The presenter is created before it reaches the injector, so all of its dependencies are
      // resolved at this point.
      BasePresenterActivity_MembersInjector.injectPresenter(instance, createSearchContentsPresenter());
      return instance;
    }

    private SearchContentsPresenter createSearchContentsPresenter() {
      // Argument order must match the SearchContentsPresenter constructor. The same ten
      // dependencies appear in the same order in SearchContentsPresenter_Factory.newInstance.
      return new SearchContentsPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.launchRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.channelNavigationRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.searchRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.tabPreferenceRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.kinesisRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.branodexLogger()), articleNavigatorProvider.get(), activityScopedNavigatorProvider.get(), createContentListCallbackDelegate(), Preconditions.checkNotNullFromComponent(applicationComponent.firebaseAnalyticsRepository()));
    }
  }
}
