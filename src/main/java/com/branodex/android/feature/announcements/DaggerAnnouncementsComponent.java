/*
 * Assembles the announcements dependency graph from an ApplicationComponent and an ActivityModule
 * and hands out a single presenter factory. The builder collects both inputs and build checks that
 * they are present. The component implementation then wires Providers in one pass:
 * application-level objects are fetched from the ApplicationComponent on each request, and
 * activity-level objects are created once per component and cached. These feed
 * AnnouncementsPresenter_Factory, which Factory_Impl wraps, and callers obtain it through
 * getFactory and then supply a CoroutineScope per presenter.
 */
package com.branodex.android.feature.announcements;

import com.branodex.android.domain.repository.AnnouncementRepository;
import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.domain.repository.KinesisRepository;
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
public final class DaggerAnnouncementsComponent {
  /**
   * Private, so the graph is only reached through builder.
   */
  private DaggerAnnouncementsComponent() {
  }

  public static AnnouncementsComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AnnouncementsComponent.Builder {
    private ApplicationComponent applicationComponent;

    private ActivityModule activityModule;

    @Override
    public Builder activityModule(ActivityModule module) {
      // Null is rejected here at once, so build can treat a non-null field as set.
      this.activityModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent appComponent) {
      this.applicationComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AnnouncementsComponent build() {
      // Each check throws IllegalStateException naming the class if its setter was never called,
      // so build fails before any wiring; both inputs are required.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new AnnouncementsComponentImpl(activityModule, applicationComponent);
    }
  }

  private static final class AnnouncementsComponentImpl implements AnnouncementsComponent {
    private final AnnouncementsComponentImpl announcementsComponentImpl = this;

    private Provider<Navigator> navigatorProvider;

    private Provider activityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider activityScopedNavigatorProvider;

    private Provider<NavigationActionFlow> navigationActionFlowProvider;

    private Provider<AnnouncementRepository> announcementRepositoryProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    private AnnouncementsPresenter_Factory announcementsPresenterProvider;

    private Provider<Factory> factoryProvider;

    private AnnouncementsComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent appComponentParam) {

      initialize(activityModuleParam, appComponentParam);
    }

    /**
     * Runs once from the constructor and assigns every Provider field; nothing is resolved yet,
     * because Providers only produce values when get is called.
     */
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent appComponentParam) {
      // Order matters: each Provider is built from fields assigned on earlier lines, so moving a
      // line above a field it reads would pass null into its factory. For example,
      // articleNavigatorProvider needs activityProvider and articleRepositoryProvider set first,
      // and navigationActionFlowProvider needs both navigator providers.
      this.navigatorProvider = new NavigatorProvider(appComponentParam);
      // DoubleCheck wraps the module factory so the first get creates the object and later gets
      // return that same instance for the life of this component. The same holds for the article
      // navigator, the scoped navigator and the navigation flow.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(appComponentParam);
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(appComponentParam);
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
      this.navigationActionFlowProvider = DoubleCheck.provider(ActivityModule_NavigationActionFlowFactory.create(activityModuleParam, activityScopedNavigatorProvider, navigatorProvider));
      this.announcementRepositoryProvider = new AnnouncementRepositoryProvider(appComponentParam);
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(appComponentParam);
      // The presenter factory itself is not cached and pulls a value from each Provider per
      // presenter. As a result the navigation flow is shared across presenters, while the
      // repositories are requested from the ApplicationComponent on each call.
      this.announcementsPresenterProvider = AnnouncementsPresenter_Factory.create(navigationActionFlowProvider, announcementRepositoryProvider, kinesisRepositoryProvider);
      // InstanceFactory holds one Factory_Impl, so every getFactory call returns the same object.
      this.factoryProvider = Factory_Impl.create(announcementsPresenterProvider);
    }

    @Override
    public Factory getFactory() {
      return factoryProvider.get();
    }

    @Override
    public void inject(AnnouncementsActivity activity) {
    }

    /**
     * Delegates to the ApplicationComponent on every get without caching, and a null result throws
     * NullPointerException. The four nested repository Providers below follow the same pattern for
     * their own type.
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

    private static final class AnnouncementRepositoryProvider implements Provider<AnnouncementRepository> {
      private final ApplicationComponent appComponent;

      AnnouncementRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnnouncementRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.announcementRepository());
      }
    }

    private static final class KinesisRepositoryProvider implements Provider<KinesisRepository> {
      private final ApplicationComponent appComponent;

      KinesisRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public KinesisRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.kinesisRepository());
      }
    }
  }
}
