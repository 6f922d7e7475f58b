/*
 * Assembles the dependency graph that injects a presenter into AuthWebViewActivity. A Builder
 * collects an ActivityModule and an ApplicationComponent, and build() creates the component
 * implementation, which wires its providers once in initialize(). Each inject() call constructs a
 * new AuthWebViewPresenter from the activity-scoped navigator plus credential and user-data
 * repositories fetched from the application component. It then stores that presenter on the
 * activity through the presenter members injector. The activity, article navigator and
 * activity-scoped navigator are memoized per component instance, so repeated injections through
 * the same component share them.
 */
package com.branodex.android.feature.authwebview;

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

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAuthWebViewComponent {
  private DaggerAuthWebViewComponent() {
  }

  // Returns a new, empty builder; both appComponent and activityModule must be set before build()
  // succeeds.
  public static AuthWebViewComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AuthWebViewComponent.Builder {
    private ActivityModule activityModule;

    private ApplicationComponent appComponent;

    @Override
    public Builder activityModule(ActivityModule activityModule) {
      // Null is rejected here with a NullPointerException, so a builder field stays null only if
      // its setter was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AuthWebViewComponent build() {
      // Each check throws IllegalStateException naming the missing type when a setter was skipped;
      // the application component is checked first.
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new AuthWebViewComponentImpl(activityModule, appComponent);
    }
  }

  private static final class AuthWebViewComponentImpl implements AuthWebViewComponent {
    private final ApplicationComponent appComponent;

    private final AuthWebViewComponentImpl authWebViewComponentImpl = this;

    private Provider<Navigator> navigatorProvider;

    private Provider<BaseActivity> activityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider<ArticleNavigator> articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

    private AuthWebViewComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(activityModuleParam, appComponentParam);

    }

    private AuthWebViewPresenter createPresenter() {
      // A new presenter is built per call. The navigator comes from a memoized provider, while
      // both repositories are requested from the application component each time, and a null
      // return fails with NullPointerException.
      return new AuthWebViewPresenter(activityScopedNavigatorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.credentialRepository()), Preconditions.checkNotNullFromComponent(appComponent.userDataRepository()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent appComponentParam) {
      // Assignment order matters because each factory below captures the provider fields as they
      // stand. activityProvider and articleRepositoryProvider must be set before the article
      // navigator factory, and all four inputs before the activity-scoped navigator factory, or a
      // null provider would be captured.
      this.navigatorProvider = new NavigatorProvider(appComponentParam);
      // DoubleCheck wraps the module factory so the activity is produced once and the same
      // instance is returned to every later get().
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(appComponentParam);
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(appComponentParam);
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
    }

    private AuthWebViewActivity injectAuthWebViewActivity(AuthWebViewActivity instance) {
      // Each injection installs a freshly created presenter, while the activity-scoped navigator
      // inside it is shared across injections through this component.
      BasePresenterActivity_MembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    @Override
    public void inject(AuthWebViewActivity activity) {
      injectAuthWebViewActivity(activity);
    }

    /**
     * Adapts the application component's navigator accessor to a Provider so module factories can
     * consume it lazily.
     */
    private static final class NavigatorProvider implements Provider<Navigator> {
      private final ApplicationComponent appComponent;

      NavigatorProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Navigator get() {
        // Asks the application component on every call with no caching; a null navigator throws
        // NullPointerException, and the two repository providers below behave the same way.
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
