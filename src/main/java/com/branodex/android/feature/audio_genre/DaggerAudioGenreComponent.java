/*
 * Builds the audio genre feature from an ApplicationComponent and an ActivityModule, and build
 * requires both. The initialize method assembles a navigation chain from ActivityModule factories
 * wrapped in DoubleCheck: activity, then article navigator, then activity-scoped navigator, then
 * NavigationActionFlow. Each link in that chain is therefore created at most once per component.
 * The Navigator and the repositories are pulled from the application component without caching.
 * The flow and two repositories feed AudioGenrePresenter_Factory, which Factory_Impl wraps for
 * getFactory.
 */
package com.branodex.android.feature.audio_genre;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.AudioRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.domain.repository.KinesisRepository;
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
public final class DaggerAudioGenreComponent {
  /**
   * Private, so instances come only through the static builder method.
   */
  private DaggerAudioGenreComponent() {
  }

  public static AudioGenreComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AudioGenreComponent.Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    @Override
    public Builder activityModule(ActivityModule module) {
      // Unlike the audio base builder, this one stores the module, and build requires it.
      this.activityModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent component) {
      this.applicationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public AudioGenreComponent build() {
      // The application component is checked before the module, so when both are missing the error
      // names ApplicationComponent.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new AudioGenreComponentImpl(activityModule, applicationComponent);
    }
  }

  private static final class AudioGenreComponentImpl implements AudioGenreComponent {
    private final AudioGenreComponentImpl audioGenreComponent = this;

    /**
     * Only baseActivity, articleNavigator, activityScopedNavigator and navigationActionFlow are
     * cached through DoubleCheck; the other providers query the application component on every
     * get.
     */
    private Provider<Navigator> navigatorProvider;

    private Provider<BaseActivity> baseActivityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider<ArticleNavigator> articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

    private Provider<NavigationActionFlow> navigationActionFlowProvider;

    private Provider<AudioRepository> audioRepositoryProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    private AudioGenrePresenter_Factory audioGenrePresenterFactory;

    private Provider<Factory> factoryProvider;

    private AudioGenreComponentImpl(ActivityModule activityModule,
        ApplicationComponent applicationComponent) {

      initialize(activityModule, applicationComponent);
    }

    /**
     * The assignment order follows the dependencies: each factory captures providers assigned
     * above it. For example, articleNavigatorProvider needs baseActivityProvider and
     * articleRepositoryProvider, and navigationActionFlowProvider needs
     * activityScopedNavigatorProvider. Moving a line earlier would pass null.
     */
    private void initialize(final ActivityModule activityModule,
        final ApplicationComponent applicationComponent) {
      this.navigatorProvider = new NavigatorProvider(applicationComponent);
      // DoubleCheck memoizes with double-checked locking: the first get runs the module factory,
      // and later calls return that same BaseActivity.
      this.baseActivityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModule));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(applicationComponent);
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModule, baseActivityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(applicationComponent);
      // Takes the uncached navigator and device-info providers alongside two cached ones; because
      // the result is itself cached, this factory runs at most once per component.
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModule, navigatorProvider, articleNavigatorProvider, baseActivityProvider, deviceInfoRepositoryProvider));
      // The navigatorProvider is passed again here, so the flow receives the application-level
      // Navigator as well as the activity-scoped one.
      this.navigationActionFlowProvider = DoubleCheck.provider(ActivityModule_NavigationActionFlowFactory.create(activityModule, activityScopedNavigatorProvider, navigatorProvider));
      this.audioRepositoryProvider = new AudioRepositoryProvider(applicationComponent);
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(applicationComponent);
      // Only the flow and the two repositories reach the presenter; the navigator, article and
      // device-info providers are there to build the flow.
      this.audioGenrePresenterFactory = AudioGenrePresenter_Factory.create(navigationActionFlowProvider, audioRepositoryProvider, kinesisRepositoryProvider);
      this.factoryProvider = Factory_Impl.create(audioGenrePresenterFactory);
    }

    @Override
    public void inject(AudioGenreFragment audioGenreFragment) {
    }

    @Override
    public Factory getFactory() {
      // InstanceFactory holds one object, so every call returns the same Factory_Impl.
      return factoryProvider.get();
    }

    /**
     * Adapts the application component's navigator accessor to Provider; checkNotNullFromComponent
     * throws NullPointerException when the accessor returns null.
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
     * The same adapter for articleRepository, used only to build the article navigator.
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
     * The same adapter for deviceInfoRepository, used only to build the activity-scoped navigator.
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
     * The same adapter for audioRepository, passed straight to the presenter factory.
     */
    private static final class AudioRepositoryProvider implements Provider<AudioRepository> {
      private final ApplicationComponent applicationComponent;

      AudioRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public AudioRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.audioRepository());
      }
    }

    /**
     * The same adapter for kinesisRepository, passed straight to the presenter factory.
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
