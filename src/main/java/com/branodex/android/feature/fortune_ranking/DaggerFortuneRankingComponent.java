/*
 * Builds the dependency graph for the fortune ranking screen and hands out one factory for its
 * presenter. A caller gets a builder, supplies an ApplicationComponent and an ActivityModule, and
 * build() creates the component, whose initialize wires every provider once. Application-wide
 * objects are fetched on demand from the ApplicationComponent through small delegating providers.
 * Activity-level objects come from ActivityModule factories wrapped in DoubleCheck, so each is
 * created at most once per component. getFactory returns a Factory whose create call combines four
 * runtime arguments with these providers to produce a FortuneRankingPresenter.
 */
package com.branodex.android.feature.fortune_ranking;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LegacyArticleAdRepository;
import com.branodex.android.domain.usecase.FortuneUseCase;
import com.branodex.android.domain.usecase.BranodexAdsUseCase;
import com.branodex.android.feature.articledetail.ArticleDetailOverlayAdPresenter_Factory;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityScopedNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_NavigationActionFlowFactory;
import com.branodex.android.presentation.navigation.Navigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerFortuneRankingComponent {
  /**
   * Private, so the class is reached only through the static builder() method.
   */
  private DaggerFortuneRankingComponent() {
  }

  /**
   * Each call returns a new builder with nothing set, so separate builders share only the
   * ApplicationComponent and ActivityModule objects passed to them.
   */
  public static FortuneRankingComponent.Builder builder() {
    return new FortuneRankingComponentBuilder();
  }

  /**
   * Collects the two required inputs; the setters may be called in any order, and a later call
   * replaces the earlier value.
   */
  private static final class FortuneRankingComponentBuilder implements FortuneRankingComponent.Builder {
    private ApplicationComponent applicationComponent;

    private ActivityModule activityModule;

    @Override
    public FortuneRankingComponentBuilder activityModule(ActivityModule activityModule) {
      // Null is rejected here with a NullPointerException when the value is set, not later at
      // build time.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public FortuneRankingComponentBuilder appComponent(ApplicationComponent appComponent) {
      this.applicationComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public FortuneRankingComponent build() {
      // Both checks throw IllegalStateException when a setter was never called; for example,
      // setting only appComponent passes this line and fails on the next one. build() may be
      // called more than once, and each call makes a new component with its own cached
      // activity-level objects.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new FortuneRankingComponentImpl(activityModule, applicationComponent);
    }
  }

  /**
   * Holds one provider per dependency; the fields are written only in initialize and then read
   * through getFactory.
   */
  private static final class FortuneRankingComponentImpl implements FortuneRankingComponent {
    private final FortuneRankingComponentImpl fortuneRankingComponentImpl = this;

    private Provider<Navigator> navigatorProvider;

    private Provider activityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider activityScopedNavigatorProvider;

    private Provider navigationActionFlowProvider;

    private Provider<FortuneUseCase> fortuneUseCaseProvider;

    private Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    private Provider<LegacyArticleAdRepository> legacyArticleAdRepositoryProvider;

    private Provider overlayAdPresenterFactoryProvider;

    /**
     * Held as the concrete presenter factory rather than a Provider because Factory_Impl needs its
     * four-argument get method.
     */
    private FortuneRankingPresenter_Factory fortuneRankingPresenterFactoryProvider;

    private Provider<Factory> factoryProvider;

    private FortuneRankingComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent applicationComponentParam) {

      initialize(activityModuleParam, applicationComponentParam);

    }

    /**
     * Order matters: each create call receives the current value of the fields it names, so a
     * provider must be assigned before any line that passes it on. Moving the activityProvider
     * line below the article navigator line, for instance, would pass null into that factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent applicationComponentParam) {
      // Delegating providers like this one add no caching: every get() calls back into the
      // ApplicationComponent, so any reuse depends on that component.
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      // DoubleCheck memoizes the module factory, so the activity object is created at most once
      // for this component and shared by every later get().
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(applicationComponentParam);
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(applicationComponentParam);
      // The scoped navigator depends on the navigator, article navigator, activity and device info
      // providers, so all four must already be set on the lines above.
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
      this.navigationActionFlowProvider = DoubleCheck.provider(ActivityModule_NavigationActionFlowFactory.create(activityModuleParam, activityScopedNavigatorProvider, navigatorProvider));
      this.fortuneUseCaseProvider = new FortuneUseCaseProvider(applicationComponentParam);
      this.branodexAdsUseCaseProvider = new BranodexAdsUseCaseProvider(applicationComponentParam);
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(applicationComponentParam);
      this.legacyArticleAdRepositoryProvider = new LegacyArticleAdRepositoryProvider(applicationComponentParam);
      // No DoubleCheck wrapper here, so no caching is added at this level; the overlay ad
      // presenter reuses the same scoped navigators as the ranking presenter.
      this.overlayAdPresenterFactoryProvider = ArticleDetailOverlayAdPresenter_Factory.create(legacyArticleAdRepositoryProvider, kinesisRepositoryProvider, activityScopedNavigatorProvider, articleNavigatorProvider);
      this.fortuneRankingPresenterFactoryProvider = FortuneRankingPresenter_Factory.create(navigationActionFlowProvider, fortuneUseCaseProvider, branodexAdsUseCaseProvider, kinesisRepositoryProvider, overlayAdPresenterFactoryProvider);
      // InstanceFactory holds a single Factory_Impl, so getFactory returns the same object on
      // every call.
      this.factoryProvider = Factory_Impl.create(fortuneRankingPresenterFactoryProvider);
    }

    @Override
    public Factory getFactory() {
      // Nothing below this is built yet: the DoubleCheck providers stay lazy until the caller
      // invokes create on the returned factory.
      return factoryProvider.get();
    }

    /**
     * Each nested provider pulls one dependency from the ApplicationComponent on every get() and
     * keeps no copy.
     */
    private static final class NavigatorProvider implements Provider<Navigator> {
      private final ApplicationComponent applicationComponent;

      NavigatorProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Navigator get() {
        // checkNotNullFromComponent throws NullPointerException if the ApplicationComponent
        // returns null, so a null binding fails here and not inside the presenter.
        return Preconditions.checkNotNullFromComponent(applicationComponent.navigator());
      }
    }

    /**
     * Read only by the article navigator factory in initialize.
     */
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
     * Read only by the activity-scoped navigator factory.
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

    /**
     * Read only by the presenter factory, so a fresh lookup happens for each presenter created.
     */
    private static final class FortuneUseCaseProvider implements Provider<FortuneUseCase> {
      private final ApplicationComponent applicationComponent;

      FortuneUseCaseProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public FortuneUseCase get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.fortuneUseCase());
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

    /**
     * Passed to both the overlay ad presenter factory and the presenter factory, and each of them
     * fetches it separately through this provider.
     */
    private static final class KinesisRepositoryProvider implements Provider<KinesisRepository> {
      private final ApplicationComponent applicationComponent;

      KinesisRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public KinesisRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.kinesisRepository());
      }
    }

    /**
     * Read only by the overlay ad presenter factory.
     */
    private static final class LegacyArticleAdRepositoryProvider implements Provider<LegacyArticleAdRepository> {
      private final ApplicationComponent applicationComponent;

      LegacyArticleAdRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public LegacyArticleAdRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.legacyArticleAdRepository());
      }
    }
  }
}
