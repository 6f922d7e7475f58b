/*
 * Wires the object graph for the channel detail screen. A builder collects an activity module and
 * the application component, checks that both were supplied, and creates the component. The
 * component's constructor sets up the activity-level providers once. Each inject call then builds
 * a fresh presenter, with its content list callback delegate, from those providers and from values
 * read off the application component, and stores it into the activity.
 */
package com.branodex.android.feature.channeldetail;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.feature.contentlist.view.ContentListCallbackDelegate;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityScopedNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleNavigatorFactory;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.navigation.ArticleNavigator;
import com.branodex.android.presentation.navigation.Navigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerChannelDetailComponent {
  private DaggerChannelDetailComponent() {
  }

  /**
   * Each call returns a new, empty builder, and both setters must be called before build.
   */
  public static ChannelDetailComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements ChannelDetailComponent.Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    @Override
    public Builder activityModule(ActivityModule activityModule) {
      // Rejects null at once with a NullPointerException, so build only has to catch setters that
      // were never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent appComponent) {
      this.applicationComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ChannelDetailComponent build() {
      // Throws IllegalStateException naming the missing type when a setter was skipped; the
      // application component is checked first, so if both are missing, it is the one reported.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new ChannelDetailComponentImpl(activityModule, applicationComponent);
    }
  }

  /**
   * One instance holds the providers for a single activity graph; its memoized providers give the
   * same activity, article navigator and activity-scoped navigator to everything built by this
   * instance.
   */
  private static final class ChannelDetailComponentImpl implements ChannelDetailComponent {
    private final ApplicationComponent applicationComponent;

    private final ChannelDetailComponentImpl channelDetailComponentImpl = this;

    private Provider<ArticleNavigator> articleNavigatorProvider;

    private Provider activityProvider;

    private Provider<Navigator> navigatorProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

    private ChannelDetailComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent applicationComponentParam) {
      this.applicationComponent = applicationComponentParam;

      initialize(activityModuleParam, applicationComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent applicationComponentParam) {
      // A factory's create receives the field's current value, so each provider must be assigned
      // before any line that reads it: the activity provider before the article navigator, and the
      // navigator, article navigator, activity and device info providers before the
      // activity-scoped navigator; reordering would pass a null provider in.
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      // DoubleCheck caches the first value it gets, so the module's activity is read once per
      // component.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(applicationComponentParam);
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(applicationComponentParam);
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
    }

    /**
     * Builds a new delegate on each call; the two navigators come from the cached providers, while
     * the other five arguments are read from the application component, and a null from any of
     * them throws a NullPointerException.
     */
    private ContentListCallbackDelegate contentListCallbackDelegate() {
      return new ContentListCallbackDelegate(Preconditions.checkNotNullFromComponent(applicationComponent.kinesisRepository()), activityScopedNavigatorProvider.get(), articleNavigatorProvider.get(), Preconditions.checkNotNullFromComponent(applicationComponent.branodexLogger()), Preconditions.checkNotNullFromComponent(applicationComponent.favoriteRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.adRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.firebaseAnalyticsRepository()));
    }

    /**
     * Calls contentListCallbackDelegate to get a fresh delegate, so every presenter gets its own
     * delegate, but both share the same cached activity-scoped navigator.
     */
    private ChannelDetailPresenter channelDetailPresenter() {
      return new ChannelDetailPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.channelNavigationRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.tabPreferenceRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.kinesisRepository()), activityScopedNavigatorProvider.get(), contentListCallbackDelegate(), Preconditions.checkNotNullFromComponent(applicationComponent.preferenceRepository()));
    }

    @Override
    public void inject(ChannelDetailActivity channelDetailActivity) {
      injectChannelDetailActivity(channelDetailActivity);
    }

    private ChannelDetailActivity injectChannelDetailActivity(
        ChannelDetailActivity instance) {
      // Goes through the static injector method with a ready presenter instead of a provider, so
      // the presenter is built here on each inject call.
      ChannelDetailActivity_MembersInjector.injectPresenter(instance, channelDetailPresenter());
      return instance;
    }

    /**
     * Like the two adapters below, this calls the application component on every get, throws a
     * NullPointerException if it returns null, and caches nothing itself.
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
