/*
 * Builds the object graph for the reward list screen and hands out the factory that creates its
 * presenter. The builder takes an application-level component and an activity module, build checks
 * that both were given, and the component wires its providers in initialize. Objects from the
 * application component are fetched through small provider classes on each request. The activity,
 * article navigator, activity-scoped navigator and navigation flow are each made at most once per
 * component through DoubleCheck. getFactory yields a factory whose create call takes a coroutine
 * scope and builds a presenter from the reward repository and the cached navigation flow.
 */
package com.branodex.android.feature.rewards;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.domain.repository.RewardRepository;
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerRewardListComponent {
  private DaggerRewardListComponent() {
  }

  // Each call returns a new, empty builder, and both setters must be called before build.
  public static RewardListComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements RewardListComponent.Builder {
    private ApplicationComponent applicationComponent;

    private ActivityModule activityModule;

    @Override
    public Builder activityModule(ActivityModule activityModule) {
      // Rejects null at once with a NullPointerException, so a missing value surfaces here rather
      // than inside the graph.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public RewardListComponent build() {
      // Throws IllegalStateException naming the type if the matching setter was never called; the
      // application component is checked first.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new RewardListComponentImpl(activityModule, applicationComponent);
    }
  }

  private static final class RewardListComponentImpl implements RewardListComponent {
    private final RewardListComponentImpl rewardListComponentImpl = this;

    /**
     * Set once by initialize and read by getFactory.
     */
    private Provider<Factory> factoryProvider;

    private RewardListComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent applicationComponentParam) {

      initialize(activityModuleParam, applicationComponentParam);

    }

    /**
     * Order matters: each provider is built before any factory that takes it, because factories
     * receive providers as constructor arguments. For example, activityProvider feeds
     * articleNavigatorProvider, both feed activityScopedNavigatorProvider, and that feeds
     * navigationActionFlowProvider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent applicationComponentParam) {
      LiveQuizRepositoryProvider liveQuizRepositoryProvider = new LiveQuizRepositoryProvider(applicationComponentParam);
      NavigatorProvider navigatorProvider = new NavigatorProvider(applicationComponentParam);
      // DoubleCheck runs the wrapped factory at most once per component, so every dependent
      // receives the same activity object.
      Provider activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      ArticleRepositoryProvider articleRepositoryProvider = new ArticleRepositoryProvider(applicationComponentParam);
      Provider articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      DeviceInfoRepositoryProvider deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(applicationComponentParam);
      Provider activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
      Provider<NavigationActionFlow> navigationActionFlowProvider = DoubleCheck.provider(ActivityModule_NavigationActionFlowFactory.create(activityModuleParam, activityScopedNavigatorProvider, navigatorProvider));
      // Not wrapped in DoubleCheck, because each presenter needs a caller-supplied scope and so is
      // built on every create call.
      RewardListPresenter_Factory rewardListPresenterProvider = RewardListPresenter_Factory.create(liveQuizRepositoryProvider, navigationActionFlowProvider);
      factoryProvider = Factory_Impl.create(rewardListPresenterProvider);
    }

    @Override
    public Factory getFactory() {
      // Returns the same Factory_Impl on every call, since the provider wraps a single instance.
      return factoryProvider.get();
    }

    /**
     * Empty body, so calling it sets nothing on the activity.
     */
    @Override
    public void inject(RewardListActivity activity) {
    }

    /**
     * Asks the application component on every get. If the component returns null,
     * checkNotNullFromComponent throws a NullPointerException.
     */
    private static final class LiveQuizRepositoryProvider implements Provider<RewardRepository> {
      private final ApplicationComponent applicationComponent;

      LiveQuizRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public RewardRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.liveQuizRepository());
      }
    }

    /**
     * Same pattern as the repository provider above, for the navigator.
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
  }
}
