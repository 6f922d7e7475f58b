/*
 * Declares the application-wide Dagger component built from ApplicationModule. It serves in two
 * ways: inject methods fill the @Inject members of objects whose constructors Dagger does not
 * call, and provision methods hand out single bindings such as network APIs, repositories, use
 * cases and helpers. Dagger generates the implementation at compile time, and the build fails if
 * any return type here has no binding reachable from ApplicationModule or an @Inject constructor.
 * Bindings scoped @Singleton are created once per component instance and shared by every caller of
 * that instance.
 */
package com.branodex.android.presentation.internal.di.components

import android.content.Context
import com.branodex.android.BranodexApplication
import com.branodex.android.data.database.BranodexDatabase
import com.branodex.android.data.net.adapi.ArticleBannerAdService
import com.branodex.android.data.net.adapi.BidApi
import com.branodex.android.data.net.adapi.BidV1Api
import com.branodex.android.data.net.adapi.ConversionService
import com.branodex.android.data.net.serviceapi.DeviceService
import com.branodex.android.data.net.serviceapi.UsersService
import com.branodex.android.data.net.serviceapi.v1.WidgetApi
import com.branodex.android.data.net.serviceapi.v2.WeatherNewsApi
import com.branodex.android.data.net.serviceapi.v3.ChannelContentsApi
import com.branodex.android.data.net.serviceapi.v3.CouponApi
import com.branodex.android.data.net.serviceapi.v3.UserApi
import com.branodex.android.data.net.serviceapi.v3.WeatherApi
import com.branodex.android.data.net.twitterapi.TwitterApi
import com.branodex.android.data.repository.CacheManager
import com.branodex.android.data.repository.UserDataRepository
import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.domain.repository.AdRepository
import com.branodex.android.domain.repository.AdgenerationRepository
import com.branodex.android.domain.repository.AdjustRepository
import com.branodex.android.domain.repository.AnnouncementRepository
import com.branodex.android.domain.repository.AppLaunchRepository
import com.branodex.android.domain.repository.AreaRepository
import com.branodex.android.domain.repository.AppsFlyerRepository
import com.branodex.android.domain.repository.AudioRepository
import com.branodex.android.domain.repository.ChallengeRepository
import com.branodex.android.domain.repository.LiveLifeRepository
import com.branodex.android.domain.repository.LiveQuizRepository
import com.branodex.android.domain.repository.LiveVideoProgramRepository
import com.branodex.android.domain.repository.PointRepository
import com.branodex.android.domain.repository.ArticleRepository
import com.branodex.android.domain.repository.BannerRepository
import com.branodex.android.domain.repository.CachedArticleRepository
import com.branodex.android.domain.repository.ChannelContentsRepository
import com.branodex.android.domain.repository.ChannelNavigationRepository
import com.branodex.android.domain.repository.CouponRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.DemographicSurveyRepository
import com.branodex.android.domain.repository.DeviceInfoRepository
import com.branodex.android.domain.repository.FacebookRepository
import com.branodex.android.domain.repository.FavoriteRepository
import com.branodex.android.domain.repository.FeedbackRepository
import com.branodex.android.domain.repository.FirebaseAnalyticsRepository
import com.branodex.android.domain.repository.FirebaseCrashlyticsRepository
import com.branodex.android.domain.repository.FirebaseMessagingRepository
import com.branodex.android.domain.repository.FortuneRepository
import com.branodex.android.domain.repository.GoogleMediationRepository
import com.branodex.android.domain.repository.BranodexAdsRepository
import com.branodex.android.domain.repository.BranodexLogRepository
import com.branodex.android.domain.repository.HeadlineRepository
import com.branodex.android.domain.repository.ImageRepository
import com.branodex.android.domain.repository.InterestSurveyRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LaunchRepository
import com.branodex.android.domain.repository.LegacyArticleAdRepository
import com.branodex.android.domain.repository.LocationRepository
import com.branodex.android.domain.repository.LoginRepository
import com.branodex.android.domain.repository.NetworkStateRepository
import com.branodex.android.domain.repository.PlatformLinkRepository
import com.branodex.android.domain.repository.PopupsRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.repository.RelatedArticleRepository
import com.branodex.android.domain.repository.ReviewRepository
import com.branodex.android.domain.repository.RewardRepository
import com.branodex.android.domain.repository.SearchRepository
import com.branodex.android.domain.repository.SessionRepository
import com.branodex.android.domain.repository.TabArticleRepository
import com.branodex.android.domain.repository.TabPreferenceRepository
import com.branodex.android.domain.repository.TwitterRepository
import com.branodex.android.domain.repository.UserAccountRepository
import com.branodex.android.domain.repository.UtilRepository
import com.branodex.android.domain.repository.VideoAdRepository
import com.branodex.android.domain.repository.VideoRepository
import com.branodex.android.domain.repository.VideoSettingRepository
import com.branodex.android.domain.repository.WeatherNewsRepository
import com.branodex.android.domain.usecase.AreaUseCase
import com.branodex.android.domain.usecase.ArticleAiCommentFeedBackUseCase
import com.branodex.android.domain.usecase.ChannelContentsUseCase
import com.branodex.android.domain.usecase.DeviceInfoUseCase
import com.branodex.android.domain.usecase.FortuneUseCase
import com.branodex.android.domain.usecase.BranodexAdsUseCase
import com.branodex.android.domain.usecase.MorningUseCase
import com.branodex.android.domain.usecase.RelatedArticleUseCase
import com.branodex.android.domain.usecase.SignUpUseCase
import com.branodex.android.domain.usecase.TwitterUseCase
import com.branodex.android.log.BranodexListLogger
import com.branodex.android.presentation.internal.di.modules.ApplicationModule
import com.branodex.android.presentation.modules.imagepreview.ImagePreviewFragment
import com.branodex.android.presentation.view.viewholder.ImagePreviewViewHolder
import com.branodex.android.presentation.modules.settings.SettingsActivity
import com.branodex.android.presentation.modules.settings.optout.SettingOptOutActivity
import com.branodex.android.presentation.modules.settings.video_setting.VideoSettingActivity
import com.branodex.android.presentation.navigation.Navigator
import com.branodex.android.service.AreaSettingsWorker
import com.branodex.android.service.PushJobService
import com.branodex.android.service.PushJobWorker
import com.branodex.android.ui.DebugOptionsFragment
import com.branodex.android.util.FirebasePerformanceTraceFactory
import com.branodex.android.util.RecycledViewPoolFactory
import com.branodex.android.util.flow.AudioActionFlow
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [ApplicationModule::class])
interface ApplicationComponent {
    fun inject(branodexApplication: BranodexApplication)
    fun navigator(): Navigator
    /**
     * Which Context is bound is decided in ApplicationModule. The graph can hold only one
     * unqualified Context binding.
     */
    fun context(): Context
    fun cacheManager(): CacheManager
    fun branodexDatabase(): BranodexDatabase

    fun inject(areaSettingsWorker: AreaSettingsWorker)
    fun inject(pushJobWorker: PushJobWorker)
    fun inject(pushJobService: PushJobService)
    fun inject(settingsActivity: SettingsActivity)
    fun inject(debugOptionsFragment: DebugOptionsFragment)
    fun inject(imagePreviewFragment: ImagePreviewFragment)
    /**
     * A view holder also gets members injection here, so its injected fields stay unset until
     * whoever creates it calls this method.
     */
    fun inject(imagePreviewViewHolder: ImagePreviewViewHolder)
    fun inject(videoSettingActivity: VideoSettingActivity)
    fun inject(settingOptOutActivity: SettingOptOutActivity)
    /**
     * A component that depends on this one can reach only the types that have a provision method
     * here, such as this logger.
     */
    fun branodexLogger(): BranodexListLogger

    /* API Service */
    fun usersService(): UsersService
    /**
     * Each API method returns whatever ApplicationModule binds for that type. Swapping an
     * implementation means changing the module, not this list.
     */
    fun deviceService(): DeviceService
    fun articleBannerAdService(): ArticleBannerAdService
    fun widgetApi(): WidgetApi
    fun bidApi(): BidApi
    /**
     * BidApi and BidV1Api are distinct types, so each needs a separate binding and a separate
     * provision method.
     */
    fun bidV1Api(): BidV1Api
    fun userApi(): UserApi
    fun channelContentsApi(): ChannelContentsApi
    fun weatherApi(): WeatherApi
    fun twitterApi(): TwitterApi
    fun weatherNewsApi(): WeatherNewsApi
    fun couponApi(): CouponApi
    fun conversionService(): ConversionService

    /**
     * Unlike the repositories below, this type comes from the data.repository package. Callers of
     * this method therefore depend on the data layer directly.
     */
    fun userDataRepository(): UserDataRepository

    /* Repository */
    fun branodexLogRepository(): BranodexLogRepository
    /**
     * Repositories are exposed by their domain-layer type. Dagger keys each provision method by
     * return type and qualifier, not by name, so renaming a method changes no binding.
     */
    fun preferenceRepository(): PreferenceRepository
    fun headlineRepository(): HeadlineRepository
    fun fortuneRepository(): FortuneRepository
    fun utilRepository(): UtilRepository
    fun imageRepository(): ImageRepository
    fun tabArticleRepository(): TabArticleRepository
    fun channelContentsRepository(): ChannelContentsRepository
    fun channelNavigationRepository(): ChannelNavigationRepository
    fun popupsRepository(): PopupsRepository
    fun platformLinkRepository(): PlatformLinkRepository
    fun bannerRepository(): BannerRepository
    fun firebaseMessagingRepository(): FirebaseMessagingRepository
    fun firebaseAnalyticsRepository(): FirebaseAnalyticsRepository
    fun facebookRepository(): FacebookRepository
    fun firebaseCrashlyticsRepository(): FirebaseCrashlyticsRepository
    fun locationRepository(): LocationRepository
    fun areaRepository(): AreaRepository
    fun interestSurveyRepository(): InterestSurveyRepository
    fun loginRepository(): LoginRepository
    fun couponRepository(): CouponRepository
    fun tabPreferenceRepository(): TabPreferenceRepository
    fun announcementRepository(): AnnouncementRepository
    fun adjustRepository(): AdjustRepository
    fun deviceInfoRepository(): DeviceInfoRepository
    fun weatherNewsRepository(): WeatherNewsRepository
    fun branodexAdsRepository(): BranodexAdsRepository
    fun adRepository(): AdRepository
    fun videoAdRepository(): VideoAdRepository
    fun legacyArticleAdRepository(): LegacyArticleAdRepository
    fun videoSettingRepository(): VideoSettingRepository
    fun relatedArticleRepository(): RelatedArticleRepository
    fun searchRepository(): SearchRepository
    fun adgenerationRepository(): AdgenerationRepository
    /**
     * The name has no effect on resolution. This returns the single unqualified
     * CachedArticleRepository binding in the graph.
     */
    fun cachedArticleRepository2(): CachedArticleRepository
    fun articleRepository(): ArticleRepository
    fun networkStateRepository(): NetworkStateRepository
    fun googleMediationRepository(): GoogleMediationRepository
    fun videoRespository(): VideoRepository
    fun favoriteRepository(): FavoriteRepository
    /**
     * Resolution goes by return type, so this method yields the RewardRepository binding and the
     * next one yields LiveQuizRepository, regardless of the method names.
     */
    fun liveQuizRepository(): RewardRepository
    fun quizRepository(): LiveQuizRepository
    fun liveVideoRepository(): LiveVideoProgramRepository
    fun liveLifeRepository(): LiveLifeRepository
    fun challengeRepository(): ChallengeRepository
    fun pointRepository(): PointRepository
    fun audioRepository(): AudioRepository
    /**
     * AudioActionFlow comes from the util package but is exposed like the repositories around it.
     * Its lifetime follows the scope of its binding.
     */
    fun audioActionFlow(): AudioActionFlow
    fun appsFlyerRepository(): AppsFlyerRepository
    fun twitterRepository(): TwitterRepository
    fun launchRepository(): LaunchRepository
    fun feedbackRepository(): FeedbackRepository
    fun kinesisRepository(): KinesisRepository
    fun abTestingsRepository(): ABTestingsRepository
    fun sessionRepository(): SessionRepository
    fun demographicSurveyRepository(): DemographicSurveyRepository
    fun userAccountRepository(): UserAccountRepository
    fun credentialRepository(): CredentialRepository
    fun appLaunchRepository(): AppLaunchRepository
    fun reviewRepository(): ReviewRepository

    /**
     * Dagger satisfies a use case's own dependencies from the whole graph, so those dependencies
     * need no provision method here. Provision methods matter only for code that asks the
     * component directly.
     */
    fun fortuneUseCase(): FortuneUseCase
    fun channelContentsUseCase(): ChannelContentsUseCase
    fun morningUseCase(): MorningUseCase
    fun signUpUseCase(): SignUpUseCase
    fun twitterUseCase(): TwitterUseCase
    fun relatedArticleUseCase(): RelatedArticleUseCase
    fun deviceInfoUseCase(): DeviceInfoUseCase
    fun areaUseCase(): AreaUseCase
    fun branodexAdsUseCase(): BranodexAdsUseCase
    fun articleAiCommentFeedBackUseCase(): ArticleAiCommentFeedBackUseCase

    /**
     * Both factories are ordinary bindings. Whether callers get the same factory object depends on
     * the scope they are bound with.
     */
    fun firebasePerformanceTraceFactory(): FirebasePerformanceTraceFactory
    fun recycledViewPoolFactory(): RecycledViewPoolFactory
}
