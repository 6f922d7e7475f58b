/*
 * Builds the dependency graph for the fortune top screen. A builder collects an ActivityModule and
 * an ApplicationComponent, and build() creates a component that wires all its providers once, in
 * initialize, during construction. Objects owned by the application are fetched from the
 * ApplicationComponent through small adapter providers each time they are requested. Objects from
 * the activity module are wrapped in DoubleCheck, so each component instance creates them at most
 * once. Those providers feed FortuneTopPresenter_Factory, which is wrapped in Factory_Impl, and
 * getFactory hands that Factory out so a caller can create a FortuneTopPresenter for a given
 * CoroutineScope.
 */
package com.branodex.android.feature.fortune_top;

import com.branodex.android.articletabs.TabSessionManagerImpl;
import com.branodex.android.articletabs.TabSessionManagerImpl_Factory;
import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LegacyArticleAdRepository;
import com.branodex.android.domain.usecase.FortuneUseCase;
import com.branodex.android.domain.usecase.BranodexAdsUseCase;
import com.branodex.android.feature.articledetail.ArticleDetailOverlayAdPresenter;
import com.branodex.android.feature.articledetail.ArticleDetailOverlayAdPresenter_Factory;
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
public final class DaggerFortuneTopComponent {
  /**
   * Private constructor, so the class is only reached through the static builder() method.
   */
  private DaggerFortuneTopComponent() {
  }

  /**
   * Returns a fresh builder on each call. Builders share nothing, so every build() yields an
   * independent graph with its own activity-scoped instances.
   */
  public static FortuneTopComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements FortuneTopComponent.Builder {
    private ActivityModule activityModule;

    private ApplicationComponent appComponent;

    @Override
    public Builder activityModule(ActivityModule module) {
      // Rejects null here with a NullPointerException rather than later in build(). Calling this
      // twice keeps the last module.
      this.activityModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent component) {
      // Same null rule as activityModule; the component is only stored here and first used in
      // build().
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public FortuneTopComponent build() {
      // Throws IllegalStateException naming the missing type if the setter was never called. The
      // application component is checked first, so when both inputs are missing the error names
      // ApplicationComponent.
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new FortuneTopComponentImpl(activityModule, appComponent);
    }
  }

  /**
   * Component instance whose provider fields are all assigned in initialize during construction
   * and never reassigned afterwards.
   */
  private static final class FortuneTopComponentImpl implements FortuneTopComponent {
    private final FortuneTopComponentImpl fortuneTopComponentImpl = this;

    private Provider<Navigator> navigatorProvider;

    private Provider activityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider articleNavigatorProvider;

    private Provider<NavigationActionFlow> navigationActionFlowProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider activityScopedNavigatorProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    private Provider<TabSessionManagerImpl> tabSessionManagerProvider;

    private Provider<FortuneUseCase> fortuneUseCaseProvider;

    private Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider;

    private Provider<LegacyArticleAdRepository> legacyArticleAdRepositoryProvider;

    private Provider<ArticleDetailOverlayAdPresenter> articleDetailOverlayAdPresenterProvider;

    private FortuneTopPresenter_Factory fortuneTopPresenterProvider;

    private Provider<Factory> factoryProvider;

    private FortuneTopComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent appComponentParam) {

      initialize(activityModuleParam, appComponentParam);

    }

    /**
     * Order matters: each provider is created before any factory that receives it, because a
     * factory captures the provider reference it is given at creation. Moving a line above its
     * inputs would pass a null field. For example, activityScopedNavigatorProvider needs
     * navigatorProvider, articleNavigatorProvider, activityProvider and
     * deviceInfoRepositoryProvider, which are all assigned above it.
     */
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent appComponentParam) {
      this.navigatorProvider = new NavigatorProvider(appComponentParam);
      // DoubleCheck memoizes the result: the first get() runs the module method and later calls
      // return that same object. This makes the activity, the article navigator, the scoped
      // navigator and the navigation flow single instances per component.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(appComponentParam);
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(appComponentParam);
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
      this.navigationActionFlowProvider = DoubleCheck.provider(ActivityModule_NavigationActionFlowFactory.create(activityModuleParam, activityScopedNavigatorProvider, navigatorProvider));
      // Not wrapped in DoubleCheck, so each get() asks the application component again. Callers
      // see whatever scoping that component applies.
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(appComponentParam);
      // Unlike the activity-module bindings, this is not wrapped in DoubleCheck.
      this.tabSessionManagerProvider = TabSessionManagerImpl_Factory.create(kinesisRepositoryProvider);
      this.fortuneUseCaseProvider = new FortuneUseCaseProvider(appComponentParam);
      this.branodexAdsUseCaseProvider = new BranodexAdsUseCaseProvider(appComponentParam);
      this.legacyArticleAdRepositoryProvider = new LegacyArticleAdRepositoryProvider(appComponentParam);
      this.articleDetailOverlayAdPresenterProvider = ArticleDetailOverlayAdPresenter_Factory.create(legacyArticleAdRepositoryProvider, kinesisRepositoryProvider, activityScopedNavigatorProvider, articleNavigatorProvider);
      // Receives the same kinesisRepositoryProvider that the tab session manager and the overlay
      // ad presenter use.
      this.fortuneTopPresenterProvider = FortuneTopPresenter_Factory.create(navigationActionFlowProvider, tabSessionManagerProvider, fortuneUseCaseProvider, branodexAdsUseCaseProvider, kinesisRepositoryProvider, articleDetailOverlayAdPresenterProvider);
      // InstanceFactory wraps one Factory_Impl object, so every factoryProvider.get() returns that
      // same instance.
      this.factoryProvider = Factory_Impl.create(fortuneTopPresenterProvider);
    }

    @Override
    public Factory getFactory() {
      // Returns the single Factory held by factoryProvider; a presenter is only built later, when
      // that Factory's create(scope) is called.
      return factoryProvider.get();
    }

    @Override
    public void inject(final FortuneTopFragment fragment) {
    }

    /**
     * Adapts one ApplicationComponent accessor to a Provider. checkNotNullFromComponent throws a
     * NullPointerException if the accessor returns null. The other nested providers below follow
     * the same pattern, each for its own accessor.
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

    private static final class FortuneUseCaseProvider implements Provider<FortuneUseCase> {
      private final ApplicationComponent appComponent;

      FortuneUseCaseProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public FortuneUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.fortuneUseCase());
      }
    }

    private static final class BranodexAdsUseCaseProvider implements Provider<BranodexAdsUseCase> {
      private final ApplicationComponent appComponent;

      BranodexAdsUseCaseProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public BranodexAdsUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.branodexAdsUseCase());
      }
    }

    private static final class LegacyArticleAdRepositoryProvider implements Provider<LegacyArticleAdRepository> {
      private final ApplicationComponent appComponent;

      LegacyArticleAdRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LegacyArticleAdRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.legacyArticleAdRepository());
      }
    }
  }
}
