/*
 * Wires the dependencies for an AudioSettingFragment. A builder collects an ActivityModule and an
 * ApplicationComponent, and build creates a component whose initialize step chains the
 * activity-level providers together. BaseActivity, ArticleNavigator and ActivityScopedNavigator
 * are cached once per component through DoubleCheck, while the navigator and the repositories are
 * fetched from the ApplicationComponent on demand. inject then builds a new AudioSettingPresenter
 * from those pieces and writes it into the fragment through the members injector.
 */
package com.branodex.android.feature.audio_setting;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityScopedNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleNavigatorFactory;
import com.branodex.android.presentation.modules.BaseActivity;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.navigation.ArticleNavigator;
import com.branodex.android.presentation.navigation.Navigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerAudioSettingComponent {
  private DaggerAudioSettingComponent() {
  }

  /**
   * Returns a new, empty builder on each call, and builders share no state.
   */
  public static AudioSettingComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AudioSettingComponent.Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    @Override
    public Builder activityModule(ActivityModule activityModule) {
      // A null module throws NullPointerException here, so the error appears at the setter rather
      // than later at build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public AudioSettingComponent build() {
      // Both inputs are required: if either setter was never called, build throws
      // IllegalStateException naming the missing class, and no component is created.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new AudioSettingComponentImpl(activityModule, applicationComponent);
    }
  }

  private static final class AudioSettingComponentImpl implements AudioSettingComponent {
    private final ApplicationComponent applicationComponent;

    private final AudioSettingComponentImpl audioSettingComponentImpl = this;

    private Provider<BaseActivity> baseActivityProvider;

    private Provider<Navigator> navigatorProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider<ArticleNavigator> articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

    private AudioSettingComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent applicationComponentParam) {
      // Kept after construction because createPresenter reads the two repositories from it on
      // every injection.
      this.applicationComponent = applicationComponentParam;
      initialize(activityModuleParam, applicationComponentParam);
    }

    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent applicationComponentParam) {
      // Order matters here: each provider field must be assigned before it is passed to a factory,
      // because the factory receives the field's current value. Assigning
      // articleRepositoryProvider after the ArticleNavigator factory call would hand that factory
      // null.
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      // DoubleCheck memoizes in a thread-safe way: the first get creates the BaseActivity, and
      // later calls on this component return that same object.
      this.baseActivityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(applicationComponentParam);
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, baseActivityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(applicationComponentParam);
      // The ActivityScopedNavigator is built once per component from the navigator, the article
      // navigator, the activity and the device-info repository, so every presenter this component
      // creates shares it.
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, baseActivityProvider, deviceInfoRepositoryProvider));
    }

    @Override
    public void inject(AudioSettingFragment fragment) {
      injectAudioSettingFragment(fragment);
    }

    private AudioSettingFragment injectAudioSettingFragment(AudioSettingFragment instance) {
      AudioSettingFragment_MembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    private AudioSettingPresenter createPresenter() {
      // A new presenter is created on every inject call. Only the navigator is reused;
      // KinesisRepository and PreferenceRepository are requested from the ApplicationComponent
      // each time, and a null from either throws NullPointerException.
      return new AudioSettingPresenter(activityScopedNavigatorProvider.get(), Preconditions.checkNotNullFromComponent(applicationComponent.kinesisRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.preferenceRepository()));
    }

    /**
     * Adapts the ApplicationComponent's navigator method to a Provider so it can be passed to the
     * module factories. It caches nothing, so each get asks the ApplicationComponent again and
     * throws if the result is null.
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
     * The same on-demand adapter for ArticleRepository, used only by the ArticleNavigator factory.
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
  }
}
