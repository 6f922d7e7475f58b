package com.branodex.android.activity;

import android.content.Context;

import com.branodex.android.data.net.adapi.BidApi;
import com.branodex.android.data.net.adapi.ConversionService;
import com.branodex.android.domain.repository.AppLaunchRepository;
import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.BranodexLogRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.domain.repository.HeadlineRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LaunchRepository;
import com.branodex.android.domain.repository.LocationRepository;
import com.branodex.android.domain.repository.LoginRepository;
import com.branodex.android.domain.repository.PlatformLinkRepository;
import com.branodex.android.domain.repository.PopupsRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.ReviewRepository;
import com.branodex.android.domain.repository.VideoRepository;
import com.branodex.android.domain.repository.WeatherNewsRepository;
import com.branodex.android.domain.usecase.DeviceInfoUseCase;
import com.branodex.android.domain.usecase.SignUpUseCase;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityScopedNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleNavigatorFactory;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.navigation.Navigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerMainComponent {
  private DaggerMainComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public MainComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new MainComponentImpl(activityModule, applicationComponent);
    }
  }

  private static final class MainComponentImpl implements MainComponent {
    private final MainComponentImpl mainComponentImpl = this;

    private Provider<Navigator> navigatorProvider;

    private Provider activityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

    private Provider<ConversionService> conversionServiceProvider;

    private Provider<LaunchRepository> launchRepositoryProvider;

    private Provider<AppLaunchRepository> appLaunchRepositoryProvider;

    private Provider<ReviewRepository> reviewRepositoryProvider;

    private Provider<BranodexLogRepository> branodexLogRepositoryProvider;

    private Provider<VideoRepository> videoRepositoryProvider;

    private Provider<WeatherNewsRepository> weatherNewsRepositoryProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    private Provider<Context> contextProvider;

    private Provider<PreferenceRepository> preferenceRepositoryProvider;

    private Provider<PopupsRepository> popupsRepositoryProvider;

    private Provider<LocationRepository> locationRepositoryProvider;

    private Provider<HeadlineRepository> headlineRepositoryProvider;

    private Provider<SignUpUseCase> signUpUseCaseProvider;

    private Provider<DeviceInfoUseCase> deviceInfoUseCaseProvider;

    private Provider<MainPresenter> mainPresenterProvider;

    private Provider<BidApi> bidApiProvider;

    private Provider<LoginRepository> loginRepositoryProvider;

    private Provider<PlatformLinkRepository> platformLinkRepositoryProvider;

    private MainComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent applicationComponentParam) {

      initialize(activityModuleParam, applicationComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent applicationComponentParam) {
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(applicationComponentParam);
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(applicationComponentParam);
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
      this.conversionServiceProvider = new ConversionServiceProvider(applicationComponentParam);
      this.launchRepositoryProvider = new LaunchRepositoryProvider(applicationComponentParam);
      this.appLaunchRepositoryProvider = new AppLaunchRepositoryProvider(applicationComponentParam);
      this.reviewRepositoryProvider = new ReviewRepositoryProvider(applicationComponentParam);
      this.branodexLogRepositoryProvider = new BranodexLogRepositoryProvider(applicationComponentParam);
      this.videoRepositoryProvider = new VideoRepositoryProvider(applicationComponentParam);
      this.weatherNewsRepositoryProvider = new WeatherNewsRepositoryProvider(applicationComponentParam);
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(applicationComponentParam);
      this.contextProvider = new ContextProvider(applicationComponentParam);
      this.preferenceRepositoryProvider = new PreferenceRepositoryProvider(applicationComponentParam);
      this.popupsRepositoryProvider = new PopupsRepositoryProvider(applicationComponentParam);
      this.locationRepositoryProvider = new LocationRepositoryProvider(applicationComponentParam);
      this.headlineRepositoryProvider = new HeadlineRepositoryProvider(applicationComponentParam);
      this.signUpUseCaseProvider = new SignUpUseCaseProvider(applicationComponentParam);
      this.deviceInfoUseCaseProvider = new DeviceInfoUseCaseProvider(applicationComponentParam);
      // MainPresenter is @PerActivity, so one presenter serves the activity and its fragments.
      this.mainPresenterProvider = DoubleCheck.provider(MainPresenter_Factory.create(conversionServiceProvider, launchRepositoryProvider, appLaunchRepositoryProvider, reviewRepositoryProvider, branodexLogRepositoryProvider, videoRepositoryProvider, weatherNewsRepositoryProvider, kinesisRepositoryProvider, activityScopedNavigatorProvider, contextProvider, preferenceRepositoryProvider, popupsRepositoryProvider, locationRepositoryProvider, headlineRepositoryProvider, branodexLogRepositoryProvider, signUpUseCaseProvider, deviceInfoUseCaseProvider));
      this.bidApiProvider = new BidApiProvider(applicationComponentParam);
      this.loginRepositoryProvider = new LoginRepositoryProvider(applicationComponentParam);
      this.platformLinkRepositoryProvider = new PlatformLinkRepositoryProvider(applicationComponentParam);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.create(mainPresenterProvider, navigatorProvider, activityScopedNavigatorProvider, conversionServiceProvider, bidApiProvider).injectMembers(instance);
      return instance;
    }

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

    private static final class ConversionServiceProvider implements Provider<ConversionService> {
      private final ApplicationComponent applicationComponent;

      ConversionServiceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ConversionService get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.conversionService());
      }
    }

    private static final class LaunchRepositoryProvider implements Provider<LaunchRepository> {
      private final ApplicationComponent applicationComponent;

      LaunchRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public LaunchRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.launchRepository());
      }
    }

    private static final class AppLaunchRepositoryProvider implements Provider<AppLaunchRepository> {
      private final ApplicationComponent applicationComponent;

      AppLaunchRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public AppLaunchRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.appLaunchRepository());
      }
    }

    private static final class ReviewRepositoryProvider implements Provider<ReviewRepository> {
      private final ApplicationComponent applicationComponent;

      ReviewRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ReviewRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.reviewRepository());
      }
    }

    private static final class BranodexLogRepositoryProvider implements Provider<BranodexLogRepository> {
      private final ApplicationComponent applicationComponent;

      BranodexLogRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public BranodexLogRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.branodexLogRepository());
      }
    }

    private static final class VideoRepositoryProvider implements Provider<VideoRepository> {
      private final ApplicationComponent applicationComponent;

      VideoRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public VideoRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.videoRespository());
      }
    }

    private static final class WeatherNewsRepositoryProvider implements Provider<WeatherNewsRepository> {
      private final ApplicationComponent applicationComponent;

      WeatherNewsRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public WeatherNewsRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.weatherNewsRepository());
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

    private static final class ContextProvider implements Provider<Context> {
      private final ApplicationComponent applicationComponent;

      ContextProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.context());
      }
    }

    private static final class PreferenceRepositoryProvider implements Provider<PreferenceRepository> {
      private final ApplicationComponent applicationComponent;

      PreferenceRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public PreferenceRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.preferenceRepository());
      }
    }

    private static final class PopupsRepositoryProvider implements Provider<PopupsRepository> {
      private final ApplicationComponent applicationComponent;

      PopupsRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public PopupsRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.popupsRepository());
      }
    }

    private static final class LocationRepositoryProvider implements Provider<LocationRepository> {
      private final ApplicationComponent applicationComponent;

      LocationRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public LocationRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.locationRepository());
      }
    }

    private static final class HeadlineRepositoryProvider implements Provider<HeadlineRepository> {
      private final ApplicationComponent applicationComponent;

      HeadlineRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public HeadlineRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.headlineRepository());
      }
    }

    private static final class SignUpUseCaseProvider implements Provider<SignUpUseCase> {
      private final ApplicationComponent applicationComponent;

      SignUpUseCaseProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public SignUpUseCase get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.signUpUseCase());
      }
    }

    private static final class DeviceInfoUseCaseProvider implements Provider<DeviceInfoUseCase> {
      private final ApplicationComponent applicationComponent;

      DeviceInfoUseCaseProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public DeviceInfoUseCase get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.deviceInfoUseCase());
      }
    }

    private static final class BidApiProvider implements Provider<BidApi> {
      private final ApplicationComponent applicationComponent;

      BidApiProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public BidApi get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.bidApi());
      }
    }

    private static final class LoginRepositoryProvider implements Provider<LoginRepository> {
      private final ApplicationComponent applicationComponent;

      LoginRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public LoginRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.loginRepository());
      }
    }

    private static final class PlatformLinkRepositoryProvider implements Provider<PlatformLinkRepository> {
      private final ApplicationComponent applicationComponent;

      PlatformLinkRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public PlatformLinkRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.platformLinkRepository());
      }
    }
  }
}
