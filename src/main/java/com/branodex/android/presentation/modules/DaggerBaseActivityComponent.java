package com.branodex.android.presentation.modules;

import com.branodex.android.data.repository.ArticleActionDataRepository_Factory;
import com.branodex.android.data.repository.CacheManager;
import com.branodex.android.data.repository.UserDataRepository;
import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.BranodexLogRepository;
import com.branodex.android.domain.repository.ChannelContentsRepository;
import com.branodex.android.domain.repository.ChannelNavigationRepository;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.domain.repository.FavoriteRepository;
import com.branodex.android.domain.repository.FortuneRepository;
import com.branodex.android.domain.repository.ImageRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LaunchRepository;
import com.branodex.android.domain.repository.PlatformLinkRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.TabArticleRepository;
import com.branodex.android.domain.repository.VideoRepository;
import com.branodex.android.domain.usecase.AreaUseCase;
import com.branodex.android.domain.usecase.MorningUseCase;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityScopedNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_AppCompatActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleActionRepositoryFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ShareNavigatorFactory;
import com.branodex.android.presentation.modules.categorytabs.dialog.RainRadarAreaSettingDialogFragment;
import com.branodex.android.presentation.modules.categorytabs.dialog.RainRadarAreaSettingDialogFragment_MembersInjector;
import com.branodex.android.presentation.modules.imagepreview.ImagePreviewPresenter_Factory;
import com.branodex.android.presentation.modules.imagepreview.PreviewDialogFragment;
import com.branodex.android.presentation.modules.imagepreview.PreviewDialogFragment_MembersInjector;
import com.branodex.android.presentation.modules.intenthandle.IntentHandleActivity;
import com.branodex.android.presentation.modules.intenthandle.IntentHandleActivity_MembersInjector;
import com.branodex.android.presentation.modules.intenthandle.IntentHandlePresenter_Factory;
import com.branodex.android.presentation.navigation.Navigator;
import com.branodex.android.ui.ChannelMenuWebViewActivity;
import com.branodex.android.ui.ChannelMenuWebViewActivity_MembersInjector;
import com.branodex.android.ui.NotificationHandleActivity;
import com.branodex.android.ui.NotificationHandleActivity_MembersInjector;
import com.branodex.android.ui.fatal_error.FatalErrorActivity;
import com.branodex.android.ui.fatal_error.FatalErrorActivity_MembersInjector;
import com.branodex.android.ui.fatal_error.FatalErrorPresenter_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerBaseActivityComponent {
  private DaggerBaseActivityComponent() {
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

    public BaseActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new BaseActivityComponentImpl(activityModule, applicationComponent);
    }
  }

  private static final class BaseActivityComponentImpl implements BaseActivityComponent {
    private final BaseActivityComponentImpl baseActivityComponentImpl = this;

    private Provider<BranodexLogRepository> branodexLogRepositoryProvider;

    private Provider appCompatActivityProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider<FavoriteRepository> favoriteRepositoryProvider;

    private Provider<CredentialRepository> credentialRepositoryProvider;

    private Provider<ImageRepository> imageRepositoryProvider;

    private Provider articleActionDataRepositoryProvider;

    private Provider articleActionRepositoryProvider;

    private Provider imagePreviewPresenterProvider;

    private Provider<Navigator> navigatorProvider;

    private Provider activityProvider;

    private Provider articleNavigatorProvider;

    private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    private Provider activityScopedNavigatorProvider;

    private Provider<KinesisRepository> kinesisRepositoryProvider;

    private Provider<LaunchRepository> launchRepositoryProvider;

    private Provider<UserDataRepository> userDataRepositoryProvider;

    private Provider<ChannelContentsRepository> channelContentsRepositoryProvider;

    private Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider;

    private Provider<TabArticleRepository> tabArticleRepositoryProvider;

    private Provider<VideoRepository> videoRepositoryProvider;

    private Provider<PlatformLinkRepository> platformLinkRepositoryProvider;

    private Provider<PreferenceRepository> preferenceRepositoryProvider;

    private Provider<FortuneRepository> fortuneRepositoryProvider;

    private Provider<AreaUseCase> areaUseCaseProvider;

    private Provider<CacheManager> cacheManagerProvider;

    private Provider fatalErrorPresenterProvider;

    private Provider<MorningUseCase> morningUseCaseProvider;

    private Provider shareNavigatorProvider;

    private Provider intentHandlePresenterProvider;

    private BaseActivityComponentImpl(ActivityModule activityModuleParam, ApplicationComponent applicationComponentParam) {

      initialize(activityModuleParam, applicationComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam, final ApplicationComponent applicationComponentParam) {
      this.branodexLogRepositoryProvider = new BranodexLogRepositoryProvider(applicationComponentParam);
      this.appCompatActivityProvider = DoubleCheck.provider(ActivityModule_AppCompatActivityFactory.create(activityModuleParam));
      this.articleRepositoryProvider = new ArticleRepositoryProvider(applicationComponentParam);
      this.favoriteRepositoryProvider = new FavoriteRepositoryProvider(applicationComponentParam);
      this.credentialRepositoryProvider = new CredentialRepositoryProvider(applicationComponentParam);
      this.imageRepositoryProvider = new ImageRepositoryProvider(applicationComponentParam);
      this.articleActionDataRepositoryProvider = ArticleActionDataRepository_Factory.create(appCompatActivityProvider, articleRepositoryProvider, favoriteRepositoryProvider, credentialRepositoryProvider, imageRepositoryProvider);
      this.articleActionRepositoryProvider = DoubleCheck.provider(ActivityModule_ArticleActionRepositoryFactory.create(activityModuleParam, articleActionDataRepositoryProvider));
      this.imagePreviewPresenterProvider = DoubleCheck.provider(ImagePreviewPresenter_Factory.create(branodexLogRepositoryProvider, articleActionRepositoryProvider));
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
      this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(applicationComponentParam);
      this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
      this.kinesisRepositoryProvider = new KinesisRepositoryProvider(applicationComponentParam);
      this.launchRepositoryProvider = new LaunchRepositoryProvider(applicationComponentParam);
      this.userDataRepositoryProvider = new UserDataRepositoryProvider(applicationComponentParam);
      this.channelContentsRepositoryProvider = new ChannelContentsRepositoryProvider(applicationComponentParam);
      this.channelNavigationRepositoryProvider = new ChannelNavigationRepositoryProvider(applicationComponentParam);
      this.tabArticleRepositoryProvider = new TabArticleRepositoryProvider(applicationComponentParam);
      this.videoRepositoryProvider = new VideoRepositoryProvider(applicationComponentParam);
      this.platformLinkRepositoryProvider = new PlatformLinkRepositoryProvider(applicationComponentParam);
      this.preferenceRepositoryProvider = new PreferenceRepositoryProvider(applicationComponentParam);
      this.fortuneRepositoryProvider = new FortuneRepositoryProvider(applicationComponentParam);
      this.areaUseCaseProvider = new AreaUseCaseProvider(applicationComponentParam);
      this.cacheManagerProvider = new CacheManagerProvider(applicationComponentParam);
      this.fatalErrorPresenterProvider = FatalErrorPresenter_Factory.create(launchRepositoryProvider, articleRepositoryProvider, userDataRepositoryProvider, credentialRepositoryProvider, deviceInfoRepositoryProvider, channelContentsRepositoryProvider, channelNavigationRepositoryProvider, tabArticleRepositoryProvider, videoRepositoryProvider, platformLinkRepositoryProvider, preferenceRepositoryProvider, fortuneRepositoryProvider, areaUseCaseProvider, cacheManagerProvider);
      this.morningUseCaseProvider = new MorningUseCaseProvider(applicationComponentParam);
      this.shareNavigatorProvider = DoubleCheck.provider(ActivityModule_ShareNavigatorFactory.create(activityModuleParam));
      this.intentHandlePresenterProvider = IntentHandlePresenter_Factory.create(articleRepositoryProvider, branodexLogRepositoryProvider, activityScopedNavigatorProvider, kinesisRepositoryProvider, shareNavigatorProvider);
    }

    @Override
    public void inject(PreviewDialogFragment previewDialogFragment) {
      PreviewDialogFragment_MembersInjector.create(imagePreviewPresenterProvider).injectMembers(previewDialogFragment);
    }

    @Override
    public void inject(RainRadarAreaSettingDialogFragment rainRadarAreaSettingDialogFragment) {
      RainRadarAreaSettingDialogFragment_MembersInjector.create(activityScopedNavigatorProvider, kinesisRepositoryProvider).injectMembers(rainRadarAreaSettingDialogFragment);
    }

    @Override
    public void inject(NotificationHandleActivity notificationHandleActivity) {
      NotificationHandleActivity_MembersInjector.create(articleRepositoryProvider, activityScopedNavigatorProvider, navigatorProvider, articleNavigatorProvider, branodexLogRepositoryProvider, kinesisRepositoryProvider).injectMembers(notificationHandleActivity);
    }

    @Override
    public void inject(FatalErrorActivity fatalErrorActivity) {
      FatalErrorActivity_MembersInjector.create(fatalErrorPresenterProvider).injectMembers(fatalErrorActivity);
    }

    @Override
    public void inject(ChannelMenuWebViewActivity channelMenuWebViewActivity) {
      ChannelMenuWebViewActivity_MembersInjector.create(morningUseCaseProvider).injectMembers(channelMenuWebViewActivity);
    }

    @Override
    public void inject(IntentHandleActivity intentHandleActivity) {
      IntentHandleActivity_MembersInjector.create(navigatorProvider, articleNavigatorProvider, intentHandlePresenterProvider, credentialRepositoryProvider, kinesisRepositoryProvider).injectMembers(intentHandleActivity);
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

    private static final class FavoriteRepositoryProvider implements Provider<FavoriteRepository> {
      private final ApplicationComponent applicationComponent;

      FavoriteRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public FavoriteRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.favoriteRepository());
      }
    }

    private static final class CredentialRepositoryProvider implements Provider<CredentialRepository> {
      private final ApplicationComponent applicationComponent;

      CredentialRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public CredentialRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.credentialRepository());
      }
    }

    private static final class ImageRepositoryProvider implements Provider<ImageRepository> {
      private final ApplicationComponent applicationComponent;

      ImageRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ImageRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.imageRepository());
      }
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

    private static final class UserDataRepositoryProvider implements Provider<UserDataRepository> {
      private final ApplicationComponent applicationComponent;

      UserDataRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public UserDataRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.userDataRepository());
      }
    }

    private static final class ChannelContentsRepositoryProvider implements Provider<ChannelContentsRepository> {
      private final ApplicationComponent applicationComponent;

      ChannelContentsRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ChannelContentsRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.channelContentsRepository());
      }
    }

    private static final class ChannelNavigationRepositoryProvider implements Provider<ChannelNavigationRepository> {
      private final ApplicationComponent applicationComponent;

      ChannelNavigationRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ChannelNavigationRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.channelNavigationRepository());
      }
    }

    private static final class TabArticleRepositoryProvider implements Provider<TabArticleRepository> {
      private final ApplicationComponent applicationComponent;

      TabArticleRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public TabArticleRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.tabArticleRepository());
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

    private static final class FortuneRepositoryProvider implements Provider<FortuneRepository> {
      private final ApplicationComponent applicationComponent;

      FortuneRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public FortuneRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.fortuneRepository());
      }
    }

    private static final class AreaUseCaseProvider implements Provider<AreaUseCase> {
      private final ApplicationComponent applicationComponent;

      AreaUseCaseProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public AreaUseCase get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.areaUseCase());
      }
    }

    private static final class CacheManagerProvider implements Provider<CacheManager> {
      private final ApplicationComponent applicationComponent;

      CacheManagerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public CacheManager get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.cacheManager());
      }
    }

    private static final class MorningUseCaseProvider implements Provider<MorningUseCase> {
      private final ApplicationComponent applicationComponent;

      MorningUseCaseProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public MorningUseCase get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.morningUseCase());
      }
    }
  }
}
