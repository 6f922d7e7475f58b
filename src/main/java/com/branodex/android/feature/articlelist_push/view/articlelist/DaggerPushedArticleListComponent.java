/*
 * Builds the dependencies for the pushed-article list screen. The builder collects an
 * ActivityModule and an ApplicationComponent, and build() refuses to continue unless both are set.
 * The component then wires one provider per dependency in initialize. Repositories and the logger
 * are pulled from the ApplicationComponent on every request. The activity, AppCompatActivity,
 * ArticleNavigator and ArticleActionRepository are wrapped in DoubleCheck, so each component
 * instance creates them once and reuses them. All providers feed
 * PushedArticleListPresenter_Factory, and getFactory hands out a Factory that turns a
 * CoroutineScope into a presenter.
 */
package com.branodex.android.feature.articlelist_push.view.articlelist;

import androidx.appcompat.app.AppCompatActivity;

import com.branodex.android.data.repository.ArticleActionDataRepository_Factory;
import com.branodex.android.domain.repository.ArticleActionRepository;
import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.CachedArticleRepository;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.FavoriteRepository;
import com.branodex.android.domain.repository.FirebaseAnalyticsRepository;
import com.branodex.android.domain.repository.ImageRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.TabArticleRepository;
import com.branodex.android.feature.articlelist_push.PushedArticleListActivity;
import com.branodex.android.log.BranodexListLogger;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_AppCompatActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleActionRepositoryFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleNavigatorFactory;
import com.branodex.android.presentation.modules.BaseActivity;
import com.branodex.android.presentation.navigation.ArticleNavigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerPushedArticleListComponent {
  /**
   * Private so a component can only be obtained through builder().
   */
  private DaggerPushedArticleListComponent() {
  }

  /**
   * Returns a fresh builder on each call, so two builds give two independent components, each with
   * its own DoubleCheck-held instances.
   */
  public static PushedArticleListComponent.Builder builder() {
    return new PushedArticleListComponentBuilder();
  }

  private static final class PushedArticleListComponentBuilder implements PushedArticleListComponent.Builder {
    /**
     * Both fields stay null until their setters run; build() checks them rather than relying on
     * defaults.
     */
    private ActivityModule activityModule;

    private ApplicationComponent appComponent;

    @Override
    public PushedArticleListComponentBuilder activityModule(ActivityModule activityModule) {
      // Preconditions.checkNotNull throws NullPointerException on a null argument, so a null
      // module fails here rather than inside build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public PushedArticleListComponentBuilder appComponent(ApplicationComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public PushedArticleListComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the type when its setter was
      // never called. The ApplicationComponent is checked first, so with both missing the error
      // reports ApplicationComponent.
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new PushedArticleListComponentImpl(activityModule, appComponent);
    }
  }

  private static final class PushedArticleListComponentImpl implements PushedArticleListComponent {
    private final PushedArticleListComponentImpl pushedArticleListComponentImpl = this;

    private PushedArticleListPresenter_Factory pushedArticleListPresenterProvider;

    private FirebaseAnalyticsRepositoryProvider firebaseAnalyticsRepositoryProvider;

    private BranodexListLoggerProvider branodexListLoggerProvider;

    private TabArticleRepositoryProvider tabArticleRepositoryProvider;

    private CachedArticleRepositoryProvider cachedArticleRepositoryProvider;

    private KinesisRepositoryProvider kinesisRepositoryProvider;

    private ArticleActionDataRepository_Factory articleActionDataRepositoryProvider;

    private Provider<BaseActivity> activityProvider;

    private ArticleRepositoryProvider articleRepositoryProvider;

    private Provider<ArticleNavigator> articleNavigatorProvider;

    private PushedArticleListComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent appComponentParam) {
      // All wiring happens once here; later calls only read the prepared provider fields.
      initialize(activityModuleParam, appComponentParam);
    }

    private FavoriteRepositoryProvider favoriteRepositoryProvider;

    private CredentialRepositoryProvider credentialRepositoryProvider;

    private ImageRepositoryProvider imageRepositoryProvider;

    private Provider<AppCompatActivity> appCompatActivityProvider;

    private Provider<ArticleActionRepository> articleActionRepositoryProvider;

    private Provider<Factory> factoryProvider;

    /**
     * Assignment order matters: each factory call below receives the current value of the fields
     * it reads. activityProvider and articleRepositoryProvider must exist before the navigator is
     * wired. The AppCompatActivity, favorite, credential and image providers must exist before
     * ArticleActionDataRepository_Factory is created, and every presenter input must exist before
     * PushedArticleListPresenter_Factory.create. A field read before its assignment would be
     * passed as null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent appComponentParam) {
      this.tabArticleRepositoryProvider = new TabArticleRepositoryProvider(appComponentParam);
      this.cachedArticleRepositoryProvider = new CachedArticleRepositoryProvider(appComponentParam);
      this.branodexListLoggerProvider = new BranodexListLoggerProvider(appComponentParam);
      // DoubleCheck.provider memoizes: the first get() computes the value and later calls return
      // that same instance, giving one activity per component.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(appComponentParam);
      // The navigator factory receives the activity provider and the article repository provider;
      // the DoubleCheck wrapper makes the navigator itself one instance per component.
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(appComponentParam);
      this.appCompatActivityProvider = DoubleCheck.provider(ActivityModule_AppCompatActivityFactory.create(activityModuleParam));
      this.favoriteRepositoryProvider = new FavoriteRepositoryProvider(appComponentParam);
      this.credentialRepositoryProvider = new CredentialRepositoryProvider(appComponentParam);
      this.imageRepositoryProvider = new ImageRepositoryProvider(appComponentParam);
      // This factory is not wrapped in DoubleCheck, but the ArticleActionRepository that the
      // module derives from it on the next line is, so one action repository is kept per
      // component.
      this.articleActionDataRepositoryProvider = ArticleActionDataRepository_Factory.create(appCompatActivityProvider, articleRepositoryProvider, favoriteRepositoryProvider, credentialRepositoryProvider, imageRepositoryProvider);
      this.articleActionRepositoryProvider = DoubleCheck.provider(ActivityModule_ArticleActionRepositoryFactory.create(activityModuleParam, articleActionDataRepositoryProvider));
      this.firebaseAnalyticsRepositoryProvider = new FirebaseAnalyticsRepositoryProvider(appComponentParam);
      // The presenter factory holds providers rather than instances, so nothing is fetched from
      // the application component until a presenter is actually created.
      this.pushedArticleListPresenterProvider = PushedArticleListPresenter_Factory.create(tabArticleRepositoryProvider, cachedArticleRepositoryProvider, branodexListLoggerProvider, articleNavigatorProvider, kinesisRepositoryProvider, articleActionRepositoryProvider, favoriteRepositoryProvider, firebaseAnalyticsRepositoryProvider);
      // Factory_Impl.create returns an InstanceFactory around a single Factory_Impl, so
      // factoryProvider yields the same Factory object on every get().
      this.factoryProvider = Factory_Impl.create(pushedArticleListPresenterProvider);
    }

    /**
     * Neither inject method sets anything on its argument; no members are injected into the
     * activity or the fragment.
     */
    @Override
    public void inject(PushedArticleListActivity activity) {
    }

    @Override
    public void inject(PushedArticleListFragment fragment) {
    }

    /**
     * Returns the shared Factory. Each create(scope) on it builds a new presenter, while the
     * DoubleCheck-held navigator and action repository are reused across those presenters.
     */
    @Override
    public Factory getFactory() {
      return factoryProvider.get();
    }

    /**
     * Each nested provider wraps one ApplicationComponent accessor and calls it on every get(), so
     * nothing is cached at this level. checkNotNullFromComponent throws NullPointerException if
     * the accessor returns null.
     */
    private static final class TabArticleRepositoryProvider implements Provider<TabArticleRepository> {
      private final ApplicationComponent appComponent;

      TabArticleRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public TabArticleRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.tabArticleRepository());
      }
    }

    private static final class CachedArticleRepositoryProvider implements Provider<CachedArticleRepository> {
      private final ApplicationComponent appComponent;

      CachedArticleRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CachedArticleRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.cachedArticleRepository2());
      }
    }

    private static final class BranodexListLoggerProvider implements Provider<BranodexListLogger> {
      private final ApplicationComponent appComponent;

      BranodexListLoggerProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public BranodexListLogger get() {
        return Preconditions.checkNotNullFromComponent(appComponent.branodexLogger());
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

    private static final class KinesisRepositoryProvider implements Provider<KinesisRepository> {
      private final ApplicationComponent appComponent;

      KinesisRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public KinesisRepository get() {
        // The presenter factory wraps this provider in DoubleCheck.lazy, so this get() runs at
        // most once per presenter, on that presenter's first Lazy.get().
        return Preconditions.checkNotNullFromComponent(appComponent.kinesisRepository());
      }
    }

    private static final class FavoriteRepositoryProvider implements Provider<FavoriteRepository> {
      private final ApplicationComponent appComponent;

      FavoriteRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public FavoriteRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.favoriteRepository());
      }
    }

    private static final class CredentialRepositoryProvider implements Provider<CredentialRepository> {
      private final ApplicationComponent appComponent;

      CredentialRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CredentialRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.credentialRepository());
      }
    }

    private static final class ImageRepositoryProvider implements Provider<ImageRepository> {
      private final ApplicationComponent appComponent;

      ImageRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ImageRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.imageRepository());
      }
    }

    private static final class FirebaseAnalyticsRepositoryProvider implements Provider<FirebaseAnalyticsRepository> {
      private final ApplicationComponent appComponent;

      FirebaseAnalyticsRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public FirebaseAnalyticsRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.firebaseAnalyticsRepository());
      }
    }
  }
}
