/*
 * Assembles the object graph for the audio top screen. A Builder collects an ActivityModule and an
 * ApplicationComponent, and build creates a component that wires every provider once in
 * initialize. Activity-level objects come from ActivityModule factories wrapped in DoubleCheck, so
 * each is created at most once per component. Repositories and the application Navigator are
 * fetched from the ApplicationComponent on every request. getFactory exposes the end of the chain:
 * a Factory whose create(scope) builds an AudioTopPresenter.
 */
package com.branodex.android.feature.audio_top;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.AudioRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.domain.repository.BranodexLogRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityScopedNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_NavigationActionFlowFactory;
import com.branodex.android.presentation.modules.BaseActivity;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.navigation.ArticleNavigator;
import com.branodex.android.presentation.navigation.Navigator;
import com.branodex.android.util.flow.NavigationActionFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerAudioTopComponent {
  /**
   * Private constructor, so instances come only from builder().
   */
  private DaggerAudioTopComponent() {
  }

  /**
   * Each call returns a new, empty Builder. Both setters must be called before build.
   */
  public static AudioTopComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AudioTopComponent.Builder {
    /**
     * Stays null until activityModule is called, and build throws if it is still null.
     */
    private ActivityModule activityModule;

    private ApplicationComponent appComponent;

    @Override
    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull throws NullPointerException at once on a null module. The error therefore
      // appears at the call site rather than at build time.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AudioTopComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type if its setter
      // was never called. The app component is checked first, so when both are missing the error
      // names ApplicationComponent.
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new AudioTopComponentImpl(activityModule, appComponent);
    }
  }

  /**
   * Holds one provider per dependency. All fields are set in initialize during construction and
   * never reassigned, so each component instance is a fixed graph.
   */
  private static final class AudioTopComponentImpl implements AudioTopComponent {
    private final AudioTopComponentImpl audioTopComponentImpl = this;

    private Provider<Factory> factoryProvider;

    /**
     * This is the presenter factory rather than a Provider, because the presenter also needs a
     * CoroutineScope that only the caller can supply.
     */
    private AudioTopPresenter_Factory presenterProvider;

    private Provider<Navigator> navigatorProvider;

    private Provider<BaseActivity> activityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider<ArticleNavigator> articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

    private Provider<NavigationActionFlow> navigationActionFlowProvider;

    private Provider<AudioRepository> audioRepositoryProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    private Provider<PreferenceRepository> preferenceRepositoryProvider;

    private Provider<BranodexLogRepository> branodexLogRepositoryProvider;

    private AudioTopComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent appComponentParam) {

      initialize(activityModuleParam, appComponentParam);

    }

    /**
     * The order of assignments matters. Each create call captures the provider fields as they are
     * at that moment, so a provider must be assigned before any line that passes it on. Moving a
     * line upward would hand a null provider to a factory, and the failure would show up only when
     * that dependency is requested.
     */
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent appComponentParam) {
      this.navigatorProvider = new NavigatorProvider(appComponentParam);
      // DoubleCheck keeps the first result. The activity, the article navigator, the
      // activity-scoped navigator and the navigation action flow are therefore each created once
      // per component and then shared.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      // Feeds only the article navigator on the next line, not the presenter.
      this.articleRepositoryProvider = new ArticleRepositoryProvider(appComponentParam);
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      // Used only as an input to the activity-scoped navigator.
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(appComponentParam);
      // Depends on four providers assigned above: navigatorProvider, articleNavigatorProvider,
      // activityProvider and deviceInfoRepositoryProvider.
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
      this.navigationActionFlowProvider = DoubleCheck.provider(ActivityModule_NavigationActionFlowFactory.create(activityModuleParam, activityScopedNavigatorProvider, navigatorProvider));
      // These four repository providers are not wrapped in DoubleCheck, so each get goes back to
      // the application component. Any sharing of instances is up to that component.
      this.audioRepositoryProvider = new AudioRepositoryProvider(appComponentParam);
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(appComponentParam);
      this.preferenceRepositoryProvider = new PreferenceRepositoryProvider(appComponentParam);
      this.branodexLogRepositoryProvider = new BranodexLogRepositoryProvider(appComponentParam);
      // Passes the provider objects, not resolved values, so nothing is created yet. Resolution
      // happens only when a presenter is requested.
      this.presenterProvider = AudioTopPresenter_Factory.create(navigationActionFlowProvider, audioRepositoryProvider, kinesisRepositoryProvider, preferenceRepositoryProvider, branodexLogRepositoryProvider);
      // Comes last because it wraps presenterProvider. The resulting provider always returns the
      // same Factory_Impl.
      this.factoryProvider = Factory_Impl.create(presenterProvider);
    }

    @Override
    public void inject(AudioTopFragment audioTopFragment) {
    }

    @Override
    public Factory getFactory() {
      // Example: getFactory().create(scope) goes to Factory_Impl.create, then to
      // AudioTopPresenter_Factory.get(scope). That call resolves the navigation action flow and
      // four repositories, then calls the presenter constructor.
      return factoryProvider.get();
    }

    /**
     * Each provider class here keeps only the application component and calls its accessor on
     * every get. checkNotNullFromComponent throws NullPointerException if that accessor returns
     * null.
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

    private static final class AudioRepositoryProvider implements Provider<AudioRepository> {
      private final ApplicationComponent appComponent;

      AudioRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AudioRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.audioRepository());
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

    private static final class PreferenceRepositoryProvider implements Provider<PreferenceRepository> {
      private final ApplicationComponent appComponent;

      PreferenceRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PreferenceRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.preferenceRepository());
      }
    }

    private static final class BranodexLogRepositoryProvider implements Provider<BranodexLogRepository> {
      private final ApplicationComponent appComponent;

      BranodexLogRepositoryProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public BranodexLogRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.branodexLogRepository());
      }
    }
  }
}
