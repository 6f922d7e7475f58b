/*
 * Assembles the dependency graph behind the audio-setting-follow screen. A builder takes an
 * ActivityModule and an ApplicationComponent, and the resulting component exposes a Factory that
 * turns a CoroutineScope into an AudioSettingFollowPresenter. Activity-level objects, including
 * the NavigationActionFlow built on the ActivityScopedNavigator, are cached per component with
 * DoubleCheck. Repositories are looked up from the ApplicationComponent at each request. The
 * presenter factory is wrapped once into Factory_Impl during initialize, and getFactory hands out
 * that wrapper.
 */
package com.branodex.android.feature.audio_setting_follow;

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
public final class DaggerAudioSettingFollowComponent {
  private DaggerAudioSettingFollowComponent() {
  }

  public static AudioSettingFollowComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AudioSettingFollowComponent.Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    @Override
    public Builder activityModule(ActivityModule activityModule) {
      // A null module throws NullPointerException here, at the call that supplied it.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public AudioSettingFollowComponent build() {
      // build fails with IllegalStateException unless both setters ran, so a half-configured
      // builder cannot yield a component.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new AudioSettingFollowComponentImpl(activityModule, applicationComponent);
    }
  }

  private static final class AudioSettingFollowComponentImpl implements AudioSettingFollowComponent {
    private final AudioSettingFollowComponentImpl audioSettingFollowComponentImpl = this;

    private Provider<BaseActivity> baseActivityProvider;

    private Provider<Navigator> navigatorProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider<ArticleNavigator> articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

    private Provider<NavigationActionFlow> navigationActionFlowProvider;

    private Provider<AudioRepository> audioRepositoryProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    /**
     * Holds the plain presenter factory rather than a Provider, because its get needs a
     * CoroutineScope argument and so cannot serve as a Provider.
     */
    private AudioSettingFollowPresenter_Factory audioSettingFollowPresenterProvider;

    /**
     * Wraps a single Factory_Impl, so getFactory returns the same object on every call.
     */
    private Provider<Factory> factoryProvider;

    private AudioSettingFollowComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent applicationComponentParam) {

      // Unlike in the audio-setting component, the ApplicationComponent is not stored; every later
      // use goes through the adapter providers created in initialize.
      initialize(activityModuleParam, applicationComponentParam);
    }

    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent applicationComponentParam) {
      // Assignments run in dependency order because each factory call copies the current field
      // value. The NavigationActionFlow factory, for instance, needs
      // activityScopedNavigatorProvider and navigatorProvider already set, or it would capture
      // null.
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      this.baseActivityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(applicationComponentParam);
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, baseActivityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(applicationComponentParam);
      // One ActivityScopedNavigator per component, shared by the NavigationActionFlow below.
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, baseActivityProvider, deviceInfoRepositoryProvider));
      // The NavigationActionFlow is also memoized, so every presenter from this component receives
      // the same flow instance.
      this.navigationActionFlowProvider = DoubleCheck.provider(ActivityModule_NavigationActionFlowFactory.create(activityModuleParam, activityScopedNavigatorProvider, navigatorProvider));
      // Repositories are not memoized here: each presenter creation calls the ApplicationComponent
      // again, so any sharing is decided there.
      this.audioRepositoryProvider = new AudioRepositoryProvider(applicationComponentParam);
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(applicationComponentParam);
      // Nothing is resolved at this point: the factory keeps the three providers and resolves them
      // only when Factory.create is called with a scope.
      this.audioSettingFollowPresenterProvider = AudioSettingFollowPresenter_Factory.create(navigationActionFlowProvider, audioRepositoryProvider, kinesisRepositoryProvider);
      this.factoryProvider = Factory_Impl.create(audioSettingFollowPresenterProvider);
    }

    @Override
    public Factory getFactory() {
      // Returns the same Factory_Impl every time, but each create call on it still produces a
      // fresh presenter.
      return factoryProvider.get();
    }

    @Override
    public void inject(AudioSettingFollowFragment audioSettingFollowFragment) {
    }

    /**
     * Adapts ApplicationComponent methods to Provider. Each get delegates again, caches nothing
     * and throws NullPointerException if the ApplicationComponent returns null.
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

    /**
     * Supplies AudioRepository to the presenter factory, resolved anew for each presenter.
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
     * The same adapter for KinesisRepository, which the presenter factory takes as its third
     * dependency.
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
