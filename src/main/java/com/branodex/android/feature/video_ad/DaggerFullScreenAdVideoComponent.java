/*
 * Assembles the objects for the full-screen video ad screen from an ApplicationComponent and an
 * ActivityModule. The Builder makes sure both are supplied, and FullScreenAdVideoComponentImpl
 * then wires its providers once, in its constructor. Application-level dependencies are fetched
 * from the ApplicationComponent on each request. The activity, article navigator and
 * activity-scoped navigator are memoized, so one instance of each is shared within a component.
 * The component serves two callers: inject fills a FullScreenAdVideoActivity's repository and
 * gives it a fresh VideoAdPresenter, and getFullScreenBranodexAdPresenterFactory returns a factory
 * that builds FullScreenBranodexAdPresenter from runtime arguments.
 */
package com.branodex.android.feature.video_ad;

import com.branodex.android.domain.repository.AdRepository;
import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.usecase.BranodexAdsUseCase;
import com.branodex.android.feature.video_ad.branodex.FullScreenBranodexAdPresenter_Factory;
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
public final class DaggerFullScreenAdVideoComponent {
  private DaggerFullScreenAdVideoComponent() {
  }

  /**
   * Each call returns a new, empty Builder, and both setters must be called before build() or
   * build throws.
   */
  public static FullScreenAdVideoComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements FullScreenAdVideoComponent.Builder {
    /**
     * Stays null until activityModule is called; build rejects the builder while this is still
     * null.
     */
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    @Override
    public Builder activityModule(ActivityModule activityModule) {
      // A null argument fails here at once with a NullPointerException, not later at build time.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public FullScreenAdVideoComponent build() {
      // Both requirements are checked before the Impl is constructed, so a missing module or
      // component throws IllegalStateException here instead of a null dereference inside
      // initialize.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // Each build call creates an independent component, so memoized activity-scoped objects are
      // never shared between two built components.
      return new FullScreenAdVideoComponentImpl(activityModule, applicationComponent);
    }
  }

  private static final class FullScreenAdVideoComponentImpl implements FullScreenAdVideoComponent {
    /**
     * Kept after construction because inject and createVideoAdPresenter query it on every
     * injection, not only during initialize.
     */
    private final ApplicationComponent applicationComponent;

    private final FullScreenAdVideoComponentImpl fullScreenAdVideoComponentImpl = this;

    private Provider<Navigator> navigatorProvider;

    private Provider activityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

    private Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider;

    private Provider<AdRepository> adRepositoryProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    /**
     * Holds the providers that FullScreenBranodexAdPresenter needs besides its runtime arguments;
     * the adapter built from it in initialize supplies the per-call values.
     */
    private FullScreenBranodexAdPresenter_Factory presenterFactoryBuilder;

    private Provider<FullScreenBranodexAdPresenterFactory> presenterFactoryProvider;

    private FullScreenAdVideoComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent applicationComponentParam) {
      // Must be assigned before initialize runs, because the provider wrappers created there read
      // this field rather than the applicationComponentParam argument; assigning it later would
      // hand them null.
      this.applicationComponent = applicationComponentParam;

      initialize(activityModuleParam, applicationComponentParam);

    }

    /**
     * The order of assignments matters: each create call captures the provider fields as they are
     * at that moment, and an unassigned field is still null. Every provider is therefore built
     * before any factory that takes it.
     */
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent applicationComponentParam) {
      this.navigatorProvider = new NavigatorProvider(applicationComponent);
      // DoubleCheck memoizes the module's activity, so every dependent in this component receives
      // the same object from repeated get calls.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(applicationComponent);
      // Needs activityProvider and articleRepositoryProvider from the lines above; it is memoized,
      // so the article navigator is built at most once per component.
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(applicationComponent);
      // Takes four providers built earlier. Because it is memoized, the VideoAdPresenter built
      // during inject and any presenter built from this provider receive the same navigator.
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
      // This provider and the two below only forward requests, so each get asks the
      // ApplicationComponent again instead of caching.
      this.branodexAdsUseCaseProvider = new BranodexAdsUseCaseProvider(applicationComponent);
      this.adRepositoryProvider = new AdRepositoryProvider(applicationComponent);
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(applicationComponent);
      this.presenterFactoryBuilder = FullScreenBranodexAdPresenter_Factory.create(activityScopedNavigatorProvider, branodexAdsUseCaseProvider, adRepositoryProvider, kinesisRepositoryProvider);
      // The provider wraps one fixed instance, so getFullScreenBranodexAdPresenterFactory returns
      // the same object on every call.
      this.presenterFactoryProvider = FullScreenBranodexAdPresenterFactory_Impl.create(presenterFactoryBuilder);
    }

    @Override
    public FullScreenBranodexAdPresenterFactory getFullScreenBranodexAdPresenterFactory() {
      return presenterFactoryProvider.get();
    }

    @Override
    public void inject(FullScreenAdVideoActivity fullScreenAdVideoActivity) {
      injectFullScreenAdVideoActivity(fullScreenAdVideoActivity);
    }

    private FullScreenAdVideoActivity injectFullScreenAdVideoActivity(
        FullScreenAdVideoActivity instance) {
      // If the application component returns null, this line throws before either field is
      // assigned, so the activity is left without a repository or a presenter.
      FullScreenAdVideoActivity_MembersInjector.injectVideoAdRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.videoAdRepository()));
      // Each inject call builds a new VideoAdPresenter, so injecting the same activity twice
      // replaces its presenter with a different object.
      FullScreenAdVideoActivity_MembersInjector.injectPresenter(instance, createVideoAdPresenter());
      return instance;
    }

    private VideoAdPresenter createVideoAdPresenter() {
      // Arguments follow the constructor's order of repository, navigator and kinesis repository.
      // The navigator comes from the memoized provider, while both repositories are requested from
      // the application component at this call and null-checked.
      return new VideoAdPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.videoAdRepository()), activityScopedNavigatorProvider.get(), Preconditions.checkNotNullFromComponent(applicationComponent.kinesisRepository()));
    }

    /**
     * Forwards to the application component on every get instead of caching; the five sibling
     * classes below follow the same pattern for their own dependency.
     */
    private static final class NavigatorProvider implements Provider<Navigator> {
      private final ApplicationComponent applicationComponent;

      NavigatorProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Navigator get() {
        // checkNotNullFromComponent turns a null result from the application component into a
        // NullPointerException at the point of use.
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

    private static final class BranodexAdsUseCaseProvider implements Provider<BranodexAdsUseCase> {
      private final ApplicationComponent applicationComponent;

      BranodexAdsUseCaseProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public BranodexAdsUseCase get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.branodexAdsUseCase());
      }
    }

    private static final class AdRepositoryProvider implements Provider<AdRepository> {
      private final ApplicationComponent applicationComponent;

      AdRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public AdRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.adRepository());
      }
    }

    private static final class KinesisRepositoryProvider implements Provider<KinesisRepository> {
      private final ApplicationComponent applicationComponent;

      KinesisRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public KinesisRepository get() {
        // Reached only through the presenter factory wiring, because createVideoAdPresenter asks
        // the application component for the kinesis repository directly.
        return Preconditions.checkNotNullFromComponent(applicationComponent.kinesisRepository());
      }
    }
  }
}
