/*
 * Wires the dependency graph for the AI character detail screen from an ActivityModule and an
 * ApplicationComponent. The builder collects both, build checks that both were set, and the
 * component constructor runs initialize once to link every provider before getFactory can be
 * called. Activity-level objects are wrapped in DoubleCheck and made once per component, while
 * application-level ones are fetched from ApplicationComponent on every get.
 */
package com.branodex.android.feature.ai_character_detail;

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
public final class DaggerAiCharacterDetailComponent {
  private DaggerAiCharacterDetailComponent() {
  }

  /**
   * Returns a fresh builder each call; activityModule and appComponent must both be set before
   * build, in either order.
   */
  public static AiCharacterDetailComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AiCharacterDetailComponent.Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    @Override
    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull rejects null at once with a NullPointerException, so a null argument fails at
      // this setter rather than at build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent applicationComponent) {
      // Same rule as activityModule: a null argument fails here, not later.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public AiCharacterDetailComponent build() {
      // A setter that was never called leaves its field null, and checkBuilderRequirement then
      // throws IllegalStateException naming the missing class, so no half-wired component is made.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new ComponentImpl(activityModule, applicationComponent);
    }
  }

  private static final class ComponentImpl implements AiCharacterDetailComponent {
    private final ComponentImpl componentImpl = this;

    private Provider<Navigator> getNavigatorProvider;

    private Provider activityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider activityScopedNavigatorProvider;

    private Provider<NavigationActionFlow> navigationActionFlowProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    /**
     * Held as the concrete factory, not a Provider, because Factory_Impl.create takes that type
     * and calls its get with runtime arguments.
     */
    private AiCharacterDetailPresenter_Factory aiCharacterDetailPresenterProvider;

    private Provider<Factory> factoryProvider;

    private ComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent applicationComponentParam) {
      initialize(activityModuleParam, applicationComponentParam);
    }

    /**
     * Order matters: each provider is assigned before any later line passes it on, e.g.
     * activityProvider before articleNavigatorProvider; moving a line above its inputs would pass
     * a null provider into create.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent applicationComponentParam) {
      this.getNavigatorProvider = new NavigatorProvider(applicationComponentParam);
      // DoubleCheck memoizes, so the activity is obtained once per component and reused by every
      // provider built from it.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(applicationComponentParam);
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(applicationComponentParam);
      // Takes four earlier providers: the navigator and device info ones resolve through the
      // application component, while the article navigator and activity ones are memoized here.
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, getNavigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
      this.navigationActionFlowProvider = DoubleCheck.provider(ActivityModule_NavigationActionFlowFactory.create(activityModuleParam, activityScopedNavigatorProvider, getNavigatorProvider));
      // Not memoized: each presenter creation asks the application component again.
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(applicationComponentParam);
      this.aiCharacterDetailPresenterProvider = AiCharacterDetailPresenter_Factory.create(navigationActionFlowProvider, kinesisRepositoryProvider);
      // Wraps one Factory_Impl instance, so every getFactory call returns the same object.
      this.factoryProvider = Factory_Impl.create(aiCharacterDetailPresenterProvider);
    }

    @Override
    public Factory getFactory() {
      return factoryProvider.get();
    }

    /**
     * Each get delegates to applicationComponent.navigator(); checkNotNullFromComponent throws
     * NullPointerException if that returns null, and nothing is cached here.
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

    /**
     * Same pattern as NavigatorProvider, for articleRepository(); only articleNavigatorProvider
     * reads it.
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
     * Same pattern, for deviceInfoRepository(); read by activityScopedNavigatorProvider.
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
     * Same pattern, for kinesisRepository(); read by the presenter factory on each get.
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
  }
}
