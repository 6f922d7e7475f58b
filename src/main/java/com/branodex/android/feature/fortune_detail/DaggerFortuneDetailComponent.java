/*
 * Assembles the fortune detail screen's presenter factory from the application component and an
 * ActivityModule. Builder.build requires both and passes them to FortuneDetailComponentImpl. Its
 * initialize step creates every provider in dependency order: app-component lookups that are
 * repeated on each call, activity bindings wrapped in DoubleCheck so each is created once per
 * component, an overlay-ad presenter provider, and finally the FortuneDetailPresenter_Factory
 * wrapped in Factory_Impl. getFactory returns that single Factory, which builds presenters from
 * call-time arguments plus values drawn from these providers.
 */
package com.branodex.android.feature.fortune_detail;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerFortuneDetailComponent {
  private DaggerFortuneDetailComponent() {
  }

  public static FortuneDetailComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements FortuneDetailComponent.Builder {
    private ApplicationComponent appComponent;

    private ActivityModule activityModule;

    @Override
    public Builder activityModule(ActivityModule activityModule) {
      // Unlike the demographic builders, the module is stored here, because initialize builds the
      // activity-level bindings from it.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public FortuneDetailComponent build() {
      // appComponent is checked first, so if neither value was set the IllegalStateException names
      // ApplicationComponent.
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new FortuneDetailComponentImpl(activityModule, appComponent);
    }
  }

  private static final class FortuneDetailComponentImpl implements FortuneDetailComponent {
    private final FortuneDetailComponentImpl self = this;

    private Provider<Navigator> navigatorProvider;

    /**
     * Raw-typed; it holds a DoubleCheck-wrapped provider, so the activity is taken from the module
     * once and reused for this component.
     */
    private Provider activityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    /**
     * Also DoubleCheck-wrapped: one article navigator per component, built from the activity and
     * the article repository.
     */
    private Provider articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    /**
     * DoubleCheck-wrapped, so the overlay-ad presenter and the navigation flow both receive the
     * same navigator instance.
     */
    private Provider activityScopedNavigatorProvider;

    /**
     * Memoized per component, like the other activity-level bindings it is built from.
     */
    private Provider<NavigationActionFlow> navigationActionFlowProvider;

    private Provider<FortuneUseCase> fortuneUseCaseProvider;

    private Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    private Provider<LegacyArticleAdRepository> legacyArticleAdRepositoryProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() goes back through
     * ArticleDetailOverlayAdPresenter_Factory instead of reusing a stored result.
     */
    private Provider<ArticleDetailOverlayAdPresenter> articleDetailOverlayAdPresenterProvider;

    /**
     * Typed as the concrete factory rather than a Provider, because its get method needs call-time
     * arguments.
     */
    private FortuneDetailPresenter_Factory fortuneDetailPresenterProvider;

    private Provider<Factory> factoryProvider;

    private FortuneDetailComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent appComponentParam) {

      // initialize runs exactly once, so each DoubleCheck wrapper exists once and its cached value
      // is shared for the component's lifetime.
      initialize(activityModuleParam, appComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent appComponentParam) {
      this.navigatorProvider = new NavigatorProvider(appComponentParam);
      // DoubleCheck.provider stores the first get() result, with thread-safe double-checked
      // locking, and returns it afterwards.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(appComponentParam);
      // Needs the activity and article repository providers, which must already be assigned; a
      // null captured here would only fail on first get().
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(appComponentParam);
      // Combines four providers assigned above: the app navigator, the memoized article navigator,
      // the memoized activity and device info.
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
      // Depends on the memoized activity-scoped navigator and the app-level navigator, so both
      // must exist before this line.
      this.navigationActionFlowProvider = DoubleCheck.provider(ActivityModule_NavigationActionFlowFactory.create(activityModuleParam, activityScopedNavigatorProvider, navigatorProvider));
      this.fortuneUseCaseProvider = new FortuneUseCaseProvider(appComponentParam);
      this.branodexAdsUseCaseProvider = new BranodexAdsUseCaseProvider(appComponentParam);
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(appComponentParam);
      this.legacyArticleAdRepositoryProvider = new LegacyArticleAdRepositoryProvider(appComponentParam);
      // Receives the same memoized activity-scoped navigator and article navigator instances as
      // the navigation flow, not new copies.
      this.articleDetailOverlayAdPresenterProvider = ArticleDetailOverlayAdPresenter_Factory.create(legacyArticleAdRepositoryProvider, kinesisRepositoryProvider, activityScopedNavigatorProvider, articleNavigatorProvider);
      // Of the five providers passed here, only the navigation flow is memoized; the other four
      // are re-queried each time a presenter is built.
      this.fortuneDetailPresenterProvider = FortuneDetailPresenter_Factory.create(navigationActionFlowProvider, fortuneUseCaseProvider, branodexAdsUseCaseProvider, kinesisRepositoryProvider, articleDetailOverlayAdPresenterProvider);

      // A single Factory_Impl is wrapped, so every getFactory() call returns the same object.
      this.factoryProvider = Factory_Impl.create(fortuneDetailPresenterProvider);
    }

    @Override
    public Factory getFactory() {
      Factory result = factoryProvider.get();
      return result;
    }

    /**
     * Forwards each get() to appComponent.navigator() with no caching; only the DoubleCheck
     * wrappers built on top of it reuse results.
     */
    private static final class NavigatorProvider implements Provider<Navigator> {
      private final ApplicationComponent appComponent;

      NavigatorProvider(ApplicationComponent appComponent) {

        this.appComponent = appComponent;
      }

      @Override
      public Navigator get() {
        // checkNotNullFromComponent throws NullPointerException if the app component returns null.
        Navigator result = Preconditions.checkNotNullFromComponent(appComponent.navigator());

        return result;
      }
    }

    /**
     * Looks up the article repository on every get(), with the same null check as the navigator
     * provider.
     */
    private static final class ArticleRepositoryProvider implements Provider<ArticleRepository> {
      private final ApplicationComponent appComponent;

      ArticleRepositoryProvider(ApplicationComponent appComponent) {

        this.appComponent = appComponent;
      }

      @Override
      public ArticleRepository get() {
        ArticleRepository result = Preconditions.checkNotNullFromComponent(appComponent.articleRepository());

        return result;
      }
    }

    /**
     * Looks up device info on every get(); it is read only while building the memoized
     * activity-scoped navigator.
     */
    private static final class DeviceInfoRepositoryProvider implements Provider<DeviceInfoRepository> {
      private final ApplicationComponent appComponent;

      DeviceInfoRepositoryProvider(ApplicationComponent appComponent) {

        this.appComponent = appComponent;
      }

      @Override
      public DeviceInfoRepository get() {
        DeviceInfoRepository result = Preconditions.checkNotNullFromComponent(appComponent.deviceInfoRepository());

        return result;
      }
    }

    /**
     * Fetches the fortune use case fresh from the app component for each presenter that is built.
     */
    private static final class FortuneUseCaseProvider implements Provider<FortuneUseCase> {
      private final ApplicationComponent appComponent;

      FortuneUseCaseProvider(ApplicationComponent appComponent) {

        this.appComponent = appComponent;
      }

      @Override
      public FortuneUseCase get() {
        FortuneUseCase result = Preconditions.checkNotNullFromComponent(appComponent.fortuneUseCase());

        return result;
      }
    }

    /**
     * Fetches the ads use case from the app component on each get(), rejecting null.
     */
    private static final class BranodexAdsUseCaseProvider implements Provider<BranodexAdsUseCase> {
      private final ApplicationComponent appComponent;

      BranodexAdsUseCaseProvider(ApplicationComponent appComponent) {

        this.appComponent = appComponent;
      }

      @Override
      public BranodexAdsUseCase get() {
        BranodexAdsUseCase result = Preconditions.checkNotNullFromComponent(appComponent.branodexAdsUseCase());

        return result;
      }
    }

    /**
     * Shared by the overlay-ad presenter factory and the presenter factory; each get() calls the
     * app component again.
     */
    private static final class KinesisRepositoryProvider implements Provider<KinesisRepository> {
      private final ApplicationComponent appComponent;

      KinesisRepositoryProvider(ApplicationComponent appComponent) {

        this.appComponent = appComponent;
      }

      @Override
      public KinesisRepository get() {
        KinesisRepository result = Preconditions.checkNotNullFromComponent(appComponent.kinesisRepository());

        return result;
      }
    }

    /**
     * Used only by the overlay-ad presenter factory, and queried anew on each get().
     */
    private static final class LegacyArticleAdRepositoryProvider implements Provider<LegacyArticleAdRepository> {
      private final ApplicationComponent appComponent;

      LegacyArticleAdRepositoryProvider(ApplicationComponent appComponent) {

        this.appComponent = appComponent;
      }

      @Override
      public LegacyArticleAdRepository get() {
        LegacyArticleAdRepository result = Preconditions.checkNotNullFromComponent(appComponent.legacyArticleAdRepository());

        return result;
      }
    }
  }
}
