/*
 * Builds the application-wide object graph. Builder collects the one required ApplicationModule,
 * and the private component implementation assigns every binding to a Provider field once, in its
 * constructor. It then serves instances through accessor methods and inject methods. Most bindings
 * are wrapped in DoubleCheck.provider, so the first get() creates the object and later calls
 * return that same object for the life of the component; the remaining plain factories construct
 * anew on each get(). Wiring runs in two passes, core then feature, and a field must be assigned
 * before any later line hands it to a factory, because create() captures the field's value at that
 * moment.
 */
package com.branodex.android.presentation.internal.di.components;

import android.content.Context;

import com.branodex.android.BranodexApplication;
import com.branodex.android.BranodexApplicationPresenter;
import com.branodex.android.BranodexApplication_MembersInjector;
import com.branodex.android.data.database.BranodexDatabase;
import com.branodex.android.data.net.adapi.ArticleBannerAdService;
import com.branodex.android.data.net.adapi.BidApi;
import com.branodex.android.data.net.adapi.BidV1Api;
import com.branodex.android.data.net.adapi.ConversionService;
import com.branodex.android.data.net.adapi.BranodexAdsAPIAdapter_Factory;
import com.branodex.android.data.net.logsapi.BranodexLogsApiAdapter;
import com.branodex.android.data.net.logsapi.BranodexLogsApiAdapter_Factory;
import com.branodex.android.data.net.serviceapi.DeviceService;
import com.branodex.android.data.net.serviceapi.ServiceApiV1Adapter;
import com.branodex.android.data.net.serviceapi.ServiceApiV1Adapter_Factory;
import com.branodex.android.data.net.serviceapi.ServiceApiV2Adapter_Factory;
import com.branodex.android.data.net.serviceapi.ServiceApiV2WeatherNewsAdapter_Factory;
import com.branodex.android.data.net.serviceapi.ServiceApiV3Adapter_Factory;
import com.branodex.android.data.net.serviceapi.UsersService;
import com.branodex.android.data.net.serviceapi.v1.WidgetApi;
import com.branodex.android.data.net.serviceapi.v2.WeatherNewsApi;
import com.branodex.android.data.net.serviceapi.v3.ChannelContentsApi;
import com.branodex.android.data.net.serviceapi.v3.CouponApi;
import com.branodex.android.data.net.serviceapi.v3.UserApi;
import com.branodex.android.data.net.serviceapi.v3.WeatherApi;
import com.branodex.android.data.net.twitterapi.TwitterApi;
import com.branodex.android.data.net.twitterapi.TwitterApiAdapter_Factory;
import com.branodex.android.data.repository.ABTestingsDataRepository_Factory;
import com.branodex.android.data.repository.AdDataRepository_Factory;
import com.branodex.android.data.repository.AdgenerationDataRepository_Factory;
import com.branodex.android.data.repository.AdjustDataRepository_Factory;
import com.branodex.android.data.repository.AlogDataRepository_Factory;
import com.branodex.android.data.repository.AnnouncementDataRepository_Factory;
import com.branodex.android.data.repository.AppLaunchDataRepository_Factory;
import com.branodex.android.data.repository.AreaDataRepository_Factory;
import com.branodex.android.data.repository.ArticleAiCommentFeedBackDataRepository_Factory;
import com.branodex.android.data.repository.ArticleDataRepository_Factory;
import com.branodex.android.data.repository.BannerDataRepository_Factory;
import com.branodex.android.data.repository.CacheManager;
import com.branodex.android.data.repository.CacheManager_Factory;
import com.branodex.android.data.repository.CachedArticleDataRepository_Factory;
import com.branodex.android.data.repository.ChannelContentsDataRepository_Factory;
import com.branodex.android.data.repository.ChannelNavigationDataRepository_Factory;
import com.branodex.android.data.repository.CouponDataRepository_Factory;
import com.branodex.android.data.repository.CredentialDataRepository_Factory;
import com.branodex.android.data.repository.DemographicSurveyDataRepository_Factory;
import com.branodex.android.data.repository.DeviceInfoDataRepository_Factory;
import com.branodex.android.data.repository.FacebookDataRepository_Factory;
import com.branodex.android.data.repository.FavoriteRepositoryImpl_Factory;
import com.branodex.android.data.repository.FeedbackDataRepository_Factory;
import com.branodex.android.data.repository.FirebaseAnalyticsDataRepository_Factory;
import com.branodex.android.data.repository.FirebaseCrashlyticsDataRepository_Factory;
import com.branodex.android.data.repository.FirebaseMessagingDataRepository_Factory;
import com.branodex.android.data.repository.FortuneDataRepository_Factory;
import com.branodex.android.data.repository.GoogleMediationDataRepository_Factory;
import com.branodex.android.data.repository.BranodexAdsDataRepository_Factory;
import com.branodex.android.data.repository.BranodexLogDataRepository_Factory;
import com.branodex.android.data.repository.HeadlineDataRepository_Factory;
import com.branodex.android.data.repository.ImageDataRepository_Factory;
import com.branodex.android.data.repository.InterestSurveyDataRepository_Factory;
import com.branodex.android.data.repository.KinesisDataRepository_Factory;
import com.branodex.android.data.repository.LaunchDataRepository_Factory;
import com.branodex.android.data.repository.LegacyArticleAdDataRepository_Factory;
import com.branodex.android.data.repository.LocationDataRepository_Factory;
import com.branodex.android.data.repository.LoginDataRepository_Factory;
import com.branodex.android.data.repository.NetworkStateDataRepository_Factory;
import com.branodex.android.data.repository.PlatformLinkDataRepository_Factory;
import com.branodex.android.data.repository.PopupsDataRepository_Factory;
import com.branodex.android.data.repository.PreferenceDataRepository_Factory;
import com.branodex.android.data.repository.RelatedArticleDateRepository_Factory;
import com.branodex.android.data.repository.ReviewDataRepository_Factory;
import com.branodex.android.data.repository.RewardDataRepository_Factory;
import com.branodex.android.data.repository.SearchDataRepository_Factory;
import com.branodex.android.data.repository.SessionDataRepository_Factory;
import com.branodex.android.data.repository.TabArticleDataRepository_Factory;
import com.branodex.android.data.repository.TabPreferenceDataRepository_Factory;
import com.branodex.android.data.repository.TwitterDataRepository_Factory;
import com.branodex.android.data.repository.UserAccountDataRepository_Factory;
import com.branodex.android.data.repository.UserDataRepository;
import com.branodex.android.data.repository.UserDataRepository_Factory;
import com.branodex.android.data.repository.UtilDataRepository_Factory;
import com.branodex.android.data.repository.VideoAdDataRepository_Factory;
import com.branodex.android.data.repository.VideoDataRepository_Factory;
import com.branodex.android.data.repository.VideoSettingDataRepository_Factory;
import com.branodex.android.data.repository.WeatherNewsDataRepository_Factory;
import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.AdRepository;
import com.branodex.android.domain.repository.AdgenerationRepository;
import com.branodex.android.domain.repository.AdjustRepository;
import com.branodex.android.domain.repository.AnnouncementRepository;
import com.branodex.android.domain.repository.AppLaunchRepository;
import com.branodex.android.domain.repository.AreaRepository;
import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.BannerRepository;
import com.branodex.android.domain.repository.CachedArticleRepository;
import com.branodex.android.domain.repository.ChannelContentsRepository;
import com.branodex.android.domain.repository.ChannelNavigationRepository;
import com.branodex.android.domain.repository.CouponRepository;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.DemographicSurveyRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.domain.repository.FacebookRepository;
import com.branodex.android.domain.repository.FavoriteRepository;
import com.branodex.android.domain.repository.FeedbackRepository;
import com.branodex.android.domain.repository.FirebaseAnalyticsRepository;
import com.branodex.android.domain.repository.FirebaseCrashlyticsRepository;
import com.branodex.android.domain.repository.FirebaseMessagingRepository;
import com.branodex.android.domain.repository.FortuneRepository;
import com.branodex.android.domain.repository.GoogleMediationRepository;
import com.branodex.android.domain.repository.BranodexAdsRepository;
import com.branodex.android.domain.repository.BranodexLogRepository;
import com.branodex.android.domain.repository.HeadlineRepository;
import com.branodex.android.domain.repository.ImageRepository;
import com.branodex.android.domain.repository.InterestSurveyRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LaunchRepository;
import com.branodex.android.domain.repository.LegacyArticleAdRepository;
import com.branodex.android.domain.repository.LocationRepository;
import com.branodex.android.domain.repository.LoginRepository;
import com.branodex.android.domain.repository.NetworkStateRepository;
import com.branodex.android.domain.repository.PlatformLinkRepository;
import com.branodex.android.domain.repository.PopupsRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.RelatedArticleRepository;
import com.branodex.android.domain.repository.ReviewRepository;
import com.branodex.android.domain.repository.RewardRepository;
import com.branodex.android.domain.repository.SearchRepository;
import com.branodex.android.domain.repository.SessionRepository;
import com.branodex.android.domain.repository.TabArticleRepository;
import com.branodex.android.domain.repository.TabPreferenceRepository;
import com.branodex.android.domain.repository.TwitterRepository;
import com.branodex.android.domain.repository.UserAccountRepository;
import com.branodex.android.domain.repository.UtilRepository;
import com.branodex.android.domain.repository.VideoAdRepository;
import com.branodex.android.domain.repository.VideoRepository;
import com.branodex.android.domain.repository.VideoSettingRepository;
import com.branodex.android.domain.repository.WeatherNewsRepository;
import com.branodex.android.domain.usecase.AreaUseCase;
import com.branodex.android.domain.usecase.AreaUseCaseImpl_Factory;
import com.branodex.android.domain.usecase.ArticleAiCommentFeedBackUseCase;
import com.branodex.android.domain.usecase.ArticleAiCommentFeedBackUseCaseImpl_Factory;
import com.branodex.android.domain.usecase.ChannelContentsUseCase;
import com.branodex.android.domain.usecase.ChannelContentsUseCaseImpl_Factory;
import com.branodex.android.domain.usecase.DeviceInfoUseCase;
import com.branodex.android.domain.usecase.DeviceInfoUseCaseImpl_Factory;
import com.branodex.android.domain.usecase.FortuneUseCase;
import com.branodex.android.domain.usecase.FortuneUseCaseImpl_Factory;
import com.branodex.android.domain.usecase.BranodexAdsUseCase;
import com.branodex.android.domain.usecase.BranodexAdsUseCaseImpl_Factory;
import com.branodex.android.domain.usecase.MorningUseCase;
import com.branodex.android.domain.usecase.MorningUseCaseImpl_Factory;
import com.branodex.android.domain.usecase.RelatedArticleUseCase;
import com.branodex.android.domain.usecase.RelatedArticleUseCaseImpl_Factory;
import com.branodex.android.domain.usecase.SignUpUseCase;
import com.branodex.android.domain.usecase.SignUpUseCaseImpl_Factory;
import com.branodex.android.domain.usecase.TwitterUseCase;
import com.branodex.android.domain.usecase.TwitterUseCaseImpl_Factory;
import com.branodex.android.log.BranodexListLogger;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_CouponApi$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_CouponRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_FavoriteApi$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_FavoriteRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideABTestingsRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideAdRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideAdgenerationRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideAdjustRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideAlogRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideAnnouncementRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideAppApi$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideAppApiV3KtJson$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideAppLaunchRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideApplicationContext$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideAreaApi$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideAreaRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideAreaUseCase$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideArticleAdRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideArticleAiCommentFeedBackRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideArticleAiCommentFeedBackUseCase$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideArticleApi$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideArticleApiV3$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideArticleBannerAdService$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideArticleRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideArticleSearchHistoryDaoFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideArticleVideoAdService$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideAuthApi$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideBannerApi$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideBannerRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideBaseOkHttpBuilder$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideBidApi$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideBidV1Api$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideCachedArticleRepository2$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideChannelContentsApi$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideChannelContentsRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideChannelContentsUseCase$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideChannelNavigationApi$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideChannelNavigationRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideConversionService$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideCredentialRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideDemographicSurveyRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideDeviceInfoRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideDeviceInfoUseCase$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideDeviceService$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideFacebookRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideFeedbackRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideFirebaseAnalyticsRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideFirebaseCrashlyticsRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideFirebaseMessagingRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideFortuneApi$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideFortuneRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideFortuneUseCase$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideGoogleMediationRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideBranodexAdsRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideBranodexAdsUseCase$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideBranodexDatabase$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideBranodexLogRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideHeadlineRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideImageRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideInterestApi$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideInterestSurveyRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideKinesisRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideLaunchRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideLiveQuizRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideLiveVideoApi$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideLocationRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideLoginRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideMorningUseCase$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideNativeVideoAdService$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideNetworkStateRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideNotificationApiV3$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvidePlatformLinkRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvidePlatformService$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvidePopupsRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvidePreferenceRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideRelatedArticleRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideRelatedArticleService$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideRelatedArticleUseCase$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideReviewRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideSearchApi$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideSearchRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideSessionRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideSignUpUseCase$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideTabArticleRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideTabPreferenceRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideTwitterApi$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideTwitterRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideTwitterUseCase$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideUserAccountRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideUsersService$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideUtilRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideVideoAdRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideVideoRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideVideoSettingRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideWeatherApi$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideWeatherNewsApi$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideWeatherNewsRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideWidgetApi$base_prdReleaseFactory;
import com.branodex.android.presentation.modules.BasePresenterActivity_MembersInjector;
import com.branodex.android.presentation.modules.imagepreview.ImagePreviewFragment;
import com.branodex.android.presentation.modules.imagepreview.ImagePreviewFragment_MembersInjector;
import com.branodex.android.presentation.view.viewholder.ImagePreviewViewHolder;
import com.branodex.android.presentation.view.viewholder.ImagePreviewViewHolder_MembersInjector;
import com.branodex.android.presentation.modules.settings.SettingsActivity;
import com.branodex.android.presentation.modules.settings.SettingsActivity_MembersInjector;
import com.branodex.android.presentation.modules.settings.optout.SettingOptOutActivity;
import com.branodex.android.presentation.modules.settings.optout.SettingOptOutPresenter;
import com.branodex.android.presentation.modules.settings.video_setting.VideoSettingActivity;
import com.branodex.android.presentation.modules.settings.video_setting.VideoSettingPresenter;
import com.branodex.android.presentation.navigation.Navigator;
import com.branodex.android.presentation.navigation.Navigator_Factory;
import com.branodex.android.service.AreaSettingsWorker;
import com.branodex.android.service.AreaSettingsWorker_MembersInjector;
import com.branodex.android.service.PushJobService;
import com.branodex.android.service.PushJobService_MembersInjector;
import com.branodex.android.service.PushJobWorker;
import com.branodex.android.service.PushJobWorker_MembersInjector;
import com.branodex.android.data.source.NotificationStore_Factory;
import com.branodex.android.ui.DebugOptionsFragment;
import com.branodex.android.util.FirebasePerformanceTraceFactory;
import com.branodex.android.util.FirebasePerformanceTraceFactory_Factory;
import com.branodex.android.util.ProgressGlideProvider;
import com.branodex.android.util.ProgressGlideProvider_Factory;
import com.branodex.android.util.RecycledViewPoolFactory;
import com.branodex.android.util.RecycledViewPoolFactory_Factory;
import com.branodex.android.data.net.serviceapi.ChallengeApiAdapter_Factory;
import com.branodex.android.data.net.serviceapi.LiveLifeApiAdapter_Factory;
import com.branodex.android.data.net.serviceapi.QuizApiAdapter_Factory;
import com.branodex.android.data.repository.AppsFlyerDataRepository_Factory;
import com.branodex.android.data.repository.AudioDataRepository_Factory;
import com.branodex.android.data.repository.ChallengeDataRepository_Factory;
import com.branodex.android.data.repository.LiveLifeDataRepository_Factory;
import com.branodex.android.data.repository.LiveQuizDataRepository_Factory;
import com.branodex.android.data.repository.LiveVideoProgramDataRepository_Factory;
import com.branodex.android.data.repository.PointDataRepository_Factory;
import com.branodex.android.domain.repository.AppsFlyerRepository;
import com.branodex.android.domain.repository.AudioRepository;
import com.branodex.android.domain.repository.ChallengeRepository;
import com.branodex.android.domain.repository.LiveLifeRepository;
import com.branodex.android.domain.repository.LiveQuizRepository;
import com.branodex.android.domain.repository.LiveVideoProgramRepository;
import com.branodex.android.domain.repository.PointRepository;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ChallengeApiService$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ChallengeRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_LiveLifeService$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_LiveVideoApi$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_PointApi$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideAppsFlyerRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideAudioApi$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_ProvideAudioRepository$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_QuizService$base_prdReleaseFactory;
import com.branodex.android.presentation.internal.di.modules.ApplicationModule_RewardsApi$base_prdReleaseFactory;
import com.branodex.android.util.flow.AudioActionFlow;
import com.branodex.android.util.flow.AudioActionFlow_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds only the static builder(). The private constructor means this outer class is never
 * instantiated, so the only way to get an ApplicationComponent is
 * builder().applicationModule(...).build().
 */
@DaggerGenerated
public final class DaggerApplicationComponent {
  private DaggerApplicationComponent() {
  }

  /**
   * Each call returns a new Builder with no module set. Calling build() on it before
   * applicationModule(...) fails the requirement check instead of wiring a partial graph.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single required module. Each build() makes a separate ApplicationComponentImpl
   * with its own Provider fields and memoized instances. Building twice from the same module
   * therefore gives two independent sets of singletons: each component's preferenceRepository()
   * returns its own object, not one shared between them.
   */
  public static final class Builder {
    /**
     * Stays null until applicationModule is called. build() reads it once and passes it to the
     * component, which hands it to every module-backed factory during wiring.
     */
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Dagger's Preconditions.checkNotNull throws NullPointerException here when given null, so a
      // null module fails at the setter call rather than deep inside wiring. Calling the setter
      // again replaces the earlier module, and only the last one reaches build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException naming ApplicationModule if the setter was never called.
      // Wiring starts only after this check passes, so a component never exists without its
      // module.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      // The constructor wires providers synchronously but calls no get(), so build() wires factory
      // objects without creating any repository, adapter or API object. Those appear only when an
      // accessor, an inject method or another binding first asks for them.
      return new ApplicationComponentImpl(applicationModule);
    }
  }

  /**
   * Keeps one Provider field per binding. The constructor assigns each field and nothing reassigns
   * it, while accessors and inject methods only read. DoubleCheck synchronizes the first creation
   * of each memoized binding, so concurrent first calls from different threads still end up with a
   * single instance. If a binding's construction throws, DoubleCheck stores nothing and the next
   * get() tries again.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * Memoized application Context from the module. It is assigned first because most factories in
     * both wiring passes take it, and context() returns the same object.
     */
    private Provider provideApplicationContextProvider;

    /**
     * Every field uses the raw Provider type, so each read site casts what get() returns. A field
     * wired to the wrong factory still compiles and only fails, as a ClassCastException, when the
     * accessor or injection that reads it runs.
     */
    private Provider preferenceDataRepositoryProvider;

    /**
     * Several consumers read this binding: both workers, the push job service, the opt-out and
     * video-setting presenters, and the Application through a Lazy. Because it is memoized, all of
     * them share one PreferenceRepository.
     */
    private Provider providePreferenceRepositoryProvider;

    /**
     * Unmemoized factory. The memoized A/B testings binding wraps it, but ReviewDataRepository
     * also reads this field directly. Each review repository build therefore obtains its
     * ABTestingsDataRepository through a separate get() here, not through abTestingsRepository().
     */
    private Provider abTestingsDataRepositoryProvider;

    private Provider provideABTestingsRepositoryProvider;

    /**
     * Memoized directly, with no module method in between. userDataRepository() returns it as the
     * concrete UserDataRepository type rather than a domain interface.
     */
    private Provider userDataRepositoryProvider;

    private Provider provideBaseOkHttpBuilderProvider;

    /**
     * Memoized V2 service adapter. The device, auth, article, platform, app, related-article,
     * search and both live-video API bindings derive from it, as do the announcement, tab article,
     * video, tab preference and demographic survey repositories, so they all share this one
     * adapter instance.
     */
    private Provider serviceApiV2AdapterProvider;

    private Provider provideDeviceServiceProvider;

    /**
     * Memoized V3 service adapter. The notification, app JSON, article V3, channel contents,
     * channel navigation, area, weather, coupon, favorite, interest, fortune, banner, audio, point
     * and rewards bindings derive from it, and the video and tab preference repositories receive
     * it directly.
     */
    private Provider serviceApiV3AdapterProvider;

    private Provider provideNotificationApiV3Provider;

    private Provider deviceInfoDataRepositoryProvider;

    private Provider provideDeviceInfoRepositoryProvider;

    private Provider provideAuthApiProvider;

    /**
     * Unmemoized factory. The memoized credential binding wraps it, while FeedbackDataRepository
     * and LiveLifeDataRepository take this field itself. Each of those two therefore gets its
     * credential data repository from its own get() here, not from credentialRepository().
     */
    private Provider credentialDataRepositoryProvider;

    private Provider provideCredentialRepositoryProvider;

    private Provider provideSessionRepositoryProvider;

    private Provider firebaseAnalyticsDataRepositoryProvider;

    private Provider provideFirebaseAnalyticsRepositoryProvider;

    private Provider kinesisDataRepositoryProvider;

    /**
     * Besides its factory consumers, branodexLogger(), settingOptOutPresenter() and
     * kinesisRepository() read this binding at call time, and the Application holds it as a Lazy.
     * Every one of them resolves to the same memoized instance.
     */
    private Provider provideKinesisRepositoryProvider;

    private Provider branodexLogDataRepositoryProvider;

    private Provider provideBranodexLogRepositoryProvider;

    /**
     * Memoized binding derived from the V3 adapter. The channel contents, channel navigation,
     * launch, audio and point repositories receive it alongside their own API objects. No accessor
     * exposes it.
     */
    private Provider provideAppApiV3KtJsonProvider;

    private Provider announcementDataRepositoryProvider;

    private Provider provideAnnouncementRepositoryProvider;

    private Provider provideArticleApiProvider;

    private Provider provideArticleApiV3Provider;

    private Provider articleDataRepositoryProvider;

    private Provider provideArticleRepositoryProvider;

    private Provider provideChannelContentsApiProvider;

    private Provider channelContentsDataRepositoryProvider;

    private Provider provideChannelContentsRepositoryProvider;

    /**
     * Memoized directly over the channel contents repository and context, with no module method.
     * The launch data repository receives this provider, and cacheManager() returns the same
     * instance.
     */
    private Provider cacheManagerProvider;

    private Provider tabArticleDataRepositoryProvider;

    private Provider provideTabArticleRepositoryProvider;

    private Provider networkStateDataRepositoryProvider;

    private Provider provideNetworkStateRepositoryProvider;

    private Provider videoDataRepositoryProvider;

    private Provider provideVideoRepositoryProvider;

    private Provider videoSettingDataRepositoryProvider;

    private Provider provideVideoSettingRepositoryProvider;

    private Provider branodexAdsDataRepositoryProvider;

    private Provider provideBranodexAdsRepositoryProvider;

    private Provider adDataRepositoryProvider;

    private Provider provideAdRepositoryProvider;

    private Provider provideChannelNavigationApiProvider;

    private Provider channelNavigationDataRepositoryProvider;

    private Provider provideChannelNavigationRepositoryProvider;

    private Provider providePopupsRepositoryProvider;

    private Provider providePlatformServiceProvider;

    private Provider platformLinkDataRepositoryProvider;

    private Provider providePlatformLinkRepositoryProvider;

    /**
     * Memoized ads API adapter. The bid, bid V1, article banner, article video and native video ad
     * services derive from it, so those five share one adapter.
     */
    private Provider branodexAdsAPIAdapterProvider;

    private Provider provideBidApiProvider;

    private Provider provideBidV1ApiProvider;

    private Provider provideArticleBannerAdServiceProvider;

    private Provider googleMediationDataRepositoryProvider;

    private Provider provideGoogleMediationRepositoryProvider;

    private Provider adgenerationDataRepositoryProvider;

    private Provider provideAdgenerationRepositoryProvider;

    /**
     * Unmemoized factory. provideArticleAdRepositoryProvider wraps it, and
     * legacyArticleAdRepository() and the launch data repository use that wrapper rather than this
     * field.
     */
    private Provider legacyArticleAdDataRepositoryProvider;

    private Provider provideArticleAdRepositoryProvider;

    private Provider adjustDataRepositoryProvider;

    private Provider provideAdjustRepositoryProvider;

    private Provider alogDataRepositoryProvider;

    private Provider provideAlogRepositoryProvider;

    private Provider launchDataRepositoryProvider;

    /**
     * The tab preference and app launch data repositories both read this binding, so it must be
     * assigned before either of them is wired.
     */
    private Provider provideLaunchRepositoryProvider;

    private Provider provideFirebaseCrashlyticsRepositoryProvider;

    private Provider firebasePerformanceTraceFactoryProvider;

    private Provider branodexAdsUseCaseImplProvider;

    private Provider provideBranodexAdsUseCaseProvider;

    /**
     * Built with no dependencies and memoized. SettingsActivity injection and navigator()
     * therefore hand out the same Navigator.
     */
    private Provider navigatorProvider;

    /**
     * Memoized over context and the shared OkHttp builder. ImagePreviewFragment and
     * ImagePreviewViewHolder injections both receive this one instance.
     */
    private Provider progressGlideProviderProvider;

    private Provider locationDataRepositoryProvider;

    private Provider provideLocationRepositoryProvider;

    private Provider provideAreaApiProvider;

    private Provider areaDataRepositoryProvider;

    private Provider provideAreaRepositoryProvider;

    private Provider areaUseCaseImplProvider;

    private Provider provideAreaUseCaseProvider;

    private Provider serviceApiV1AdapterProvider;

    private Provider provideWidgetApiProvider;

    private Provider serviceApiV2WeatherNewsAdapterProvider;

    private Provider provideWeatherNewsApiProvider;

    private Provider provideWeatherApiProvider;

    private Provider weatherNewsDataRepositoryProvider;

    private Provider provideWeatherNewsRepositoryProvider;

    private Provider tabPreferenceDataRepositoryProvider;

    private Provider provideTabPreferenceRepositoryProvider;

    private Provider appLaunchDataRepositoryProvider;

    private Provider provideAppLaunchRepositoryProvider;

    /**
     * Assigned in the core pass right before the log data repository, because that repository, the
     * feedback repository and the conversion service all take it. The Application also receives it
     * eagerly during injection.
     */
    private Provider branodexLogsApiAdapterProvider;

    private Provider feedbackDataRepositoryProvider;

    private Provider provideFeedbackRepositoryProvider;

    private Provider provideUsersServiceProvider;

    private Provider loginDataRepositoryProvider;

    private Provider provideLoginRepositoryProvider;

    /**
     * Derived from the V2 adapter. Only the image data repository consumes it.
     */
    private Provider provideAppApiProvider;

    private Provider imageDataRepositoryProvider;

    private Provider provideImageRepositoryProvider;

    private Provider cachedArticleDataRepositoryProvider;

    private Provider provideCachedArticleRepository2Provider;

    private Provider provideRelatedArticleServiceProvider;

    private Provider relatedArticleDateRepositoryProvider;

    private Provider provideRelatedArticleRepositoryProvider;

    private Provider provideArticleVideoAdServiceProvider;

    private Provider provideNativeVideoAdServiceProvider;

    private Provider videoAdDataRepositoryProvider;

    private Provider provideVideoAdRepositoryProvider;

    private Provider demographicSurveyDataRepositoryProvider;

    private Provider provideDemographicSurveyRepositoryProvider;

    private Provider provideConversionServiceProvider;

    private Provider reviewDataRepositoryProvider;

    private Provider provideReviewRepositoryProvider;

    private Provider provideSearchApiProvider;

    private Provider searchDataRepositoryProvider;

    private Provider provideSearchRepositoryProvider;

    private Provider provideLiveVideoApiProvider;

    private Provider rewardDataRepositoryProvider;

    /**
     * Wraps RewardDataRepository. liveQuizRepository() returns it typed as RewardRepository. The
     * LiveQuizRepository type is served separately, from liveQuizDataRepositoryProvider through
     * quizRepository().
     */
    private Provider provideLiveQuizRepositoryProvider;

    /**
     * Memoized coupon API from the V3 adapter. It feeds the coupon data repository and is also
     * returned as is by couponApi(), so both paths use the same API object.
     */
    private Provider couponApiProvider;

    private Provider couponDataRepositoryProvider;

    private Provider couponRepositoryProvider;

    private Provider favoriteApiProvider;

    private Provider favoriteRepositoryImplProvider;

    private Provider favoriteRepositoryProvider;

    private Provider channelContentsUseCaseImplProvider;

    private Provider provideChannelContentsUseCaseProvider;

    /**
     * Memoized API from the V3 adapter. It feeds the interest survey and user account
     * repositories, and userApi() returns this same object cast to UserApi.
     */
    private Provider provideInterestApiProvider;

    private Provider interestSurveyDataRepositoryProvider;

    private Provider provideInterestSurveyRepositoryProvider;

    private Provider provideFirebaseMessagingRepositoryProvider;

    private Provider userAccountDataRepositoryProvider;

    private Provider provideUserAccountRepositoryProvider;

    private Provider provideHeadlineRepositoryProvider;

    private Provider provideFacebookRepositoryProvider;

    private Provider provideUtilRepositoryProvider;

    private Provider twitterApiAdapterProvider;

    private Provider provideTwitterApiProvider;

    private Provider twitterDataRepositoryProvider;

    private Provider provideTwitterRepositoryProvider;

    private Provider twitterUseCaseImplProvider;

    private Provider provideTwitterUseCaseProvider;

    private Provider relatedArticleUseCaseImplProvider;

    private Provider provideRelatedArticleUseCaseProvider;

    private Provider signUpUseCaseImplProvider;

    private Provider provideSignUpUseCaseProvider;

    private Provider deviceInfoUseCaseImplProvider;

    private Provider provideDeviceInfoUseCaseProvider;

    private Provider recycledViewPoolFactoryProvider;

    private Provider provideFortuneApiProvider;

    private Provider fortuneDataRepositoryProvider;

    private Provider provideFortuneRepositoryProvider;

    private Provider provideBannerApiProvider;

    private Provider bannerDataRepositoryProvider;

    private Provider provideBannerRepositoryProvider;

    private Provider morningUseCaseImplProvider;

    private Provider provideMorningUseCaseProvider;

    private Provider fortuneUseCaseImplProvider;

    private Provider provideFortuneUseCaseProvider;

    private Provider provideBranodexDatabaseProvider;

    private Provider provideArticleSearchHistoryDaoProvider;

    private Provider articleAiCommentFeedBackDataRepositoryProvider;

    private Provider provideArticleAiCommentFeedBackRepositoryProvider;

    private Provider articleAiCommentFeedBackUseCaseImplProvider;

    private Provider provideArticleAiCommentFeedBackUseCaseProvider;

    /**
     * Built with no dependencies and memoized. The audio data repository and audioActionFlow()
     * therefore share one flow object.
     */
    private Provider audioActionFlowProvider;

    private Provider provideAudioApiProvider;

    private Provider audioDataRepositoryProvider;

    private Provider provideAudioRepositoryProvider;

    private Provider pointApiProvider;

    /**
     * Memoized directly and returned by pointRepository() with no ApplicationModule method in
     * between, like the live video program, live life and live quiz repositories below it.
     */
    private Provider pointDataRepositoryProvider;

    /**
     * A second live-video API binding, also derived from the V2 adapter but through a different
     * module method than provideLiveVideoApiProvider. The live video program and live quiz
     * repositories use this one, while RewardDataRepository uses the other.
     */
    private Provider liveVideoApiProvider;

    private Provider liveVideoProgramDataRepositoryProvider;

    /**
     * Separate memoized adapter built over context and the shared OkHttp builder. Only the live
     * life service binding derives from it.
     */
    private Provider liveLifeApiAdapterProvider;

    private Provider liveLifeServiceProvider;

    private Provider liveLifeDataRepositoryProvider;

    /**
     * Memoized quiz adapter over context and the shared OkHttp builder. Only the quiz service
     * binding derives from it, and that service is consumed by the live quiz data repository.
     */
    private Provider quizApiAdapterProvider;

    private Provider quizServiceProvider;

    private Provider rewardsApiProvider;

    private Provider liveQuizDataRepositoryProvider;

    /**
     * Memoized challenge adapter over context and the shared OkHttp builder. The challenge API
     * service binding derives from it.
     */
    private Provider challengeApiAdapterProvider;

    private Provider challengeApiServiceProvider;

    private Provider challengeDataRepositoryProvider;

    private Provider challengeRepositoryProvider;

    private Provider appsFlyerDataRepositoryProvider;

    private Provider provideAppsFlyerRepositoryProvider;

    @Override
    public void inject(DebugOptionsFragment fragment) {

    }

    /**
     * Does all wiring eagerly, and only here. Every field is assigned before the constructor
     * returns, which is why the accessors and inject methods can call get() on their fields
     * without checking for null.
     */
    private ApplicationComponentImpl(ApplicationModule applicationModuleParam) {

      // Must stay first. Each create() call in the feature pass reads core fields such as the
      // adapters and credential binding at the moment it runs. With the calls swapped, those
      // factories would capture null.
      wireCoreProviders(applicationModuleParam);
      wireFeatureProviders(applicationModuleParam);


    }

    /**
     * Delegates to the helper and drops its return value, because injection sets fields on the
     * passed Application in place.
     */
    @Override
    public void inject(BranodexApplication targetObject) {
      injectBranodexApplication(targetObject);
    }

    /**
     * Builds a new presenter on every call, because this binding is not memoized. Only
     * injectBranodexApplication calls it. The log repository is fetched immediately, so if nothing
     * has asked for it yet, it is created now, during Application injection, together with
     * whatever its memoized binding needs.
     */
    private BranodexApplicationPresenter branodexApplicationPresenter() {
      return new BranodexApplicationPresenter((BranodexLogRepository) provideBranodexLogRepositoryProvider.get());
    }

    /**
     * Sets only the Navigator, which is the shared memoized instance.
     */
    @Override
    public void inject(SettingsActivity targetObject) {
      injectSettingsActivity(targetObject);
    }

    /**
     * Sets only the progress Glide provider. The fragment receives the same instance as every
     * image preview view holder.
     */
    @Override
    public void inject(ImagePreviewFragment targetObject) {
      injectImagePreviewFragment(targetObject);
    }

    @Override
    public void inject(ImagePreviewViewHolder targetObject) {
      injectImagePreviewViewHolder(targetObject);
    }

    /**
     * Delegates to the helper, which sets three shared repositories and use cases on the worker.
     */
    @Override
    public void inject(AreaSettingsWorker targetObject) {
      injectAreaSettingsWorker(targetObject);
    }

    /**
     * Injected inline without a helper. Only the preference repository is set, and it is the same
     * instance the Application and the other worker receive.
     */
    @Override
    public void inject(PushJobWorker targetObject) {
      PushJobWorker_MembersInjector.injectPreferenceRepository(targetObject, (PreferenceRepository) providePreferenceRepositoryProvider.get());
    }

    @Override
    public void inject(PushJobService targetObject) {
      // The notification store comes straight from the factory's newInstance, not through a
      // memoized Provider field. It is therefore not one of this component's shared singletons.
      PushJobService_MembersInjector.injectNotificationStore(targetObject, NotificationStore_Factory.newInstance());
      // Runs after the notification store is set. Both are plain setter calls, so either order
      // leaves the service fully injected.
      PushJobService_MembersInjector.injectPreferenceRepository(targetObject, (PreferenceRepository) providePreferenceRepositoryProvider.get());
    }

    /**
     * Delegates to the helper, which builds a new VideoSettingPresenter for this activity.
     */
    @Override
    public void inject(VideoSettingActivity targetObject) {
      injectVideoSettingActivity(targetObject);
    }

    /**
     * Delegates to the helper, which builds a new SettingOptOutPresenter for this activity.
     */
    @Override
    public void inject(SettingOptOutActivity targetObject) {
      injectSettingOptOutActivity(targetObject);
    }

    private AreaSettingsWorker injectAreaSettingsWorker(AreaSettingsWorker instance) {
      // Each get() in this method returns the component-wide instance. The first worker injection
      // creates any of these three that nothing has requested yet, and later injections reuse
      // them.
      AreaSettingsWorker_MembersInjector.injectPreferenceRepository(instance, (PreferenceRepository) providePreferenceRepositoryProvider.get());
      AreaSettingsWorker_MembersInjector.injectLocationRepository(instance, (LocationRepository) provideLocationRepositoryProvider.get());
      // The area use case binding is memoized over AreaUseCaseImpl, which the wiring gives the
      // credential, area, location, preference and Kinesis bindings.
      AreaSettingsWorker_MembersInjector.injectAreaUseCase(instance, (AreaUseCase) provideAreaUseCaseProvider.get());
      return instance;
    }

    private BranodexApplication injectBranodexApplication(BranodexApplication instance) {
      BranodexApplication_MembersInjector.injectBranodexApplicationPresenter(instance, branodexApplicationPresenter());
      // From here on, most dependencies are passed as DoubleCheck.lazy wrappers over memoized
      // providers. These lines create no repository. When the Application later calls get() on
      // one, it receives the same instance every other consumer of that binding sees.
      BranodexApplication_MembersInjector.injectBaseOkHttpClient(instance, DoubleCheck.lazy(provideBaseOkHttpBuilderProvider));
      BranodexApplication_MembersInjector.injectLaunchRepository(instance, DoubleCheck.lazy(provideLaunchRepositoryProvider));
      BranodexApplication_MembersInjector.injectKinesisRepository(instance, DoubleCheck.lazy(provideKinesisRepositoryProvider));
      BranodexApplication_MembersInjector.injectPreferenceRepository(instance, DoubleCheck.lazy(providePreferenceRepositoryProvider));
      BranodexApplication_MembersInjector.injectAbTestingsRepository(instance, DoubleCheck.lazy(provideABTestingsRepositoryProvider));
      BranodexApplication_MembersInjector.injectFirebaseCrashlyticsRepository(instance, DoubleCheck.lazy(provideFirebaseCrashlyticsRepositoryProvider));
      BranodexApplication_MembersInjector.injectFirebasePerformanceTraceFactory(instance, DoubleCheck.lazy(firebasePerformanceTraceFactoryProvider));
      BranodexApplication_MembersInjector.injectBranodexAdsUseCase(instance, DoubleCheck.lazy(provideBranodexAdsUseCaseProvider));
      BranodexApplication_MembersInjector.injectAdjustRepository(instance, DoubleCheck.lazy(provideAdjustRepositoryProvider));
      BranodexApplication_MembersInjector.injectAlogRepository(instance, DoubleCheck.lazy(provideAlogRepositoryProvider));
      // Unlike the Lazy fields above, the V1 service adapter and the logs API adapter are resolved
      // now, so both exist by the time injection returns.
      BranodexApplication_MembersInjector.injectServiceApiV1Adapter(instance, (ServiceApiV1Adapter) serviceApiV1AdapterProvider.get());
      BranodexApplication_MembersInjector.injectBranodexLogsApiAdapter(instance, (BranodexLogsApiAdapter) branodexLogsApiAdapterProvider.get());
      return instance;
    }

    private ImagePreviewFragment injectImagePreviewFragment(ImagePreviewFragment instance) {
      // ImagePreviewViewHolder injection passes the same memoized provider, so fragments and view
      // holders share one ProgressGlideProvider.
      ImagePreviewFragment_MembersInjector.injectProgressGlideProvider(instance, (ProgressGlideProvider) progressGlideProviderProvider.get());
      return instance;
    }

    private ImagePreviewViewHolder injectImagePreviewViewHolder(ImagePreviewViewHolder instance) {
      ImagePreviewViewHolder_MembersInjector.injectProgressGlideProvider(instance, (ProgressGlideProvider) progressGlideProviderProvider.get());
      return instance;
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      SettingsActivity_MembersInjector.injectNavigator(instance, (Navigator) navigatorProvider.get());
      return instance;
    }

    /**
     * Builds a new presenter on every call, so each SettingOptOutActivity injection gets its own
     * presenter, while the preference and Kinesis repositories inside it are the shared
     * singletons.
     */
    private SettingOptOutPresenter settingOptOutPresenter() {
      return new SettingOptOutPresenter((PreferenceRepository) providePreferenceRepositoryProvider.get(), (KinesisRepository) provideKinesisRepositoryProvider.get());
    }

    private SettingOptOutActivity injectSettingOptOutActivity(SettingOptOutActivity instance) {
      // The presenter is set through BasePresenterActivity's injector, the same path the video
      // setting activity uses with its own presenter type.
      BasePresenterActivity_MembersInjector.injectPresenter(instance, settingOptOutPresenter());
      return instance;
    }

    private VideoSettingActivity injectVideoSettingActivity(VideoSettingActivity instance) {
      // The presenter is built at injection time. A recreated activity injected again receives a
      // new presenter, not the previous one.
      BasePresenterActivity_MembersInjector.injectPresenter(instance, videoSettingPresenter());
      return instance;
    }

    private VideoSettingPresenter videoSettingPresenter() {
      // Takes the video setting repository first and the preference repository second. Both come
      // from memoized bindings, so presenters of different activities share them.
      return new VideoSettingPresenter((VideoSettingRepository) provideVideoSettingRepositoryProvider.get(), (PreferenceRepository) providePreferenceRepositoryProvider.get());
    }

    /**
     * First wiring pass. It assigns context and preferences, the network adapters, the credential,
     * Kinesis and log chains, articles, ads, launch, area, weather, login and image bindings.
     * Within the method, each line may pass only fields that earlier lines have already assigned.
     */
    private void wireCoreProviders(ApplicationModule applicationModuleParam) {
                  this.provideApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationContext$base_prdReleaseFactory.create(applicationModuleParam));
                  // Pattern used throughout: an unmemoized data-repository factory is wrapped by a
                  // memoized module binding. The module method then runs once, and its result
                  // becomes the shared instance. The inner factory is asked again only when
                  // something else reads the data-repository field directly.
                  this.preferenceDataRepositoryProvider = PreferenceDataRepository_Factory.create(provideApplicationContextProvider);
                  this.providePreferenceRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvidePreferenceRepository$base_prdReleaseFactory.create(applicationModuleParam, preferenceDataRepositoryProvider));
                  this.abTestingsDataRepositoryProvider = ABTestingsDataRepository_Factory.create(provideApplicationContextProvider);
                  this.provideABTestingsRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideABTestingsRepository$base_prdReleaseFactory.create(applicationModuleParam, abTestingsDataRepositoryProvider));
                  // Memoized at the data-repository level with no module wrapper. It needs context
                  // and the preference binding, so it comes after both.
                  this.userDataRepositoryProvider = DoubleCheck.provider(UserDataRepository_Factory.create(provideApplicationContextProvider, providePreferenceRepositoryProvider));
                  // One memoized OkHttp builder binding is shared by ten factories in this class.
                  // They are the V1, V2, V3 and V2 weather-news service adapters, the BranodexAds
                  // API adapter, the logs API adapter, the Twitter adapter, ProgressGlideProvider,
                  // BranodexAdsDataRepository and CachedArticleDataRepository. All of them receive
                  // the same builder object, so anything one of them sets on it is visible to the
                  // others.
                  this.provideBaseOkHttpBuilderProvider = DoubleCheck.provider(ApplicationModule_ProvideBaseOkHttpBuilder$base_prdReleaseFactory.create(applicationModuleParam, provideApplicationContextProvider));
                  // The V2 adapter takes context and the shared OkHttp builder, so it follows the
                  // builder binding. The device service on the next line derives from it.
                  this.serviceApiV2AdapterProvider = DoubleCheck.provider(ServiceApiV2Adapter_Factory.create(provideApplicationContextProvider, provideBaseOkHttpBuilderProvider));
                  this.provideDeviceServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideDeviceService$base_prdReleaseFactory.create(applicationModuleParam, serviceApiV2AdapterProvider));
                  this.serviceApiV3AdapterProvider = DoubleCheck.provider(ServiceApiV3Adapter_Factory.create(provideApplicationContextProvider, provideBaseOkHttpBuilderProvider));
                  this.provideNotificationApiV3Provider = DoubleCheck.provider(ApplicationModule_ProvideNotificationApiV3$base_prdReleaseFactory.create(applicationModuleParam, serviceApiV3AdapterProvider));
                  // Takes the device service and the V3 notification API, so both adapters and
                  // both derived bindings must be wired before it.
                  this.deviceInfoDataRepositoryProvider = DeviceInfoDataRepository_Factory.create(provideApplicationContextProvider, provideDeviceServiceProvider, provideNotificationApiV3Provider);
                  this.provideDeviceInfoRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideDeviceInfoRepository$base_prdReleaseFactory.create(applicationModuleParam, deviceInfoDataRepositoryProvider));
                  this.provideAuthApiProvider = DoubleCheck.provider(ApplicationModule_ProvideAuthApi$base_prdReleaseFactory.create(applicationModuleParam, serviceApiV2AdapterProvider));
                  // Needs the user data repository and the auth API derived from the V2 adapter.
                  // The credential binding that wraps it feeds many later factories, which is why
                  // the credential chain sits early in this pass.
                  this.credentialDataRepositoryProvider = CredentialDataRepository_Factory.create(provideApplicationContextProvider, userDataRepositoryProvider, provideAuthApiProvider);
                  this.provideCredentialRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideCredentialRepository$base_prdReleaseFactory.create(applicationModuleParam, credentialDataRepositoryProvider));
                  // The session binding wraps a factory with no dependencies, so it could sit
                  // anywhere before the Kinesis wiring that consumes it.
                  this.provideSessionRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideSessionRepository$base_prdReleaseFactory.create(applicationModuleParam, SessionDataRepository_Factory.create()));
                  this.firebaseAnalyticsDataRepositoryProvider = FirebaseAnalyticsDataRepository_Factory.create(provideApplicationContextProvider, userDataRepositoryProvider, providePreferenceRepositoryProvider);
                  this.provideFirebaseAnalyticsRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideFirebaseAnalyticsRepository$base_prdReleaseFactory.create(applicationModuleParam, firebaseAnalyticsDataRepositoryProvider));
                  // The Kinesis binding needs seven providers: context, A/B testings, user data,
                  // device info, credential, session and Firebase analytics. All of them are
                  // assigned just above, which fixes the order of this block. The log, ad, article
                  // ad, adjust, BranodexAds use case, area, app launch and video ad bindings all
                  // read provideKinesisRepositoryProvider, so they must come after it.
                  this.kinesisDataRepositoryProvider = KinesisDataRepository_Factory.create(provideApplicationContextProvider, provideABTestingsRepositoryProvider, userDataRepositoryProvider, provideDeviceInfoRepositoryProvider, provideCredentialRepositoryProvider, provideSessionRepositoryProvider, provideFirebaseAnalyticsRepositoryProvider);
                  this.provideKinesisRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideKinesisRepository$base_prdReleaseFactory.create(applicationModuleParam, kinesisDataRepositoryProvider));
                  // Both the data repository and the module binding are memoized. The module
                  // method therefore receives a single BranodexLogDataRepository and runs only once.
                  // The Application presenter and branodexLogRepository() share the result.
                  this.branodexLogsApiAdapterProvider = DoubleCheck.provider(BranodexLogsApiAdapter_Factory.create(provideBaseOkHttpBuilderProvider));
                  this.branodexLogDataRepositoryProvider = DoubleCheck.provider(BranodexLogDataRepository_Factory.create(providePreferenceRepositoryProvider, provideKinesisRepositoryProvider, branodexLogsApiAdapterProvider));
                  this.provideBranodexLogRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideBranodexLogRepository$base_prdReleaseFactory.create(applicationModuleParam, branodexLogDataRepositoryProvider));
                  this.provideAppApiV3KtJsonProvider = DoubleCheck.provider(ApplicationModule_ProvideAppApiV3KtJson$base_prdReleaseFactory.create(applicationModuleParam, serviceApiV3AdapterProvider));
                  // Here the data repository is memoized as well as the module binding. A direct
                  // read of announcementDataRepositoryProvider therefore returns the same object
                  // the module method received.
                  this.announcementDataRepositoryProvider = DoubleCheck.provider(AnnouncementDataRepository_Factory.create(provideApplicationContextProvider, userDataRepositoryProvider, serviceApiV2AdapterProvider));
                  this.provideAnnouncementRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideAnnouncementRepository$base_prdReleaseFactory.create(applicationModuleParam, announcementDataRepositoryProvider));
                  this.provideArticleApiProvider = DoubleCheck.provider(ApplicationModule_ProvideArticleApi$base_prdReleaseFactory.create(applicationModuleParam, serviceApiV2AdapterProvider));
                  this.provideArticleApiV3Provider = DoubleCheck.provider(ApplicationModule_ProvideArticleApiV3$base_prdReleaseFactory.create(applicationModuleParam, serviceApiV3AdapterProvider));
                  // Takes the credential binding and both the V2 and V3 article APIs, so the two
                  // API bindings on the preceding lines must be assigned first.
                  this.articleDataRepositoryProvider = ArticleDataRepository_Factory.create(provideCredentialRepositoryProvider, provideArticleApiProvider, provideArticleApiV3Provider);
                  this.provideArticleRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideArticleRepository$base_prdReleaseFactory.create(applicationModuleParam, articleDataRepositoryProvider));
                  this.provideChannelContentsApiProvider = DoubleCheck.provider(ApplicationModule_ProvideChannelContentsApi$base_prdReleaseFactory.create(applicationModuleParam, serviceApiV3AdapterProvider));
                  // Needs the announcement binding and the app JSON binding as well as its own
                  // API. All three are assigned earlier in this pass.
                  this.channelContentsDataRepositoryProvider = ChannelContentsDataRepository_Factory.create(provideChannelContentsApiProvider, provideAnnouncementRepositoryProvider, provideAppApiV3KtJsonProvider);
                  this.provideChannelContentsRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideChannelContentsRepository$base_prdReleaseFactory.create(applicationModuleParam, channelContentsDataRepositoryProvider));
                  // Needs the channel contents binding assigned on the line before. The launch
                  // data repository takes this manager later.
                  this.cacheManagerProvider = DoubleCheck.provider(CacheManager_Factory.create(provideChannelContentsRepositoryProvider, provideApplicationContextProvider));
                  // Memoized data repository over credential, the V2 adapter, the article binding
                  // and user data. The tab article binding on the next line wraps it.
                  this.tabArticleDataRepositoryProvider = DoubleCheck.provider(TabArticleDataRepository_Factory.create(provideCredentialRepositoryProvider, serviceApiV2AdapterProvider, provideArticleRepositoryProvider, userDataRepositoryProvider));
                  this.provideTabArticleRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideTabArticleRepository$base_prdReleaseFactory.create(applicationModuleParam, tabArticleDataRepositoryProvider));
                  this.networkStateDataRepositoryProvider = NetworkStateDataRepository_Factory.create(provideApplicationContextProvider);
                  this.provideNetworkStateRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideNetworkStateRepository$base_prdReleaseFactory.create(applicationModuleParam, networkStateDataRepositoryProvider));
                  // Takes nine providers: context, credential, tab article, A/B testings, user
                  // data, network state, both service adapters and channel contents. Each of those
                  // is assigned earlier in this pass.
                  this.videoDataRepositoryProvider = VideoDataRepository_Factory.create(provideApplicationContextProvider, provideCredentialRepositoryProvider, provideTabArticleRepositoryProvider, provideABTestingsRepositoryProvider, userDataRepositoryProvider, provideNetworkStateRepositoryProvider, serviceApiV2AdapterProvider, serviceApiV3AdapterProvider, provideChannelContentsRepositoryProvider);
                  this.provideVideoRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideVideoRepository$base_prdReleaseFactory.create(applicationModuleParam, videoDataRepositoryProvider));
                  this.videoSettingDataRepositoryProvider = VideoSettingDataRepository_Factory.create(providePreferenceRepositoryProvider, provideNetworkStateRepositoryProvider);
                  this.provideVideoSettingRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideVideoSettingRepository$base_prdReleaseFactory.create(applicationModuleParam, videoSettingDataRepositoryProvider));
                  // Receives the shared OkHttp builder directly instead of going through a service
                  // adapter. The memoized binding on the next line wraps it.
                  this.branodexAdsDataRepositoryProvider = BranodexAdsDataRepository_Factory.create(provideApplicationContextProvider, provideBaseOkHttpBuilderProvider, userDataRepositoryProvider);
                  this.provideBranodexAdsRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideBranodexAdsRepository$base_prdReleaseFactory.create(applicationModuleParam, branodexAdsDataRepositoryProvider));
                  // Needs the BranodexAds repository binding assigned on the line before, plus
                  // credential, Kinesis and preferences.
                  this.adDataRepositoryProvider = AdDataRepository_Factory.create(provideApplicationContextProvider, provideCredentialRepositoryProvider, provideKinesisRepositoryProvider, providePreferenceRepositoryProvider, provideBranodexAdsRepositoryProvider);
                  this.provideAdRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideAdRepository$base_prdReleaseFactory.create(applicationModuleParam, adDataRepositoryProvider));
                  this.provideChannelNavigationApiProvider = DoubleCheck.provider(ApplicationModule_ProvideChannelNavigationApi$base_prdReleaseFactory.create(applicationModuleParam, serviceApiV3AdapterProvider));
                  this.channelNavigationDataRepositoryProvider = ChannelNavigationDataRepository_Factory.create(provideCredentialRepositoryProvider, provideAppApiV3KtJsonProvider, provideChannelNavigationApiProvider);
                  this.provideChannelNavigationRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideChannelNavigationRepository$base_prdReleaseFactory.create(applicationModuleParam, channelNavigationDataRepositoryProvider));
                  // The popups binding wraps a factory with no dependencies.
                  this.providePopupsRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvidePopupsRepository$base_prdReleaseFactory.create(applicationModuleParam, PopupsDataRepository_Factory.create()));
                  this.providePlatformServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidePlatformService$base_prdReleaseFactory.create(applicationModuleParam, serviceApiV2AdapterProvider));
                  this.platformLinkDataRepositoryProvider = DoubleCheck.provider(PlatformLinkDataRepository_Factory.create(providePlatformServiceProvider, provideCredentialRepositoryProvider));
                  this.providePlatformLinkRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvidePlatformLinkRepository$base_prdReleaseFactory.create(applicationModuleParam, platformLinkDataRepositoryProvider));
                  // Built over context and the shared OkHttp builder. The three ad API bindings
                  // that follow derive from it.
                  this.branodexAdsAPIAdapterProvider = DoubleCheck.provider(BranodexAdsAPIAdapter_Factory.create(provideApplicationContextProvider, provideBaseOkHttpBuilderProvider));
                  this.provideBidApiProvider = DoubleCheck.provider(ApplicationModule_ProvideBidApi$base_prdReleaseFactory.create(applicationModuleParam, branodexAdsAPIAdapterProvider));
                  this.provideBidV1ApiProvider = DoubleCheck.provider(ApplicationModule_ProvideBidV1Api$base_prdReleaseFactory.create(applicationModuleParam, branodexAdsAPIAdapterProvider));
                  this.provideArticleBannerAdServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideArticleBannerAdService$base_prdReleaseFactory.create(applicationModuleParam, branodexAdsAPIAdapterProvider));
                  this.googleMediationDataRepositoryProvider = GoogleMediationDataRepository_Factory.create(provideApplicationContextProvider);
                  this.provideGoogleMediationRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideGoogleMediationRepository$base_prdReleaseFactory.create(applicationModuleParam, googleMediationDataRepositoryProvider));
                  this.adgenerationDataRepositoryProvider = AdgenerationDataRepository_Factory.create(provideApplicationContextProvider);
                  this.provideAdgenerationRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideAdgenerationRepository$base_prdReleaseFactory.create(applicationModuleParam, adgenerationDataRepositoryProvider));
                  // This factory takes twelve providers. The ad repository, Google mediation and
                  // Adgeneration bindings it names are assigned just above, and the bid and banner
                  // ad service bindings come from the BranodexAds adapter, so all of them must
                  // precede this line.
                  this.legacyArticleAdDataRepositoryProvider = LegacyArticleAdDataRepository_Factory.create(provideApplicationContextProvider, provideBidApiProvider, provideBidV1ApiProvider, provideCredentialRepositoryProvider, provideArticleBannerAdServiceProvider, provideABTestingsRepositoryProvider, userDataRepositoryProvider, provideGoogleMediationRepositoryProvider, provideAdgenerationRepositoryProvider, provideKinesisRepositoryProvider, providePreferenceRepositoryProvider, provideAdRepositoryProvider);
                  this.provideArticleAdRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideArticleAdRepository$base_prdReleaseFactory.create(applicationModuleParam, legacyArticleAdDataRepositoryProvider));
                  // Takes only the Kinesis binding. Both launch-related repositories and the
                  // sign-up use case later read the adjust binding it backs.
                  this.adjustDataRepositoryProvider = AdjustDataRepository_Factory.create(provideKinesisRepositoryProvider);
                  this.provideAdjustRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideAdjustRepository$base_prdReleaseFactory.create(applicationModuleParam, adjustDataRepositoryProvider));
                  // Takes context, preferences, user data and Kinesis. The Application receives
                  // the resulting binding as a Lazy.
                  this.alogDataRepositoryProvider = AlogDataRepository_Factory.create(provideApplicationContextProvider, providePreferenceRepositoryProvider, userDataRepositoryProvider, provideKinesisRepositoryProvider);
                  this.provideAlogRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideAlogRepository$base_prdReleaseFactory.create(applicationModuleParam, alogDataRepositoryProvider));
                  // Takes twenty providers, from the app JSON and announcement bindings through
                  // the article ad and adjust bindings. It is one of the last bindings in the ad
                  // and content chains, because it consumes most of them.
                  this.launchDataRepositoryProvider = LaunchDataRepository_Factory.create(provideApplicationContextProvider, provideAppApiV3KtJsonProvider, provideCredentialRepositoryProvider, provideAnnouncementRepositoryProvider, provideABTestingsRepositoryProvider, provideArticleRepositoryProvider, cacheManagerProvider, userDataRepositoryProvider, provideVideoRepositoryProvider, provideSessionRepositoryProvider, provideVideoSettingRepositoryProvider, provideAdRepositoryProvider, provideChannelNavigationRepositoryProvider, provideChannelContentsRepositoryProvider, provideFirebaseAnalyticsRepositoryProvider, providePreferenceRepositoryProvider, providePopupsRepositoryProvider, providePlatformLinkRepositoryProvider, provideArticleAdRepositoryProvider, provideAdjustRepositoryProvider);
                  this.provideLaunchRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideLaunchRepository$base_prdReleaseFactory.create(applicationModuleParam, launchDataRepositoryProvider));
                  // The crashlytics binding wraps a factory with no dependencies. The sign-up use
                  // case in the feature pass depends on it.
                  this.provideFirebaseCrashlyticsRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideFirebaseCrashlyticsRepository$base_prdReleaseFactory.create(applicationModuleParam, FirebaseCrashlyticsDataRepository_Factory.create()));
                  this.firebasePerformanceTraceFactoryProvider = DoubleCheck.provider(FirebasePerformanceTraceFactory_Factory.create());
                  // Takes context, the BranodexAds repository, preferences, credential, Kinesis
                  // and A/B testings. The memoized use case binding wraps it, and the Application
                  // receives that binding lazily.
                  this.branodexAdsUseCaseImplProvider = BranodexAdsUseCaseImpl_Factory.create(provideApplicationContextProvider, provideBranodexAdsRepositoryProvider, providePreferenceRepositoryProvider, provideCredentialRepositoryProvider, provideKinesisRepositoryProvider, provideABTestingsRepositoryProvider);
                  this.provideBranodexAdsUseCaseProvider = DoubleCheck.provider(ApplicationModule_ProvideBranodexAdsUseCase$base_prdReleaseFactory.create(applicationModuleParam, branodexAdsUseCaseImplProvider));
                  this.navigatorProvider = DoubleCheck.provider(Navigator_Factory.create());
                  this.progressGlideProviderProvider = DoubleCheck.provider(ProgressGlideProvider_Factory.create(provideApplicationContextProvider, provideBaseOkHttpBuilderProvider));
                  this.locationDataRepositoryProvider = LocationDataRepository_Factory.create(provideApplicationContextProvider, providePreferenceRepositoryProvider);
                  this.provideLocationRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideLocationRepository$base_prdReleaseFactory.create(applicationModuleParam, locationDataRepositoryProvider));
                  this.provideAreaApiProvider = DoubleCheck.provider(ApplicationModule_ProvideAreaApi$base_prdReleaseFactory.create(applicationModuleParam, serviceApiV3AdapterProvider));
                  this.areaDataRepositoryProvider = AreaDataRepository_Factory.create(provideAreaApiProvider);
                  this.provideAreaRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideAreaRepository$base_prdReleaseFactory.create(applicationModuleParam, areaDataRepositoryProvider));
                  // Takes credential, area, location, preferences and Kinesis. The area repository
                  // and location binding it names are assigned on the lines just before.
                  this.areaUseCaseImplProvider = AreaUseCaseImpl_Factory.create(provideCredentialRepositoryProvider, provideAreaRepositoryProvider, provideLocationRepositoryProvider, providePreferenceRepositoryProvider, provideKinesisRepositoryProvider);
                  this.provideAreaUseCaseProvider = DoubleCheck.provider(ApplicationModule_ProvideAreaUseCase$base_prdReleaseFactory.create(applicationModuleParam, areaUseCaseImplProvider));
                  // The V1 adapter is wired late in the core pass, yet the Application resolves it
                  // eagerly during injection. The widget API and users service bindings derive
                  // from it.
                  this.serviceApiV1AdapterProvider = DoubleCheck.provider(ServiceApiV1Adapter_Factory.create(provideApplicationContextProvider, provideBaseOkHttpBuilderProvider));
                  this.provideWidgetApiProvider = DoubleCheck.provider(ApplicationModule_ProvideWidgetApi$base_prdReleaseFactory.create(applicationModuleParam, serviceApiV1AdapterProvider));
                  this.serviceApiV2WeatherNewsAdapterProvider = DoubleCheck.provider(ServiceApiV2WeatherNewsAdapter_Factory.create(provideApplicationContextProvider, provideBaseOkHttpBuilderProvider));
                  this.provideWeatherNewsApiProvider = DoubleCheck.provider(ApplicationModule_ProvideWeatherNewsApi$base_prdReleaseFactory.create(applicationModuleParam, serviceApiV2WeatherNewsAdapterProvider));
                  this.provideWeatherApiProvider = DoubleCheck.provider(ApplicationModule_ProvideWeatherApi$base_prdReleaseFactory.create(applicationModuleParam, serviceApiV3AdapterProvider));
                  // Memoized data repository with eight providers, including three API bindings
                  // from three different adapters: widget from V1, weather news from the V2
                  // weather-news adapter, and weather from V3.
                  this.weatherNewsDataRepositoryProvider = DoubleCheck.provider(WeatherNewsDataRepository_Factory.create(provideApplicationContextProvider, provideWidgetApiProvider, provideWeatherNewsApiProvider, provideWeatherApiProvider, userDataRepositoryProvider, provideLocationRepositoryProvider, providePreferenceRepositoryProvider, provideCredentialRepositoryProvider));
                  this.provideWeatherNewsRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideWeatherNewsRepository$base_prdReleaseFactory.create(applicationModuleParam, weatherNewsDataRepositoryProvider));
                  // Needs the launch binding, so it must stay after the launch wiring. It receives
                  // both the V3 and V2 adapters directly.
                  this.tabPreferenceDataRepositoryProvider = DoubleCheck.provider(TabPreferenceDataRepository_Factory.create(provideCredentialRepositoryProvider, userDataRepositoryProvider, provideLaunchRepositoryProvider, serviceApiV3AdapterProvider, serviceApiV2AdapterProvider));
                  this.provideTabPreferenceRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideTabPreferenceRepository$base_prdReleaseFactory.create(applicationModuleParam, tabPreferenceDataRepositoryProvider));
                  // Memoized data repository over user data, launch, Kinesis, preferences, adjust
                  // and context. The app launch binding on the next line wraps it.
                  this.appLaunchDataRepositoryProvider = DoubleCheck.provider(AppLaunchDataRepository_Factory.create(userDataRepositoryProvider, provideLaunchRepositoryProvider, provideKinesisRepositoryProvider, providePreferenceRepositoryProvider, provideAdjustRepositoryProvider, provideApplicationContextProvider));
                  this.provideAppLaunchRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideAppLaunchRepository$base_prdReleaseFactory.create(applicationModuleParam, appLaunchDataRepositoryProvider));
                  // Takes credentialDataRepositoryProvider rather than the memoized credential
                  // binding, and also takes the logs API adapter and A/B testings.
                  this.feedbackDataRepositoryProvider = FeedbackDataRepository_Factory.create(branodexLogsApiAdapterProvider, credentialDataRepositoryProvider, provideABTestingsRepositoryProvider);
                  this.provideFeedbackRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideFeedbackRepository$base_prdReleaseFactory.create(applicationModuleParam, feedbackDataRepositoryProvider));
                  this.provideUsersServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideUsersService$base_prdReleaseFactory.create(applicationModuleParam, serviceApiV1AdapterProvider));
                  // Needs the channel navigation binding and the users service on the line before.
                  // The twitter and sign-up use cases in the feature pass then depend on the login
                  // binding.
                  this.loginDataRepositoryProvider = LoginDataRepository_Factory.create(provideCredentialRepositoryProvider, provideApplicationContextProvider, userDataRepositoryProvider, providePreferenceRepositoryProvider, provideChannelNavigationRepositoryProvider, provideUsersServiceProvider);
                  this.provideLoginRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideLoginRepository$base_prdReleaseFactory.create(applicationModuleParam, loginDataRepositoryProvider));
                  this.provideAppApiProvider = DoubleCheck.provider(ApplicationModule_ProvideAppApi$base_prdReleaseFactory.create(applicationModuleParam, serviceApiV2AdapterProvider));
                  // Needs the app API from the V2 adapter. The cached article repository in the
                  // feature pass depends on the image binding built here.
                  this.imageDataRepositoryProvider = ImageDataRepository_Factory.create(provideApplicationContextProvider, provideAppApiProvider, provideCredentialRepositoryProvider, provideABTestingsRepositoryProvider);
                  this.provideImageRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideImageRepository$base_prdReleaseFactory.create(applicationModuleParam, imageDataRepositoryProvider));
    }

    /**
     * Runs only after wireCoreProviders. It reads core fields such as the base OkHttp builder, the
     * V2 and V3 adapters, the BranodexAds and logs adapters, and the credential, image, login,
     * launch-dependent tab preference, weather news and Firebase crashlytics providers. The same
     * rule applies inside this method: a field must be assigned before any later line passes it to
     * a factory.
     */
    private void wireFeatureProviders(ApplicationModule applicationModuleParam) {
                  // Reads the article and image bindings from the core pass and receives the
                  // shared OkHttp builder directly.
                  this.cachedArticleDataRepositoryProvider = DoubleCheck.provider(CachedArticleDataRepository_Factory.create(provideApplicationContextProvider, provideBaseOkHttpBuilderProvider, provideArticleRepositoryProvider, provideImageRepositoryProvider));
                  this.provideCachedArticleRepository2Provider = DoubleCheck.provider(ApplicationModule_ProvideCachedArticleRepository2$base_prdReleaseFactory.create(applicationModuleParam, cachedArticleDataRepositoryProvider));
                  this.provideRelatedArticleServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideRelatedArticleService$base_prdReleaseFactory.create(applicationModuleParam, serviceApiV2AdapterProvider));
                  // The related article service derives from the V2 adapter. The memoized related
                  // article binding wraps this factory, and the related article use case later
                  // reads that binding.
                  this.relatedArticleDateRepositoryProvider = RelatedArticleDateRepository_Factory.create(provideRelatedArticleServiceProvider);
                  this.provideRelatedArticleRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideRelatedArticleRepository$base_prdReleaseFactory.create(applicationModuleParam, relatedArticleDateRepositoryProvider));
                  this.provideArticleVideoAdServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideArticleVideoAdService$base_prdReleaseFactory.create(applicationModuleParam, branodexAdsAPIAdapterProvider));
                  this.provideNativeVideoAdServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideNativeVideoAdService$base_prdReleaseFactory.create(applicationModuleParam, branodexAdsAPIAdapterProvider));
                  // Both video ad services derive from the BranodexAds adapter, and this
                  // repository also takes the Kinesis and BranodexAds repository bindings from the
                  // core pass.
                  this.videoAdDataRepositoryProvider = VideoAdDataRepository_Factory.create(provideArticleVideoAdServiceProvider, provideNativeVideoAdServiceProvider, provideKinesisRepositoryProvider, provideBranodexAdsRepositoryProvider);
                  this.provideVideoAdRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideVideoAdRepository$base_prdReleaseFactory.create(applicationModuleParam, videoAdDataRepositoryProvider));
                  // Takes the credential binding and the V2 adapter directly, with no separate API
                  // binding.
                  this.demographicSurveyDataRepositoryProvider = DemographicSurveyDataRepository_Factory.create(provideCredentialRepositoryProvider, serviceApiV2AdapterProvider);
                  this.provideDemographicSurveyRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideDemographicSurveyRepository$base_prdReleaseFactory.create(applicationModuleParam, demographicSurveyDataRepositoryProvider));
                  // The conversion service derives from the logs API adapter assigned in the core
                  // wiring, not from the BranodexAds adapter that the other ad services use.
                  this.provideConversionServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideConversionService$base_prdReleaseFactory.create(applicationModuleParam, branodexLogsApiAdapterProvider));
                  // Reads abTestingsDataRepositoryProvider, not the memoized A/B testings binding,
                  // alongside context.
                  this.reviewDataRepositoryProvider = ReviewDataRepository_Factory.create(provideApplicationContextProvider, abTestingsDataRepositoryProvider);
                  this.provideReviewRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideReviewRepository$base_prdReleaseFactory.create(applicationModuleParam, reviewDataRepositoryProvider));
                  this.provideSearchApiProvider = DoubleCheck.provider(ApplicationModule_ProvideSearchApi$base_prdReleaseFactory.create(applicationModuleParam, serviceApiV2AdapterProvider));
                  // Needs the search API from the V2 adapter, plus credential, context and the
                  // article binding.
                  this.searchDataRepositoryProvider = SearchDataRepository_Factory.create(provideApplicationContextProvider, provideCredentialRepositoryProvider, provideSearchApiProvider, provideArticleRepositoryProvider);
                  this.provideSearchRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideSearchRepository$base_prdReleaseFactory.create(applicationModuleParam, searchDataRepositoryProvider));
                  this.provideLiveVideoApiProvider = DoubleCheck.provider(ApplicationModule_ProvideLiveVideoApi$base_prdReleaseFactory.create(applicationModuleParam, serviceApiV2AdapterProvider));
                  this.rewardDataRepositoryProvider = RewardDataRepository_Factory.create(provideCredentialRepositoryProvider, provideLiveVideoApiProvider);
                  // Wraps RewardDataRepository in the binding that liveQuizRepository() exposes as
                  // RewardRepository.
                  this.provideLiveQuizRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideLiveQuizRepository$base_prdReleaseFactory.create(applicationModuleParam, rewardDataRepositoryProvider));
                  this.couponApiProvider = DoubleCheck.provider(ApplicationModule_CouponApi$base_prdReleaseFactory.create(applicationModuleParam, serviceApiV3AdapterProvider));
                  // Takes the coupon API from the line before and the credential binding. The
                  // memoized coupon binding wraps it.
                  this.couponDataRepositoryProvider = CouponDataRepository_Factory.create(couponApiProvider, provideCredentialRepositoryProvider);
                  this.couponRepositoryProvider = DoubleCheck.provider(ApplicationModule_CouponRepository$base_prdReleaseFactory.create(applicationModuleParam, couponDataRepositoryProvider));
                  this.favoriteApiProvider = DoubleCheck.provider(ApplicationModule_FavoriteApi$base_prdReleaseFactory.create(applicationModuleParam, serviceApiV3AdapterProvider));
                  // Takes context, the favorite API from the V3 adapter and the credential
                  // binding. favoriteRepository() returns the memoized wrapper.
                  this.favoriteRepositoryImplProvider = FavoriteRepositoryImpl_Factory.create(provideApplicationContextProvider, favoriteApiProvider, provideCredentialRepositoryProvider);
                  this.favoriteRepositoryProvider = DoubleCheck.provider(ApplicationModule_FavoriteRepository$base_prdReleaseFactory.create(applicationModuleParam, favoriteRepositoryImplProvider));
                  // Combines the channel contents, credential, location and article bindings, all
                  // assigned in the core pass.
                  this.channelContentsUseCaseImplProvider = ChannelContentsUseCaseImpl_Factory.create(provideChannelContentsRepositoryProvider, provideCredentialRepositoryProvider, provideLocationRepositoryProvider, provideArticleRepositoryProvider);
                  this.provideChannelContentsUseCaseProvider = DoubleCheck.provider(ApplicationModule_ProvideChannelContentsUseCase$base_prdReleaseFactory.create(applicationModuleParam, channelContentsUseCaseImplProvider));
                  this.provideInterestApiProvider = DoubleCheck.provider(ApplicationModule_ProvideInterestApi$base_prdReleaseFactory.create(applicationModuleParam, serviceApiV3AdapterProvider));
                  this.interestSurveyDataRepositoryProvider = InterestSurveyDataRepository_Factory.create(provideInterestApiProvider, provideCredentialRepositoryProvider);
                  this.provideInterestSurveyRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideInterestSurveyRepository$base_prdReleaseFactory.create(applicationModuleParam, interestSurveyDataRepositoryProvider));
                  this.provideFirebaseMessagingRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideFirebaseMessagingRepository$base_prdReleaseFactory.create(applicationModuleParam, FirebaseMessagingDataRepository_Factory.create()));
                  // Memoized over credential and the interest API. That same API object also backs
                  // the interest survey repository and userApi().
                  this.userAccountDataRepositoryProvider = DoubleCheck.provider(UserAccountDataRepository_Factory.create(provideCredentialRepositoryProvider, provideInterestApiProvider));
                  this.provideUserAccountRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideUserAccountRepository$base_prdReleaseFactory.create(applicationModuleParam, userAccountDataRepositoryProvider));
                  // The headline, Facebook and util bindings each wrap a factory with no
                  // dependencies. The sign-up use case below needs the Facebook and util ones.
                  this.provideHeadlineRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideHeadlineRepository$base_prdReleaseFactory.create(applicationModuleParam, HeadlineDataRepository_Factory.create()));
                  this.provideFacebookRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideFacebookRepository$base_prdReleaseFactory.create(applicationModuleParam, FacebookDataRepository_Factory.create()));
                  this.provideUtilRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideUtilRepository$base_prdReleaseFactory.create(applicationModuleParam, UtilDataRepository_Factory.create()));
                  // The Twitter adapter takes only the shared OkHttp builder, not context.
                  this.twitterApiAdapterProvider = DoubleCheck.provider(TwitterApiAdapter_Factory.create(provideBaseOkHttpBuilderProvider));
                  this.provideTwitterApiProvider = DoubleCheck.provider(ApplicationModule_ProvideTwitterApi$base_prdReleaseFactory.create(applicationModuleParam, twitterApiAdapterProvider));
                  this.twitterDataRepositoryProvider = TwitterDataRepository_Factory.create(provideTwitterApiProvider);
                  this.provideTwitterRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideTwitterRepository$base_prdReleaseFactory.create(applicationModuleParam, twitterDataRepositoryProvider));
                  // Needs the Twitter repository from the line before and the login binding from
                  // the core pass.
                  this.twitterUseCaseImplProvider = TwitterUseCaseImpl_Factory.create(provideTwitterRepositoryProvider, provideLoginRepositoryProvider, providePreferenceRepositoryProvider);
                  this.provideTwitterUseCaseProvider = DoubleCheck.provider(ApplicationModule_ProvideTwitterUseCase$base_prdReleaseFactory.create(applicationModuleParam, twitterUseCaseImplProvider));
                  this.relatedArticleUseCaseImplProvider = RelatedArticleUseCaseImpl_Factory.create(provideCredentialRepositoryProvider, provideRelatedArticleRepositoryProvider, provideArticleRepositoryProvider);
                  this.provideRelatedArticleUseCaseProvider = DoubleCheck.provider(ApplicationModule_ProvideRelatedArticleUseCase$base_prdReleaseFactory.create(applicationModuleParam, relatedArticleUseCaseImplProvider));
                  // Takes twelve providers, including the tab preference binding, which itself
                  // depends on launch, and the Facebook, util and crashlytics bindings. All of
                  // them must be assigned before this line.
                  this.signUpUseCaseImplProvider = SignUpUseCaseImpl_Factory.create(providePreferenceRepositoryProvider, provideDeviceInfoRepositoryProvider, provideLoginRepositoryProvider, provideUtilRepositoryProvider, provideABTestingsRepositoryProvider, provideCredentialRepositoryProvider, provideChannelNavigationRepositoryProvider, provideTabPreferenceRepositoryProvider, provideAdjustRepositoryProvider, provideFacebookRepositoryProvider, provideFirebaseAnalyticsRepositoryProvider, provideFirebaseCrashlyticsRepositoryProvider);
                  this.provideSignUpUseCaseProvider = DoubleCheck.provider(ApplicationModule_ProvideSignUpUseCase$base_prdReleaseFactory.create(applicationModuleParam, signUpUseCaseImplProvider));
                  // Needs the Firebase messaging binding assigned earlier in this pass, plus
                  // context, device info, preferences and credential.
                  this.deviceInfoUseCaseImplProvider = DeviceInfoUseCaseImpl_Factory.create(provideApplicationContextProvider, provideDeviceInfoRepositoryProvider, providePreferenceRepositoryProvider, provideCredentialRepositoryProvider, provideFirebaseMessagingRepositoryProvider);
                  this.provideDeviceInfoUseCaseProvider = DoubleCheck.provider(ApplicationModule_ProvideDeviceInfoUseCase$base_prdReleaseFactory.create(applicationModuleParam, deviceInfoUseCaseImplProvider));
                  this.recycledViewPoolFactoryProvider = DoubleCheck.provider(RecycledViewPoolFactory_Factory.create());
                  this.provideFortuneApiProvider = DoubleCheck.provider(ApplicationModule_ProvideFortuneApi$base_prdReleaseFactory.create(applicationModuleParam, serviceApiV3AdapterProvider));
                  this.fortuneDataRepositoryProvider = FortuneDataRepository_Factory.create(provideFortuneApiProvider);
                  this.provideFortuneRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideFortuneRepository$base_prdReleaseFactory.create(applicationModuleParam, fortuneDataRepositoryProvider));
                  this.provideBannerApiProvider = DoubleCheck.provider(ApplicationModule_ProvideBannerApi$base_prdReleaseFactory.create(applicationModuleParam, serviceApiV3AdapterProvider));
                  this.bannerDataRepositoryProvider = BannerDataRepository_Factory.create(provideBannerApiProvider);
                  this.provideBannerRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideBannerRepository$base_prdReleaseFactory.create(applicationModuleParam, bannerDataRepositoryProvider));
                  // Needs the weather news binding from the core pass and the fortune and banner
                  // bindings assigned just above, so those two chains must stay ahead of it.
                  this.morningUseCaseImplProvider = MorningUseCaseImpl_Factory.create(provideCredentialRepositoryProvider, provideWeatherNewsRepositoryProvider, provideFortuneRepositoryProvider, provideArticleRepositoryProvider, provideBannerRepositoryProvider);
                  this.provideMorningUseCaseProvider = DoubleCheck.provider(ApplicationModule_ProvideMorningUseCase$base_prdReleaseFactory.create(applicationModuleParam, morningUseCaseImplProvider));
                  this.fortuneUseCaseImplProvider = FortuneUseCaseImpl_Factory.create(provideCredentialRepositoryProvider, provideFortuneRepositoryProvider);
                  this.provideFortuneUseCaseProvider = DoubleCheck.provider(ApplicationModule_ProvideFortuneUseCase$base_prdReleaseFactory.create(applicationModuleParam, fortuneUseCaseImplProvider));
                  // The database binding takes only the module. The search-history DAO on the next
                  // line also takes only the module and not provideBranodexDatabaseProvider, so
                  // creating the DAO does not go through this provider.
                  this.provideBranodexDatabaseProvider = DoubleCheck.provider(ApplicationModule_ProvideBranodexDatabase$base_prdReleaseFactory.create(applicationModuleParam));
                  this.provideArticleSearchHistoryDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideArticleSearchHistoryDaoFactory.create(applicationModuleParam));
                  // Takes the search-history DAO binding from the line before. The AI comment
                  // feedback repository and use case bindings build on it in turn.
                  this.articleAiCommentFeedBackDataRepositoryProvider = ArticleAiCommentFeedBackDataRepository_Factory.create(provideArticleSearchHistoryDaoProvider);
                  this.provideArticleAiCommentFeedBackRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideArticleAiCommentFeedBackRepository$base_prdReleaseFactory.create(applicationModuleParam, articleAiCommentFeedBackDataRepositoryProvider));
                  this.articleAiCommentFeedBackUseCaseImplProvider = ArticleAiCommentFeedBackUseCaseImpl_Factory.create(provideArticleAiCommentFeedBackRepositoryProvider);
                  this.provideArticleAiCommentFeedBackUseCaseProvider = DoubleCheck.provider(ApplicationModule_ProvideArticleAiCommentFeedBackUseCase$base_prdReleaseFactory.create(applicationModuleParam, articleAiCommentFeedBackUseCaseImplProvider));
                  this.audioActionFlowProvider = DoubleCheck.provider(AudioActionFlow_Factory.create());
                  this.provideAudioApiProvider = DoubleCheck.provider(ApplicationModule_ProvideAudioApi$base_prdReleaseFactory.create(applicationModuleParam, serviceApiV3AdapterProvider));
                  // Takes credential, app JSON, the audio API from the V3 adapter and the shared
                  // audio action flow.
                  this.audioDataRepositoryProvider = AudioDataRepository_Factory.create(provideCredentialRepositoryProvider, provideAppApiV3KtJsonProvider, provideAudioApiProvider, audioActionFlowProvider);
                  this.provideAudioRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideAudioRepository$base_prdReleaseFactory.create(applicationModuleParam, audioDataRepositoryProvider));
                  this.pointApiProvider = DoubleCheck.provider(ApplicationModule_PointApi$base_prdReleaseFactory.create(applicationModuleParam, serviceApiV3AdapterProvider));
                  // Memoized directly, with no module binding, over credential, the point API and
                  // app JSON.
                  this.pointDataRepositoryProvider = DoubleCheck.provider(PointDataRepository_Factory.create(provideCredentialRepositoryProvider, pointApiProvider, provideAppApiV3KtJsonProvider));
                  this.liveVideoApiProvider = DoubleCheck.provider(ApplicationModule_LiveVideoApi$base_prdReleaseFactory.create(applicationModuleParam, serviceApiV2AdapterProvider));
                  // Uses liveVideoApiProvider from the line before, not
                  // provideLiveVideoApiProvider.
                  this.liveVideoProgramDataRepositoryProvider = DoubleCheck.provider(LiveVideoProgramDataRepository_Factory.create(provideApplicationContextProvider, provideCredentialRepositoryProvider, liveVideoApiProvider));
                  this.liveLifeApiAdapterProvider = DoubleCheck.provider(LiveLifeApiAdapter_Factory.create(provideApplicationContextProvider, provideBaseOkHttpBuilderProvider));
                  this.liveLifeServiceProvider = DoubleCheck.provider(ApplicationModule_LiveLifeService$base_prdReleaseFactory.create(applicationModuleParam, liveLifeApiAdapterProvider));
                  // Reads credentialDataRepositoryProvider directly, as the feedback repository
                  // does, together with the live life service, user data and device info bindings.
                  this.liveLifeDataRepositoryProvider = DoubleCheck.provider(LiveLifeDataRepository_Factory.create(liveLifeServiceProvider, userDataRepositoryProvider, provideDeviceInfoRepositoryProvider, credentialDataRepositoryProvider));
                  this.quizApiAdapterProvider = DoubleCheck.provider(QuizApiAdapter_Factory.create(provideApplicationContextProvider, provideBaseOkHttpBuilderProvider));
                  this.quizServiceProvider = DoubleCheck.provider(ApplicationModule_QuizService$base_prdReleaseFactory.create(applicationModuleParam, quizApiAdapterProvider));
                  this.rewardsApiProvider = DoubleCheck.provider(ApplicationModule_RewardsApi$base_prdReleaseFactory.create(applicationModuleParam, serviceApiV3AdapterProvider));
                  // Takes six providers: context, credential, the second live-video API, the quiz
                  // service, the rewards API and preferences. quizRepository() returns this
                  // memoized repository.
                  this.liveQuizDataRepositoryProvider = DoubleCheck.provider(LiveQuizDataRepository_Factory.create(provideApplicationContextProvider, provideCredentialRepositoryProvider, liveVideoApiProvider, quizServiceProvider, rewardsApiProvider, providePreferenceRepositoryProvider));
                  this.challengeApiAdapterProvider = DoubleCheck.provider(ChallengeApiAdapter_Factory.create(provideApplicationContextProvider, provideBaseOkHttpBuilderProvider));
                  this.challengeApiServiceProvider = DoubleCheck.provider(ApplicationModule_ChallengeApiService$base_prdReleaseFactory.create(applicationModuleParam, challengeApiAdapterProvider));
                  // Takes the challenge API service and the credential binding.
                  // challengeRepository() returns the memoized module wrapper.
                  this.challengeDataRepositoryProvider = ChallengeDataRepository_Factory.create(challengeApiServiceProvider, provideCredentialRepositoryProvider);
                  this.challengeRepositoryProvider = DoubleCheck.provider(ApplicationModule_ChallengeRepository$base_prdReleaseFactory.create(applicationModuleParam, challengeDataRepositoryProvider));
                  // Takes only context. It is the last binding wired, and nothing else in the
                  // graph consumes it.
                  this.appsFlyerDataRepositoryProvider = AppsFlyerDataRepository_Factory.create(provideApplicationContextProvider);
                  this.provideAppsFlyerRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideAppsFlyerRepository$base_prdReleaseFactory.create(applicationModuleParam, appsFlyerDataRepositoryProvider));
    }

    /**
     * Every accessor from here on only calls get() on a field assigned in the constructor. For
     * memoized bindings, repeated calls return one instance, and the first call may create it
     * along with whatever it depends on.
     */
    @Override
    public Context context() {
      return (Context) provideApplicationContextProvider.get();
    }

    @Override
    public PreferenceRepository preferenceRepository() {
      return (PreferenceRepository) providePreferenceRepositoryProvider.get();
    }

    @Override
    public ABTestingsRepository abTestingsRepository() {
      return (ABTestingsRepository) provideABTestingsRepositoryProvider.get();
    }

    /**
     * Returns the concrete UserDataRepository, memoized without a module method, rather than a
     * domain repository interface.
     */
    @Override
    public UserDataRepository userDataRepository() {
      return (UserDataRepository) userDataRepositoryProvider.get();
    }

    /**
     * The users service derives from the V1 adapter, the same adapter the Application receives
     * eagerly.
     */
    @Override
    public UsersService usersService() {
      return (UsersService) provideUsersServiceProvider.get();
    }

    @Override
    public DeviceInfoRepository deviceInfoRepository() {
      return (DeviceInfoRepository) provideDeviceInfoRepositoryProvider.get();
    }

    @Override
    public CredentialRepository credentialRepository() {
      return (CredentialRepository) provideCredentialRepositoryProvider.get();
    }

    @Override
    public SessionRepository sessionRepository() {
      return (SessionRepository) provideSessionRepositoryProvider.get();
    }

    @Override
    public KinesisRepository kinesisRepository() {
      return (KinesisRepository) provideKinesisRepositoryProvider.get();
    }

    @Override
    public BranodexLogRepository branodexLogRepository() {
      return (BranodexLogRepository) provideBranodexLogRepositoryProvider.get();
    }

    @Override
    public AnnouncementRepository announcementRepository() {
      return (AnnouncementRepository) provideAnnouncementRepositoryProvider.get();
    }

    @Override
    public ArticleRepository articleRepository() {
      return (ArticleRepository) provideArticleRepositoryProvider.get();
    }

    @Override
    public TabArticleRepository tabArticleRepository() {
      return (TabArticleRepository) provideTabArticleRepositoryProvider.get();
    }

    @Override
    public NetworkStateRepository networkStateRepository() {
      return (NetworkStateRepository) provideNetworkStateRepositoryProvider.get();
    }

    /**
     * Returns the memoized video binding, whose data repository takes the nine providers listed at
     * its wiring.
     */
    @Override
    public VideoRepository videoRespository() {
      return (VideoRepository) provideVideoRepositoryProvider.get();
    }

    @Override
    public VideoSettingRepository videoSettingRepository() {
      return (VideoSettingRepository) provideVideoSettingRepositoryProvider.get();
    }

    @Override
    public GoogleMediationRepository googleMediationRepository() {
      return (GoogleMediationRepository) provideGoogleMediationRepositoryProvider.get();
    }

    @Override
    public AdgenerationRepository adgenerationRepository() {
      return (AdgenerationRepository) provideAdgenerationRepositoryProvider.get();
    }

    /**
     * Reads provideArticleAdRepositoryProvider, the memoized wrapper around
     * LegacyArticleAdDataRepository.
     */
    @Override
    public LegacyArticleAdRepository legacyArticleAdRepository() {
      return (LegacyArticleAdRepository) provideArticleAdRepositoryProvider.get();
    }

    @Override
    public AppLaunchRepository appLaunchRepository() {
      return (AppLaunchRepository) provideAppLaunchRepositoryProvider.get();
    }

    /**
     * Returns the directly memoized manager, the same object the launch data repository received
     * during wiring.
     */
    @Override
    public CacheManager cacheManager() {
      return (CacheManager) cacheManagerProvider.get();
    }

    @Override
    public LaunchRepository launchRepository() {
      return (LaunchRepository) provideLaunchRepositoryProvider.get();
    }

    @Override
    public AdRepository adRepository() {
      return (AdRepository) provideAdRepositoryProvider.get();
    }

    @Override
    public PopupsRepository popupsRepository() {
      return (PopupsRepository) providePopupsRepositoryProvider.get();
    }

    @Override
    public ChannelNavigationRepository channelNavigationRepository() {
      return (ChannelNavigationRepository) provideChannelNavigationRepositoryProvider.get();
    }

    @Override
    public PlatformLinkRepository platformLinkRepository() {
      return (PlatformLinkRepository) providePlatformLinkRepositoryProvider.get();
    }

    @Override
    public AdjustRepository adjustRepository() {
      return (AdjustRepository) provideAdjustRepositoryProvider.get();
    }

    /**
     * The bid, bid V1 and article banner ad service accessors all resolve bindings derived from
     * the one BranodexAds adapter.
     */
    @Override
    public BidApi bidApi() {
      return (BidApi) provideBidApiProvider.get();
    }

    @Override
    public BidV1Api bidV1Api() {
      return (BidV1Api) provideBidV1ApiProvider.get();
    }

    @Override
    public FirebaseCrashlyticsRepository firebaseCrashlyticsRepository() {
      return (FirebaseCrashlyticsRepository) provideFirebaseCrashlyticsRepositoryProvider.get();
    }

    @Override
    public FirebasePerformanceTraceFactory firebasePerformanceTraceFactory() {
      return (FirebasePerformanceTraceFactory) firebasePerformanceTraceFactoryProvider.get();
    }

    @Override
    public BranodexAdsRepository branodexAdsRepository() {
      return (BranodexAdsRepository) provideBranodexAdsRepositoryProvider.get();
    }

    @Override
    public BranodexAdsUseCase branodexAdsUseCase() {
      return (BranodexAdsUseCase) provideBranodexAdsUseCaseProvider.get();
    }

    @Override
    public BranodexListLogger branodexLogger() {
      // This binding is not memoized. Each call constructs a new BranodexListLogger, although the
      // credential and Kinesis repositories it receives are the shared singletons.
      return new BranodexListLogger((CredentialRepository) provideCredentialRepositoryProvider.get(), (KinesisRepository) provideKinesisRepositoryProvider.get());
    }

    @Override
    public Navigator navigator() {
      return (Navigator) navigatorProvider.get();
    }

    @Override
    public WidgetApi widgetApi() {
      return (WidgetApi) provideWidgetApiProvider.get();
    }

    @Override
    public WeatherNewsApi weatherNewsApi() {
      return (WeatherNewsApi) provideWeatherNewsApiProvider.get();
    }

    @Override
    public WeatherApi weatherApi() {
      return (WeatherApi) provideWeatherApiProvider.get();
    }

    @Override
    public WeatherNewsRepository weatherNewsRepository() {
      return (WeatherNewsRepository) provideWeatherNewsRepositoryProvider.get();
    }

    @Override
    public LocationRepository locationRepository() {
      return (LocationRepository) provideLocationRepositoryProvider.get();
    }

    @Override
    public AreaRepository areaRepository() {
      return (AreaRepository) provideAreaRepositoryProvider.get();
    }

    @Override
    public AreaUseCase areaUseCase() {
      return (AreaUseCase) provideAreaUseCaseProvider.get();
    }

    @Override
    public TabPreferenceRepository tabPreferenceRepository() {
      return (TabPreferenceRepository) provideTabPreferenceRepositoryProvider.get();
    }

    @Override
    public FeedbackRepository feedbackRepository() {
      return (FeedbackRepository) provideFeedbackRepositoryProvider.get();
    }

    @Override
    public LoginRepository loginRepository() {
      return (LoginRepository) provideLoginRepositoryProvider.get();
    }

    @Override
    public ImageRepository imageRepository() {
      return (ImageRepository) provideImageRepositoryProvider.get();
    }

    @Override
    public ArticleBannerAdService articleBannerAdService() {
      return (ArticleBannerAdService) provideArticleBannerAdServiceProvider.get();
    }

    /**
     * Returns the binding wired from CachedArticleDataRepository in the feature pass.
     */
    @Override
    public CachedArticleRepository cachedArticleRepository2() {
      return (CachedArticleRepository) provideCachedArticleRepository2Provider.get();
    }

    @Override
    public RelatedArticleRepository relatedArticleRepository() {
      return (RelatedArticleRepository) provideRelatedArticleRepositoryProvider.get();
    }

    @Override
    public VideoAdRepository videoAdRepository() {
      return (VideoAdRepository) provideVideoAdRepositoryProvider.get();
    }

    @Override
    public DemographicSurveyRepository demographicSurveyRepository() {
      return (DemographicSurveyRepository) provideDemographicSurveyRepositoryProvider.get();
    }

    /**
     * Returns the conversion service derived from the logs API adapter.
     */
    @Override
    public ConversionService conversionService() {
      return (ConversionService) provideConversionServiceProvider.get();
    }

    @Override
    public ReviewRepository reviewRepository() {
      return (ReviewRepository) provideReviewRepositoryProvider.get();
    }

    @Override
    public SearchRepository searchRepository() {
      return (SearchRepository) provideSearchRepositoryProvider.get();
    }

    /**
     * Returns the RewardDataRepository-backed binding, cast to RewardRepository.
     */
    @Override
    public RewardRepository liveQuizRepository() {
      return (RewardRepository) provideLiveQuizRepositoryProvider.get();
    }

    @Override
    public CouponRepository couponRepository() {
      return (CouponRepository) couponRepositoryProvider.get();
    }

    /**
     * Returns the same coupon API object the coupon data repository was given.
     */
    @Override
    public CouponApi couponApi() {
      return (CouponApi) couponApiProvider.get();
    }

    @Override
    public FavoriteRepository favoriteRepository() {
      return (FavoriteRepository) favoriteRepositoryProvider.get();
    }

    @Override
    public ChannelContentsUseCase channelContentsUseCase() {
      return (ChannelContentsUseCase) provideChannelContentsUseCaseProvider.get();
    }

    @Override
    public ChannelContentsRepository channelContentsRepository() {
      return (ChannelContentsRepository) provideChannelContentsRepositoryProvider.get();
    }

    @Override
    public ChannelContentsApi channelContentsApi() {
      return (ChannelContentsApi) provideChannelContentsApiProvider.get();
    }

    @Override
    public InterestSurveyRepository interestSurveyRepository() {
      return (InterestSurveyRepository) provideInterestSurveyRepositoryProvider.get();
    }

    @Override
    public FirebaseMessagingRepository firebaseMessagingRepository() {
      return (FirebaseMessagingRepository) provideFirebaseMessagingRepositoryProvider.get();
    }

    @Override
    public FirebaseAnalyticsRepository firebaseAnalyticsRepository() {
      return (FirebaseAnalyticsRepository) provideFirebaseAnalyticsRepositoryProvider.get();
    }

    @Override
    public UserAccountRepository userAccountRepository() {
      return (UserAccountRepository) provideUserAccountRepositoryProvider.get();
    }

    @Override
    public HeadlineRepository headlineRepository() {
      return (HeadlineRepository) provideHeadlineRepositoryProvider.get();
    }

    @Override
    public FacebookRepository facebookRepository() {
      return (FacebookRepository) provideFacebookRepositoryProvider.get();
    }

    @Override
    public UtilRepository utilRepository() {
      return (UtilRepository) provideUtilRepositoryProvider.get();
    }

    @Override
    public TwitterApi twitterApi() {
      return (TwitterApi) provideTwitterApiProvider.get();
    }

    @Override
    public TwitterRepository twitterRepository() {
      return (TwitterRepository) provideTwitterRepositoryProvider.get();
    }

    @Override
    public TwitterUseCase twitterUseCase() {
      return (TwitterUseCase) provideTwitterUseCaseProvider.get();
    }

    @Override
    public RelatedArticleUseCase relatedArticleUseCase() {
      return (RelatedArticleUseCase) provideRelatedArticleUseCaseProvider.get();
    }

    @Override
    public SignUpUseCase signUpUseCase() {
      return (SignUpUseCase) provideSignUpUseCaseProvider.get();
    }

    @Override
    public DeviceInfoUseCase deviceInfoUseCase() {
      return (DeviceInfoUseCase) provideDeviceInfoUseCaseProvider.get();
    }

    @Override
    public RecycledViewPoolFactory recycledViewPoolFactory() {
      return (RecycledViewPoolFactory) recycledViewPoolFactoryProvider.get();
    }

    @Override
    public FortuneRepository fortuneRepository() {
      return (FortuneRepository) provideFortuneRepositoryProvider.get();
    }

    /**
     * Returns provideInterestApiProvider's object cast to UserApi. The interest survey and user
     * account repositories share that same object.
     */
    @Override
    public UserApi userApi() {
      return (UserApi) provideInterestApiProvider.get();
    }

    /**
     * Returns the device service derived from the V2 adapter, which the device info data
     * repository also receives.
     */
    @Override
    public DeviceService deviceService() {
      return (DeviceService) provideDeviceServiceProvider.get();
    }

    @Override
    public MorningUseCase morningUseCase() {
      return (MorningUseCase) provideMorningUseCaseProvider.get();
    }

    @Override
    public FortuneUseCase fortuneUseCase() {
      return (FortuneUseCase) provideFortuneUseCaseProvider.get();
    }

    @Override
    public BannerRepository bannerRepository() {
      return (BannerRepository) provideBannerRepositoryProvider.get();
    }

    /**
     * Returns the memoized database, built from the module alone.
     */
    @Override
    public BranodexDatabase branodexDatabase() {
      return (BranodexDatabase) provideBranodexDatabaseProvider.get();
    }

    @Override
    public ArticleAiCommentFeedBackUseCase articleAiCommentFeedBackUseCase() {
      return (ArticleAiCommentFeedBackUseCase) provideArticleAiCommentFeedBackUseCaseProvider.get();
    }

    @Override
    public AudioRepository audioRepository() {
      return (AudioRepository) provideAudioRepositoryProvider.get();
    }

    @Override
    public AudioActionFlow audioActionFlow() {
      return (AudioActionFlow) audioActionFlowProvider.get();
    }

    /**
     * Reads the memoized data repository directly, since no module binding sits between.
     */
    @Override
    public PointRepository pointRepository() {
      return (PointRepository) pointDataRepositoryProvider.get();
    }

    /**
     * Returns LiveVideoProgramDataRepository's memoized instance, built on the second live-video
     * API binding.
     */
    @Override
    public LiveVideoProgramRepository liveVideoRepository() {
      return (LiveVideoProgramRepository) liveVideoProgramDataRepositoryProvider.get();
    }

    /**
     * Returns the memoized live life data repository, which holds its own credential data
     * repository from a direct factory read.
     */
    @Override
    public LiveLifeRepository liveLifeRepository() {
      return (LiveLifeRepository) liveLifeDataRepositoryProvider.get();
    }

    /**
     * Returns the memoized LiveQuizDataRepository. liveQuizRepository() serves the reward-backed
     * binding instead.
     */
    @Override
    public LiveQuizRepository quizRepository() {
      return (LiveQuizRepository) liveQuizDataRepositoryProvider.get();
    }

    /**
     * Returns the memoized module wrapper over ChallengeDataRepository.
     */
    @Override
    public ChallengeRepository challengeRepository() {
      return (ChallengeRepository) challengeRepositoryProvider.get();
    }

    /**
     * Returns the memoized AppsFlyer binding built from context alone.
     */
    @Override
    public AppsFlyerRepository appsFlyerRepository() {
      return (AppsFlyerRepository) provideAppsFlyerRepositoryProvider.get();
    }
  }
}
