/*
 * Builds the dependency graph for the popup screen and injects its fragment. The builder needs
 * both an application component and an activity module before build. On construction the component
 * wires providers. Adapter providers read the navigator, article repository and device-info
 * repository from the application component on each call. Activity-module factories for the
 * activity, article navigator and activity-scoped navigator are each cached once per component.
 * Injecting a PopupFragment builds a new presenter from four repositories taken from the
 * application component plus the cached activity-scoped navigator, then sets it on the fragment.
 */
package com.branodex.android.feature.popup;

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
    "rawtypes"
})
public final class DaggerPopupComponent {
  private DaggerPopupComponent() {
  }

  public static PopupComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements PopupComponent.Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    @Override
    public Builder activityModule(ActivityModule activityModule) {
      // Null is rejected here, at the setter, rather than later at build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent appComponent) {
      this.applicationComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public PopupComponent build() {
      // Both requirements are checked only at build; leaving out either setter throws, with the
      // application component checked first.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new PopupComponentImpl(activityModule, applicationComponent);
    }
  }

  private static final class PopupComponentImpl implements PopupComponent {
    /**
     * Kept because presenter() reads four repositories from it directly on every injection, while
     * the navigator and the two other repositories reach the graph through providers.
     */
    private final ApplicationComponent applicationComponent;

    private final PopupComponentImpl popupComponentImpl = this;

    private Provider<Navigator> navigatorProvider;

    private Provider activityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

    private PopupComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent applicationComponentParam) {
      this.applicationComponent = applicationComponentParam;
      initialize(activityModuleParam, applicationComponentParam);

    }

    /**
     * Order matters because each factory captures the providers passed to it. The activity
     * provider must exist before the article navigator. The navigator, article navigator, activity
     * and device-info providers must all exist before the activity-scoped navigator.
     */
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent applicationComponentParam) {
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      // DoubleCheck caches the first value, so the activity is produced once and shared by both
      // navigators.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(applicationComponentParam);
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(applicationComponentParam);
      // Also cached, so every presenter built by this component shares one activity-scoped
      // navigator.
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
    }

    @Override
    public void inject(PopupFragment fragment) {
      injectPopupFragment(fragment);
    }

    /**
     * Builds a new presenter on each call and returns the same fragment it was given.
     */
    private PopupFragment injectPopupFragment(PopupFragment instance) {
      PopupFragment_MembersInjector.injectPresenter(instance, presenter());
      return instance;
    }

    private PopupPresenter presenter() {
      // Arguments follow the PopupPresenter constructor order: popups, preferences, navigator,
      // kinesis, adjust. A null repository from the application component throws before the
      // presenter is created.
      return new PopupPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.popupsRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.preferenceRepository()), activityScopedNavigatorProvider.get(), Preconditions.checkNotNullFromComponent(applicationComponent.kinesisRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.adjustRepository()));
    }

    private static final class NavigatorProvider implements Provider<Navigator> {
      private final ApplicationComponent applicationComponent;

      NavigatorProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Navigator get() {
        // No caching here; the application component is asked on every get, and the outer
        // DoubleCheck limits how often that happens.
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
  }
}
