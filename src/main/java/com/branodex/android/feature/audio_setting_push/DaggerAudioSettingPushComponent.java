/*
 * Builds the component for the push audio setting screen and hands out a Factory that creates
 * AudioSettingPushPresenter objects. The builder needs both an ApplicationComponent and an
 * ActivityModule, and build fails if either is missing. The constructor wires all providers once.
 * Application-level dependencies are read from the ApplicationComponent on every request.
 * Activity-level objects from the ActivityModule are wrapped in DoubleCheck, so each exists once
 * per component. A call to create on the returned Factory pulls the navigation flow and
 * repositories from these providers and combines them with the caller's scope and flag.
 */
package com.branodex.android.feature.audio_setting_push;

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
public final class DaggerAudioSettingPushComponent {
  private DaggerAudioSettingPushComponent() {
  }

  public static AudioSettingPushComponent.Builder builder() {
    return new AudioSettingPushBuilderImpl();
  }

  private static final class AudioSettingPushBuilderImpl implements AudioSettingPushComponent.Builder {
    private ApplicationComponent applicationComponent;

    private ActivityModule activityModule;

    @Override
    public AudioSettingPushBuilderImpl appComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public AudioSettingPushBuilderImpl activityModule(ActivityModule activityModule) {
      // Kept because initialize builds four activity-scoped factories from it.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public AudioSettingPushComponent build() {
      // Each check throws if its setter was never called, so build must come after both
      // appComponent and activityModule.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new AudioSettingPushComponentImpl(activityModule, applicationComponent);
    }
  }

  private static final class AudioSettingPushComponentImpl implements AudioSettingPushComponent {
    private final AudioSettingPushComponentImpl audioSettingPushComponentImpl = this;

    private Provider<Navigator> navigatorProvider;

    private Provider<BaseActivity> activityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider<ArticleNavigator> articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

    private Provider<NavigationActionFlow> navigationActionFlowProvider;

    private Provider<AudioRepository> audioRepositoryProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    /**
     * Held as the concrete factory, not a Provider, because its get needs the caller's scope and
     * flag.
     */
    private AudioSettingPushPresenter_Factory audioSettingPushPresenterProvider;

    /**
     * Wraps one Factory_Impl, so every getFactory call returns that same object.
     */
    private Provider<Factory> factoryProvider;

    private AudioSettingPushComponentImpl(ActivityModule activityModule,
        ApplicationComponent applicationComponentParam) {

      initialize(activityModule, applicationComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModule,
        final ApplicationComponent applicationComponentParam) {
      // Order matters because each factory captures the provider fields when it is created. Every
      // provider must be assigned before any factory that takes it, for example activityProvider
      // before articleNavigatorProvider.
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      // DoubleCheck memoizes its result. The activity, both navigators and the navigation flow are
      // therefore each created at most once per component and shared by every presenter it makes.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModule));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(applicationComponentParam);
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModule, activityProvider, articleRepositoryProvider));
      // Plain providers like this one call the ApplicationComponent again on every get and keep
      // nothing, so reuse depends on how the ApplicationComponent scopes the object.
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(applicationComponentParam);
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModule, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
      // The navigation flow depends on the activity-scoped navigator. That navigator in turn needs
      // the navigator, the article navigator, the activity and device info, so the first request
      // for the flow builds that whole chain.
      this.navigationActionFlowProvider = DoubleCheck.provider(ActivityModule_NavigationActionFlowFactory.create(activityModule, activityScopedNavigatorProvider, navigatorProvider));
      this.audioRepositoryProvider = new AudioRepositoryProvider(applicationComponentParam);
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(applicationComponentParam);
      // Receives only the three injected providers; the scope and flag arrive later through
      // Factory.create.
      this.audioSettingPushPresenterProvider = AudioSettingPushPresenter_Factory.create(navigationActionFlowProvider, audioRepositoryProvider, kinesisRepositoryProvider);
      this.factoryProvider = Factory_Impl.create(audioSettingPushPresenterProvider);
    }

    @Override
    public void inject(AudioSettingPushFragment fragment) {
    }

    @Override
    public Factory getFactory() {
      // Returns the same Factory_Impl each time; a presenter is created only when create is called
      // on it.
      return factoryProvider.get();
    }

    /**
     * Adapts one ApplicationComponent getter to a Provider; the four nested classes below follow
     * the same pattern for their repositories.
     */
    private static final class NavigatorProvider implements Provider<Navigator> {
      private final ApplicationComponent applicationComponent;

      NavigatorProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Navigator get() {
        // Throws if the ApplicationComponent returns null, so a missing binding fails when first
        // requested instead of passing null on.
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
