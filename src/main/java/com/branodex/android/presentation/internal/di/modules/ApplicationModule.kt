/*
 * Builds the app-wide Dagger dependency graph from one application instance. Most providers either
 * return an API interface read from a network adapter or bind a domain repository or use-case
 * interface to its data-layer implementation. Two resources are built here rather than taken as
 * parameters: one OkHttp client and one Room database. Both sit behind Kotlin lazy delegates, so
 * each is created on first use and then shared. Dagger picks a provider by its return type, never
 * by its method name, so two providers must never return the same type unless a qualifier tells
 * them apart.
 */
package com.branodex.android.presentation.internal.di.modules

import android.content.Context

import androidx.room.Room

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.branodex.android.BranodexApplication
import com.branodex.android.data.database.BranodexDatabase
import com.branodex.android.data.database.dao.ArticleAiCommentFeedBackDao
import com.branodex.android.data.net.adapi.ArticleBannerAdService
import com.branodex.android.data.net.adapi.ArticleVideoAdService
import com.branodex.android.data.net.adapi.BidApi
import com.branodex.android.data.net.adapi.BidV1Api
import com.branodex.android.data.net.adapi.ConversionService
import com.branodex.android.data.net.adapi.BranodexAdsAPIAdapter
import com.branodex.android.data.net.adapi.NativeVideoAdService
import com.branodex.android.data.net.logsapi.BranodexLogsApiAdapter
import com.branodex.android.data.net.serviceapi.DeviceService
import com.branodex.android.data.net.serviceapi.RelatedArticleService
import com.branodex.android.data.net.serviceapi.ServiceApiV1Adapter
import com.branodex.android.data.net.serviceapi.ServiceApiV2Adapter
import com.branodex.android.data.net.serviceapi.ServiceApiV2WeatherNewsAdapter
import com.branodex.android.data.net.serviceapi.ServiceApiV3Adapter
import com.branodex.android.data.net.serviceapi.UsersService
import com.branodex.android.data.net.serviceapi.v1.WidgetApi
import com.branodex.android.data.net.serviceapi.v2.AppApi
import com.branodex.android.data.net.serviceapi.v2.ArticleApi
import com.branodex.android.data.net.serviceapi.v2.AuthApi
import com.branodex.android.data.net.serviceapi.v2.PlatformLinkApi
import com.branodex.android.data.net.serviceapi.v2.RewardApi
import com.branodex.android.data.net.serviceapi.v2.SearchApi
import com.branodex.android.data.net.serviceapi.v2.WeatherNewsApi
import com.branodex.android.data.net.serviceapi.v3.AreaApi
import com.branodex.android.data.net.serviceapi.v3.BannerApi
import com.branodex.android.data.net.serviceapi.v3.ChannelContentsApi
import com.branodex.android.data.net.serviceapi.v3.ChannelNavigationApi
import com.branodex.android.data.net.serviceapi.v3.CouponApi
import com.branodex.android.data.net.serviceapi.v3.FavoriteApi
import com.branodex.android.data.net.serviceapi.v3.FortuneApi
import com.branodex.android.data.net.serviceapi.v3.NotificationApi
import com.branodex.android.data.net.serviceapi.v3.UserApi
import com.branodex.android.data.net.serviceapi.v3.VideoApi
import com.branodex.android.data.net.serviceapi.v3.WeatherApi
import com.branodex.android.data.net.twitterapi.TwitterApi
import com.branodex.android.data.net.twitterapi.TwitterApiAdapter
import com.branodex.android.data.net.challengeapi.ChallengeApiService
import com.branodex.android.data.net.lifeapi.LiveLifeService
import com.branodex.android.data.net.quizapi.QuizService
import com.branodex.android.data.net.serviceapi.ChallengeApiAdapter
import com.branodex.android.data.net.serviceapi.LiveLifeApiAdapter
import com.branodex.android.data.net.serviceapi.QuizApiAdapter
import com.branodex.android.data.net.serviceapi.v2.LiveVideoApi
import com.branodex.android.data.net.serviceapi.v3.AudioApi
import com.branodex.android.data.net.serviceapi.v3.PointApi
import com.branodex.android.data.net.serviceapi.v3.RewardsApi
import com.branodex.android.data.repository.AppsFlyerDataRepository
import com.branodex.android.data.repository.AudioDataRepository
import com.branodex.android.data.repository.ChallengeDataRepository
import com.branodex.android.domain.repository.AppsFlyerRepository
import com.branodex.android.domain.repository.AudioRepository
import com.branodex.android.domain.repository.ChallengeRepository
import com.branodex.android.data.repository.ABTestingsDataRepository
import com.branodex.android.data.repository.AdDataRepository
import com.branodex.android.data.repository.AdgenerationDataRepository
import com.branodex.android.data.repository.AdjustDataRepository
import com.branodex.android.data.repository.AlogDataRepository
import com.branodex.android.data.repository.AnnouncementDataRepository
import com.branodex.android.data.repository.AppLaunchDataRepository
import com.branodex.android.data.repository.AreaDataRepository
import com.branodex.android.data.repository.ArticleAiCommentFeedBackDataRepository
import com.branodex.android.data.repository.ArticleDataRepository
import com.branodex.android.data.repository.BannerDataRepository
import com.branodex.android.data.repository.CachedArticleDataRepository
import com.branodex.android.data.repository.ChannelContentsDataRepository
import com.branodex.android.data.repository.ChannelNavigationDataRepository
import com.branodex.android.data.repository.CouponDataRepository
import com.branodex.android.data.repository.CredentialDataRepository
import com.branodex.android.data.repository.DemographicSurveyDataRepository
import com.branodex.android.data.repository.DeviceInfoDataRepository
import com.branodex.android.data.repository.FacebookDataRepository
import com.branodex.android.data.repository.FavoriteRepositoryImpl
import com.branodex.android.data.repository.FeedbackDataRepository
import com.branodex.android.data.repository.FirebaseAnalyticsDataRepository
import com.branodex.android.data.repository.FirebaseCrashlyticsDataRepository
import com.branodex.android.data.repository.FirebaseMessagingDataRepository
import com.branodex.android.data.repository.FortuneDataRepository
import com.branodex.android.data.repository.GoogleMediationDataRepository
import com.branodex.android.data.repository.BranodexAdsDataRepository
import com.branodex.android.data.repository.BranodexLogDataRepository
import com.branodex.android.data.repository.HeadlineDataRepository
import com.branodex.android.data.repository.ImageDataRepository
import com.branodex.android.data.repository.InterestSurveyDataRepository
import com.branodex.android.data.repository.KinesisDataRepository
import com.branodex.android.data.repository.LaunchDataRepository
import com.branodex.android.data.repository.LegacyArticleAdDataRepository
import com.branodex.android.data.repository.LocationDataRepository
import com.branodex.android.data.repository.LoginDataRepository
import com.branodex.android.data.repository.NetworkStateDataRepository
import com.branodex.android.data.repository.PlatformLinkDataRepository
import com.branodex.android.data.repository.PopupsDataRepository
import com.branodex.android.data.repository.PreferenceDataRepository
import com.branodex.android.data.repository.RelatedArticleDateRepository
import com.branodex.android.data.repository.ReviewDataRepository
import com.branodex.android.data.repository.RewardDataRepository
import com.branodex.android.data.repository.SearchDataRepository
import com.branodex.android.data.repository.SessionDataRepository
import com.branodex.android.data.repository.TabArticleDataRepository
import com.branodex.android.data.repository.TabPreferenceDataRepository
import com.branodex.android.data.repository.TwitterDataRepository
import com.branodex.android.data.repository.UserAccountDataRepository
import com.branodex.android.data.repository.UtilDataRepository
import com.branodex.android.data.repository.VideoAdDataRepository
import com.branodex.android.data.repository.VideoDataRepository
import com.branodex.android.data.repository.VideoSettingDataRepository
import com.branodex.android.data.repository.WeatherNewsDataRepository
import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.domain.repository.AdRepository
import com.branodex.android.domain.repository.AdgenerationRepository
import com.branodex.android.domain.repository.AdjustRepository
import com.branodex.android.domain.repository.AlogRepository
import com.branodex.android.domain.repository.AnnouncementRepository
import com.branodex.android.domain.repository.AppLaunchRepository
import com.branodex.android.domain.repository.AreaRepository
import com.branodex.android.domain.repository.ArticleAiCommentFeedBackRepository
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
import com.branodex.android.domain.usecase.AreaUseCaseImpl
import com.branodex.android.domain.usecase.ArticleAiCommentFeedBackUseCase
import com.branodex.android.domain.usecase.ArticleAiCommentFeedBackUseCaseImpl
import com.branodex.android.domain.usecase.ChannelContentsUseCase
import com.branodex.android.domain.usecase.ChannelContentsUseCaseImpl
import com.branodex.android.domain.usecase.DeviceInfoUseCase
import com.branodex.android.domain.usecase.DeviceInfoUseCaseImpl
import com.branodex.android.domain.usecase.FortuneUseCase
import com.branodex.android.domain.usecase.FortuneUseCaseImpl
import com.branodex.android.domain.usecase.BranodexAdsUseCase
import com.branodex.android.domain.usecase.BranodexAdsUseCaseImpl
import com.branodex.android.domain.usecase.MorningUseCase
import com.branodex.android.domain.usecase.MorningUseCaseImpl
import com.branodex.android.domain.usecase.RelatedArticleUseCase
import com.branodex.android.domain.usecase.RelatedArticleUseCaseImpl
import com.branodex.android.domain.usecase.SignUpUseCase
import com.branodex.android.domain.usecase.SignUpUseCaseImpl
import com.branodex.android.domain.usecase.TwitterUseCase
import com.branodex.android.domain.usecase.TwitterUseCaseImpl
import com.branodex.android.util.BuildUtil

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Module
internal class ApplicationModule(
    private val application: BranodexApplication
) {

    /**
     * Returns the application as a plain Context, so the context injected anywhere in the graph
     * lives as long as the process, not an activity. That makes it fit to be held by singletons.
     */
    @Provides
    @Singleton
    internal fun provideApplicationContext(): Context {
        return application
    }

    /**
     * Kotlin's lazy uses synchronized initialization by default, so concurrent first reads still
     * build only one client. Later reads return that same instance, and all traffic built on it
     * shares its interceptors and disk cache.
     */
    private val lazyOkHttpClient = lazy {
        val builder = OkHttpClient.Builder()
        // Debug tooling is added only when BuildUtil reports a staging or QA build. In any other
        // build the client has no interceptors from this block, and only the cache below applies.
        if (BuildUtil.isStagingOrQa()) {
            // Added as a network interceptor, so Stetho sees requests as they go over the wire.
            // Responses served from the OkHttp cache never reach network interceptors, so cache
            // hits do not appear in Stetho.
            builder.addNetworkInterceptor(StethoInterceptor())
            val interceptor = HttpLoggingInterceptor()
            // BASIC logs only the request line and the response status line, with timing and body
            // size. It writes no headers and no bodies, so this interceptor never writes payloads
            // to the log.
            interceptor.level = HttpLoggingInterceptor.Level.BASIC
            // Network interceptors run in the order they are added, so Stetho sees each call
            // before the logging interceptor does.
            builder.addNetworkInterceptor(interceptor)
        }
        // The size works out to 10 * 1024 = 10240 as Int, then times 1024L = 10,485,760 bytes (10
        // MiB) as Long. The cache lives in the app cache directory, which Android may clear under
        // storage pressure; OkHttp then simply re-fetches.
        builder.cache(Cache(application.cacheDir, 10 * 1024 * 1024.toLong()))
        // build() runs once, inside the lazy block, so the interceptors and cache above are fixed
        // for the whole process after the first read.
        builder.build()
    }

    /**
     * Room database stored under the file name "branodex.db". fallbackToDestructiveMigration() lets
     * Room drop and recreate every table when the on-disk schema version has no migration path.
     * addMigrations() is called with no arguments, so every schema version change currently takes
     * that destructive path and all stored rows are lost.
     */
    private val lazyDatabase = lazy {
        // The application is passed as the Room context, so the database builder holds no
        // reference to a shorter-lived component.
        Room.databaseBuilder(application, BranodexDatabase::class.java, "branodex.db")
            .fallbackToDestructiveMigration()
            .addMigrations()
            .build()
    }

    /**
     * Every read goes through lazyDatabase.value, so the Room instance is built on the first
     * access from either provideBranodexDatabase or the DAO provider below, and both then share
     * it.
     */
    private val database: BranodexDatabase
        get() = lazyDatabase.value

    /**
     * Returns the same lazily built client as the public baseOkHttpClient property. Callers inside
     * the graph and code holding the module directly therefore share one connection pool and one
     * cache. The return type is OkHttpClient, so any other provider returning OkHttpClient would
     * clash with this one.
     */
    @Provides
    @Singleton
    internal fun provideBaseOkHttpBuilder(context: Context): OkHttpClient = baseOkHttpClient

    /**
     * Like the other API providers, this only reads a property from an adapter that Dagger
     * injects. The module never configures the endpoint itself; base address, client and
     * converters are whatever that adapter holds.
     */
    @Provides
    @Singleton
    internal fun couponApi(serviceApiV3Adapter: ServiceApiV3Adapter): CouponApi = serviceApiV3Adapter.couponApi

    @Provides
    @Singleton
    internal fun couponRepository(couponDataRepository: CouponDataRepository): CouponRepository {
        return couponDataRepository
    }

    /**
     * Comes from the v3 adapter, like most feature APIs in this module; the v1 and v2 adapters
     * supply only the few listed below.
     */
    @Provides
    @Singleton
    internal fun favoriteApi(serviceApiV3Adapter: ServiceApiV3Adapter): FavoriteApi = serviceApiV3Adapter.favoriteApi

    /**
     * Unlike its neighbours, the implementation here is named with an Impl suffix. The binding
     * works the same way: callers asking for FavoriteRepository receive the injected
     * FavoriteRepositoryImpl.
     */
    @Provides
    @Singleton
    internal fun favoriteRepository(favoriteRepositoryImpl: FavoriteRepositoryImpl): FavoriteRepository {
        return favoriteRepositoryImpl
    }

    /**
     * RewardsApi (v3) and RewardApi (v2, provided further down) are distinct types, so both
     * bindings coexist without a qualifier.
     */
    @Provides
    @Singleton
    internal fun rewardsApi(serviceApiV3Adapter: ServiceApiV3Adapter): RewardsApi = serviceApiV3Adapter.rewardsApi

    /**
     * Like other adapter-backed APIs, the parameter name has no effect on resolution; Dagger
     * matches on the ServiceApiV3Adapter type.
     */
    @Provides
    @Singleton
    internal fun pointApi(adapter: ServiceApiV3Adapter): PointApi = adapter.pointApi

    /**
     * Provides the v2 LiveVideoApi. The provider named provideLiveVideoApi further down returns
     * RewardApi instead, and Dagger resolves each by return type, so the two names do not
     * conflict.
     */
    @Provides
    @Singleton
    internal fun liveVideoApi(adapter: ServiceApiV2Adapter): LiveVideoApi = adapter.liveVideoApi

    /**
     * LiveLifeService, QuizService and ChallengeApiService each come from their own adapter, not
     * from the versioned service API adapters.
     */
    @Provides
    @Singleton
    internal fun liveLifeService(adapter: LiveLifeApiAdapter): LiveLifeService = adapter.liveLifeService

    @Provides
    @Singleton
    internal fun quizService(adapter: QuizApiAdapter): QuizService = adapter.quizService

    /**
     * The challenge adapter is imported from the serviceapi package, while the service type it
     * returns lives under challengeapi.
     */
    @Provides
    @Singleton
    internal fun challengeApiService(adapter: ChallengeApiAdapter): ChallengeApiService = adapter.challengeApiService

    /**
     * Binds ChallengeRepository so consumers depend on the domain interface. Swapping the
     * implementation means changing only this parameter type.
     */
    @Provides
    @Singleton
    internal fun challengeRepository(repository: ChallengeDataRepository): ChallengeRepository {
        return repository
    }

    /**
     * The audio API is read from the v3 adapter and is consumed through the AudioRepository
     * binding that follows.
     */
    @Provides
    @Singleton
    internal fun provideAudioApi(adapter: ServiceApiV3Adapter): AudioApi = adapter.audioApi

    @Provides
    @Singleton
    internal fun provideAudioRepository(audioDataRepository: AudioDataRepository): AudioRepository {
        return audioDataRepository
    }

    /**
     * Only the repository is bound here; nothing in this module supplies an AppsFlyer-specific
     * API.
     */
    @Provides
    @Singleton
    internal fun provideAppsFlyerRepository(appsFlyerDataRepository: AppsFlyerDataRepository): AppsFlyerRepository {
        return appsFlyerDataRepository
    }

    /**
     * Public getter that forces the lazy client. Reading it outside Dagger, or through
     * provideBaseOkHttpBuilder, yields the same instance, because lazy caches the first build.
     */
    val baseOkHttpClient: OkHttpClient
        get() = lazyOkHttpClient.value

    /**
     * SearchApi is a v2 endpoint, while SearchRepository further down binds the data
     * implementation that presumably consumes it.
     */
    @Provides
    @Singleton
    internal fun provideSearchApi(serviceApiV2Adapter: ServiceApiV2Adapter): SearchApi = serviceApiV2Adapter.searchApi

    /**
     * Channel contents and channel navigation are separate v3 interfaces, each with its own
     * repository binding later in the module.
     */
    @Provides
    @Singleton
    internal fun provideChannelContentsApi(serviceApiV3Adapter: ServiceApiV3Adapter): ChannelContentsApi = serviceApiV3Adapter.channelContentsApi

    @Provides
    @Singleton
    internal fun provideChannelNavigationApi(serviceApiV3Adapter: ServiceApiV3Adapter): ChannelNavigationApi = serviceApiV3Adapter.channelNavigationApi

    @Provides
    @Singleton
    internal fun provideFortuneApi(serviceApiV3Adapter: ServiceApiV3Adapter): FortuneApi = serviceApiV3Adapter.fortuneApi

    /**
     * DeviceService lives in the serviceapi package root but is obtained from the v2 adapter.
     */
    @Provides
    @Singleton
    internal fun provideDeviceService(serviceApiV2Adapter: ServiceApiV2Adapter): DeviceService = serviceApiV2Adapter.deviceService

    @Provides
    @Singleton
    internal fun provideAuthApi(serviceApiV2Adapter: ServiceApiV2Adapter): AuthApi = serviceApiV2Adapter.authApi

    /**
     * Despite the method name, this returns the v3 UserApi. Any class injecting UserApi gets this
     * value whatever the method is called.
     */
    @Provides
    @Singleton
    internal fun provideInterestApi(serviceApiV3Adapter: ServiceApiV3Adapter): UserApi = serviceApiV3Adapter.userApi

    /**
     * The return type is written fully qualified because the v2 AppApi is imported under the short
     * name. Dagger treats the two as different keys, so this v3 binding and the v2 one below
     * coexist.
     */
    @Provides
    @Singleton
    internal fun provideAppApiV3KtJson(serviceApiV3Adapter: ServiceApiV3Adapter): com.branodex.android.data.net.serviceapi.v3.AppApi = serviceApiV3Adapter.appApi

    /**
     * Resolves the short name AppApi, which is the imported v2 interface.
     */
    @Provides
    @Singleton
    internal fun provideAppApi(serviceApiV2Adapter: ServiceApiV2Adapter): AppApi = serviceApiV2Adapter.appApi

    /**
     * Injecting the short ArticleApi name yields this v2 interface; the v3 variant must be
     * requested by its full package name.
     */
    @Provides
    @Singleton
    internal fun provideArticleApi(serviceApiV2Adapter: ServiceApiV2Adapter): ArticleApi = serviceApiV2Adapter.articleApi

    /**
     * Second ArticleApi binding, keyed by the v3 type. Removing the qualified name in either place
     * would create a duplicate-binding error at compile time.
     */
    @Provides
    @Singleton
    internal fun provideArticleApiV3(serviceApiV3Adapter: ServiceApiV3Adapter): com.branodex.android.data.net.serviceapi.v3.ArticleApi = serviceApiV3Adapter.articleApi

    @Provides
    @Singleton
    internal fun provideBannerApi(serviceApiV3Adapter: ServiceApiV3Adapter): BannerApi = serviceApiV3Adapter.bannerApi

    /**
     * BannerApi and BannerRepository are both bound here, so a banner consumer can take either the
     * raw API or the repository.
     */
    @Provides
    @Singleton
    internal fun provideBannerRepository(
        bannerDataRepository: BannerDataRepository
    ): BannerRepository {
        return bannerDataRepository
    }

    @Provides
    @Singleton
    internal fun provideNotificationApiV3(serviceApiV3Adapter: ServiceApiV3Adapter): NotificationApi = serviceApiV3Adapter.notificationApi

    @Provides
    @Singleton
    internal fun provideFortuneRepository(
        fortuneDataRepository: FortuneDataRepository
    ): FortuneRepository {
        return fortuneDataRepository
    }

    /**
     * Use-case bindings follow the same pattern as repositories: the Impl class must be
     * constructible by Dagger, and consumers should request the interface.
     */
    @Provides
    @Singleton
    internal fun provideFortuneUseCase(
        fortuneUseCaseImpl: FortuneUseCaseImpl
    ): FortuneUseCase {
        return fortuneUseCaseImpl
    }

    /**
     * The parameter name is irrelevant to Dagger; only its ReviewDataRepository type decides what
     * is injected.
     */
    @Provides
    @Singleton
    internal fun provideReviewRepository(
        reviewDataReposotory: ReviewDataRepository
    ): ReviewRepository {
        return reviewDataReposotory
    }

    /**
     * Returns the v2 RewardApi, not a live-video API. Its key is RewardApi, so it does not collide
     * with the LiveVideoApi provider above.
     */
    @Provides
    @Singleton
    internal fun provideLiveVideoApi(serviceApiV2Adapter: ServiceApiV2Adapter): RewardApi = serviceApiV2Adapter.rewardApi

    @Provides
    @Singleton
    internal fun provideVideoApiV3(serviceApiV3Adapter: ServiceApiV3Adapter): VideoApi = serviceApiV3Adapter.videoApi

    @Provides
    @Singleton
    internal fun provideWeatherApi(serviceApiV3Adapter: ServiceApiV3Adapter): WeatherApi = serviceApiV3Adapter.weatherApi

    /**
     * Tab preference and tab article repositories are bound separately. Code needing both must
     * inject both interfaces.
     */
    @Provides
    @Singleton
    internal fun provideTabPreferenceRepository(
        tabPreferenceDataRepository: TabPreferenceDataRepository
    ): TabPreferenceRepository {
        return tabPreferenceDataRepository
    }

    @Provides
    @Singleton
    internal fun provideTabArticleRepository(
        tabArticleDataRepository: TabArticleDataRepository
    ): TabArticleRepository {
        return tabArticleDataRepository
    }

    @Provides
    @Singleton
    internal fun provideAdgenerationRepository(
        adgenerationDataRepository: AdgenerationDataRepository
    ): AdgenerationRepository {
        return adgenerationDataRepository
    }

    @Provides
    @Singleton
    internal fun provideAreaRepository(
        areaDataRepository: AreaDataRepository
    ): AreaRepository {
        return areaDataRepository
    }

    /**
     * AreaApi feeds the area repository and use case bound on either side of it. Dagger resolves
     * the order of creation, not the order in this file.
     */
    @Provides
    @Singleton
    internal fun provideAreaApi(
        serviceApiV3Adapter: ServiceApiV3Adapter
    ): AreaApi = serviceApiV3Adapter.areaApi

    @Provides
    @Singleton
    internal fun provideAreaUseCase(
        areaUseCaseImpl: AreaUseCaseImpl
    ): AreaUseCase {
        return areaUseCaseImpl
    }

    /**
     * ConversionService is declared in the ads API package but obtained from the logs API adapter,
     * not from BranodexAdsAPIAdapter.
     */
    @Provides
    @Singleton
    internal fun provideConversionService(
        branodexLogsApiAdapter: BranodexLogsApiAdapter
    ): ConversionService = branodexLogsApiAdapter.conversionService

    @Provides
    @Singleton
    internal fun provideDeviceInfoRepository(
        deviceInfoDataRepository: DeviceInfoDataRepository
    ): DeviceInfoRepository {
        return deviceInfoDataRepository
    }

    @Provides
    @Singleton
    internal fun provideDeviceInfoUseCase(
        deviceInfoUseCaseImpl: DeviceInfoUseCaseImpl
    ): DeviceInfoUseCase {
        return deviceInfoUseCaseImpl
    }

    /**
     * PreferenceRepository is separate from TabPreferenceRepository. Each has its own
     * implementation and singleton instance.
     */
    @Provides
    @Singleton
    internal fun providePreferenceRepository(
        preferenceDataRepository: PreferenceDataRepository
    ): PreferenceRepository {
        return preferenceDataRepository
    }

    @Provides
    @Singleton
    internal fun provideVideoAdRepository(
        videoAdDataRepository: VideoAdDataRepository
    ): VideoAdRepository {
        return videoAdDataRepository
    }

    @Provides
    @Singleton
    internal fun provideVideoRepository(
        videoDataRepository: VideoDataRepository
    ): VideoRepository {
        return videoDataRepository
    }

    @Provides
    @Singleton
    internal fun provideArticleRepository(
        articleDataRepository: ArticleDataRepository
    ): ArticleRepository {
        return articleDataRepository
    }

    /**
     * The feedback data repository may depend on ArticleAiCommentFeedBackDao, which this module
     * supplies from the shared database below.
     */
    @Provides
    @Singleton
    internal fun provideArticleAiCommentFeedBackRepository(
        articleAiCommentFeedBackDataRepository: ArticleAiCommentFeedBackDataRepository
    ): ArticleAiCommentFeedBackRepository {
        return articleAiCommentFeedBackDataRepository
    }

    @Provides
    @Singleton
    internal fun provideArticleAiCommentFeedBackUseCase(
        articleAiCommentFeedBackUseCaseImpl: ArticleAiCommentFeedBackUseCaseImpl
    ): ArticleAiCommentFeedBackUseCase {
        return articleAiCommentFeedBackUseCaseImpl
    }

    @Provides
    @Singleton
    internal fun provideCredentialRepository(
        credentialDataRepository: CredentialDataRepository
    ): CredentialRepository {
        return credentialDataRepository
    }

    /**
     * Channel contents gets a repository, a use case and a v3 API, all scoped to this component.
     */
    @Provides
    @Singleton
    internal fun provideChannelContentsRepository(
        channelContentsDataRepository: ChannelContentsDataRepository
    ): ChannelContentsRepository {
        return channelContentsDataRepository
    }

    @Provides
    @Singleton
    internal fun provideChannelContentsUseCase(
        channelContentsUseCaseImpl: ChannelContentsUseCaseImpl
    ): ChannelContentsUseCase {
        return channelContentsUseCaseImpl
    }

    @Provides
    @Singleton
    internal fun provideImageRepository(
        imageDataRepository: ImageDataRepository
    ): ImageRepository {
        return imageDataRepository
    }

    @Provides
    @Singleton
    internal fun provideChannelNavigationRepository(
        channelNavigationDataRepository: ChannelNavigationDataRepository
    ): ChannelNavigationRepository {
        return channelNavigationDataRepository
    }

    @Provides
    @Singleton
    internal fun provideSessionRepository(
        sessionDataRepository: SessionDataRepository
    ): SessionRepository {
        return sessionDataRepository
    }

    @Provides
    @Singleton
    internal fun provideUtilRepository(
        utilDataRepository: UtilDataRepository
    ): UtilRepository {
        return utilDataRepository
    }

    @Provides
    @Singleton
    internal fun provideFeedbackRepository(
        feedbackDataRepository: FeedbackDataRepository
    ): FeedbackRepository {
        return feedbackDataRepository
    }

    @Provides
    @Singleton
    internal fun provideHeadlineRepository(
        headlineDataRepository: HeadlineDataRepository
    ): HeadlineRepository {
        return headlineDataRepository
    }

    /**
     * Login, credential, session and user account are four separate bindings. State shared among
     * them lives in their implementations, not here.
     */
    @Provides
    @Singleton
    internal fun provideLoginRepository(
        loginDataRepository: LoginDataRepository
    ): LoginRepository {
        return loginDataRepository
    }

    @Provides
    @Singleton
    internal fun provideDemographicSurveyRepository(
        demographicSurveyDataRepository: DemographicSurveyDataRepository
    ): DemographicSurveyRepository {
        return demographicSurveyDataRepository
    }

    @Provides
    @Singleton
    internal fun provideInterestSurveyRepository(
        interestSurveyDataRepository: InterestSurveyDataRepository
    ): InterestSurveyRepository {
        return interestSurveyDataRepository
    }

    @Provides
    @Singleton
    internal fun provideAnnouncementRepository(
        announcementDataRepository: AnnouncementDataRepository
    ): AnnouncementRepository {
        return announcementDataRepository
    }

    @Provides
    @Singleton
    internal fun provideSearchRepository(
        searchDataRepository: SearchDataRepository
    ): SearchRepository {
        return searchDataRepository
    }

    @Provides
    @Singleton
    internal fun provideUserAccountRepository(
        userAccountDataRepository: UserAccountDataRepository
    ): UserAccountRepository {
        return userAccountDataRepository
    }

    /**
     * SignUpUseCaseImpl is bound as SignUpUseCase. It likely draws on several of the
     * account-related repositories above.
     */
    @Provides
    @Singleton
    internal fun provideSignUpUseCase(
        signUpUseCaseImpl: SignUpUseCaseImpl
    ): SignUpUseCase {
        return signUpUseCaseImpl
    }

    /**
     * Despite the name, this returns PlatformLinkApi from the v2 adapter, and that type is what
     * consumers request.
     */
    @Provides
    @Singleton
    internal fun providePlatformService(
        serviceApiV2Adapter: ServiceApiV2Adapter
    ): PlatformLinkApi = serviceApiV2Adapter.platformLinkApi

    @Provides
    @Singleton
    internal fun providePlatformLinkRepository(
        platformLinkDataRepository: PlatformLinkDataRepository
    ): PlatformLinkRepository {
        return platformLinkDataRepository
    }

    @Provides
    @Singleton
    internal fun provideLocationRepository(
        locationDataRepository: LocationDataRepository
    ): LocationRepository {
        return locationDataRepository
    }

    /**
     * Exposes the lazily built Room instance to the graph. The first call here or to the DAO
     * provider triggers the build, and both then share one instance.
     */
    @Provides
    @Singleton
    internal fun provideBranodexDatabase(): BranodexDatabase = database

    /**
     * The DAO is taken from the shared database rather than from a separate Room instance, so its
     * reads and writes go to the same "branodex.db" file.
     */
    @Provides
    @Singleton
    fun provideArticleSearchHistoryDao(): ArticleAiCommentFeedBackDao {
        return database.articleAiCommentFeedBackDao()
    }

    /**
     * UsersService and WidgetApi are the two APIs that come from the v1 adapter.
     */
    @Provides
    @Singleton
    internal fun provideUsersService(
        serviceApiV1Adapter: ServiceApiV1Adapter
    ): UsersService = serviceApiV1Adapter.usersService

    @Provides
    @Singleton
    internal fun providePopupsRepository(
        popupsDataRepository: PopupsDataRepository
    ): PopupsRepository {
        return popupsDataRepository
    }

    /**
     * The method name drops the Legacy prefix, but the binding is LegacyArticleAdRepository to
     * LegacyArticleAdDataRepository.
     */
    @Provides
    @Singleton
    internal fun provideArticleAdRepository(
        articleAdDataRepository: LegacyArticleAdDataRepository
    ): LegacyArticleAdRepository {
        return articleAdDataRepository
    }

    /**
     * The name says live quiz, yet this binds RewardRepository to RewardDataRepository. Consumers
     * ask for RewardRepository.
     */
    @Provides
    @Singleton
    internal fun provideLiveQuizRepository(
        liveQuizDataRepository: RewardDataRepository
    ): RewardRepository {
        return liveQuizDataRepository
    }

    @Provides
    @Singleton
    internal fun provideMorningUseCase(
        morningUseCaseImpl: MorningUseCaseImpl
    ): MorningUseCase {
        return morningUseCaseImpl
    }

    @Provides
    @Singleton
    internal fun provideVideoSettingRepository(
        videoSettingDataRepository: VideoSettingDataRepository
    ): VideoSettingRepository {
        return videoSettingDataRepository
    }

    /**
     * The trailing 2 in the method name has no effect. CachedArticleRepository has exactly this
     * one binding in the module.
     */
    @Provides
    @Singleton
    internal fun provideCachedArticleRepository2(
        cachedArticleDataRepository: CachedArticleDataRepository
    ): CachedArticleRepository {
        return cachedArticleDataRepository
    }

    /**
     * Firebase messaging, analytics and crashlytics each get their own repository interface, so
     * each can be replaced on its own in tests.
     */
    @Provides
    @Singleton
    internal fun provideFirebaseMessagingRepository(
        firebaseMessagingDataRepository: FirebaseMessagingDataRepository
    ): FirebaseMessagingRepository {
        return firebaseMessagingDataRepository
    }

    @Provides
    @Singleton
    internal fun provideAppLaunchRepository(
        appLaunchDataRepository: AppLaunchDataRepository
    ): AppLaunchRepository {
        return appLaunchDataRepository
    }

    @Provides
    @Singleton
    internal fun provideBranodexLogRepository(
        branodexLogDataRepository: BranodexLogDataRepository
    ): BranodexLogRepository {
        return branodexLogDataRepository
    }

    @Provides
    @Singleton
    internal fun provideFirebaseAnalyticsRepository(
        firebaseAnalyticsDataRepository: FirebaseAnalyticsDataRepository
    ): FirebaseAnalyticsRepository {
        return firebaseAnalyticsDataRepository
    }

    @Provides
    @Singleton
    internal fun provideFirebaseCrashlyticsRepository(
        firebaseCrashlyticsDataRepository: FirebaseCrashlyticsDataRepository
    ): FirebaseCrashlyticsRepository {
        return firebaseCrashlyticsDataRepository
    }

    @Provides
    @Singleton
    internal fun provideLaunchRepository(
        launchDataRepository: LaunchDataRepository
    ): LaunchRepository {
        return launchDataRepository
    }

    /**
     * AdRepository, VideoAdRepository and LegacyArticleAdRepository are three separate bindings,
     * each backed by its own data class.
     */
    @Provides
    @Singleton
    internal fun provideAdRepository(
        adDataRepository: AdDataRepository
    ): AdRepository {
        return adDataRepository
    }

    @Provides
    @Singleton
    internal fun provideGoogleMediationRepository(
        googleMediationDataRepository: GoogleMediationDataRepository
    ): GoogleMediationRepository {
        return googleMediationDataRepository
    }

    @Provides
    @Singleton
    internal fun provideNetworkStateRepository(
        networkStateDataRepository: NetworkStateDataRepository
    ): NetworkStateRepository {
        return networkStateDataRepository
    }

    /**
     * Kinesis logging is exposed only as a repository; no API object for it is provided in this
     * module.
     */
    @Provides
    @Singleton
    internal fun provideKinesisRepository(
        kinesisDataRepository: KinesisDataRepository
    ): KinesisRepository {
        return kinesisDataRepository
    }

    /**
     * Repository and use case for the in-house ads are both bound, while their endpoints come from
     * the ads adapter further down.
     */
    @Provides
    @Singleton
    internal fun provideBranodexAdsRepository(
        branodexAdsDataRepository: BranodexAdsDataRepository
    ): BranodexAdsRepository {
        return branodexAdsDataRepository
    }

    @Provides
    @Singleton
    internal fun provideBranodexAdsUseCase(
        branodexAdsUseCaseImpl: BranodexAdsUseCaseImpl
    ): BranodexAdsUseCase {
        return branodexAdsUseCaseImpl
    }

    @Provides
    @Singleton
    internal fun provideTwitterRepository(
        twitterDataRepository: TwitterDataRepository
    ): TwitterRepository {
        return twitterDataRepository
    }

    @Provides
    @Singleton
    internal fun provideTwitterUseCase(
        twitterUseCaseImpl: TwitterUseCaseImpl
    ): TwitterUseCase {
        return twitterUseCaseImpl
    }

    @Provides
    @Singleton
    internal fun provideFacebookRepository(
        facebookDataRepository: FacebookDataRepository
    ): FacebookRepository {
        return facebookDataRepository
    }

    /**
     * The implementation type is spelled RelatedArticleDateRepository, and that is the name Dagger
     * must find in the graph for this binding to compile.
     */
    @Provides
    @Singleton
    internal fun provideRelatedArticleRepository(
        relatedArticleDateRepository: RelatedArticleDateRepository
    ): RelatedArticleRepository {
        return relatedArticleDateRepository
    }

    /**
     * RelatedArticleService is read from the v2 adapter, like RelatedArticleUseCase's other v2
     * inputs.
     */
    @Provides
    @Singleton
    internal fun provideRelatedArticleService(
        serviceApiV2Adapter: ServiceApiV2Adapter
    ): RelatedArticleService = serviceApiV2Adapter.relatedArticleService

    @Provides
    @Singleton
    internal fun provideRelatedArticleUseCase(
        relatedArticleUseCaseImpl: RelatedArticleUseCaseImpl
    ): RelatedArticleUseCase {
        return relatedArticleUseCaseImpl
    }

    @Provides
    @Singleton
    internal fun provideABTestingsRepository(
        abTestingsDataRepository: ABTestingsDataRepository
    ): ABTestingsRepository {
        return abTestingsDataRepository
    }

    /**
     * Ad endpoints all come from BranodexAdsAPIAdapter, separate from the service API adapters.
     */
    @Provides
    @Singleton
    internal fun provideNativeVideoAdService(branodexAdsAPIAdapter: BranodexAdsAPIAdapter): NativeVideoAdService = branodexAdsAPIAdapter.nativeVideoAdService

    /**
     * BidApi and BidV1Api are distinct types, so both come from the same adapter without a
     * qualifier.
     */
    @Provides
    @Singleton
    internal fun provideBidApi(branodexAdsAPIAdapter: BranodexAdsAPIAdapter): BidApi = branodexAdsAPIAdapter.bidApi

    @Provides
    @Singleton
    internal fun provideBidV1Api(branodexAdsAPIAdapter: BranodexAdsAPIAdapter): BidV1Api = branodexAdsAPIAdapter.bidV1Api

    @Provides
    @Singleton
    internal fun provideArticleBannerAdService(branodexAdsAPIAdapter: BranodexAdsAPIAdapter): ArticleBannerAdService = branodexAdsAPIAdapter.articleBannerAdService

    @Provides
    @Singleton
    internal fun provideArticleVideoAdService(branodexAdsAPIAdapter: BranodexAdsAPIAdapter): ArticleVideoAdService = branodexAdsAPIAdapter.articleVideoAdService

    /**
     * The Twitter API comes from its own adapter, so it does not share configuration with the
     * service API adapters unless those adapters share it themselves.
     */
    @Provides
    @Singleton
    internal fun provideTwitterApi(twitterApiAdapter: TwitterApiAdapter): TwitterApi = twitterApiAdapter.twitterApi

    /**
     * v1 endpoint for widgets, read from the same adapter as UsersService.
     */
    @Provides
    @Singleton
    internal fun provideWidgetApi(serviceApiV1Adapter: ServiceApiV1Adapter): WidgetApi = serviceApiV1Adapter.widgetApi

    @Provides
    @Singleton
    internal fun provideWeatherNewsRepository(
        weatherNewsDataRepository: WeatherNewsDataRepository
    ): WeatherNewsRepository {
        return weatherNewsDataRepository
    }

    /**
     * Weather news has a dedicated v2 adapter, separate from ServiceApiV2Adapter, while the
     * general weather API comes from the v3 adapter.
     */
    @Provides
    @Singleton
    internal fun provideWeatherNewsApi(serviceApiV2WeatherNewsAdapter: ServiceApiV2WeatherNewsAdapter): WeatherNewsApi =
        serviceApiV2WeatherNewsAdapter.weatherNewsApi

    @Provides
    @Singleton
    internal fun provideAdjustRepository(
        adjustDataRepository: AdjustDataRepository
    ): AdjustRepository {
        return adjustDataRepository
    }

    /**
     * Written as an expression body, but it binds AlogRepository to AlogDataRepository just like
     * the block-bodied repository providers.
     */
    @Provides
    @Singleton
    internal fun provideAlogRepository(alogDataRepository: AlogDataRepository): AlogRepository = alogDataRepository
}
