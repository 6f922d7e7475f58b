package com.branodex.ads.sdk.android

import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import com.branodex.ads.sdk.android.BranodexAdsResponse.Ssp
import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.ads.sdk.android.adstub.ArticleAdStub
import com.branodex.ads.sdk.android.pool.AdsPoolProvider
import com.branodex.ads.sdk.android.pool.SspAdsPool
import com.branodex.ads.sdk.android.service.AdGenerationAdsService
import com.branodex.ads.sdk.android.service.CriteoAdsService
import com.branodex.ads.sdk.android.service.FiveAdsService
import com.branodex.ads.sdk.android.service.GoogleAdsService
import com.branodex.ads.sdk.android.service.BranodexAdsLogger
import com.branodex.ads.sdk.android.service.BranodexAdsProvider
import com.branodex.ads.sdk.android.video.AcceptVideo
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.Headers
import okhttp3.OkHttpClient

/**
 * Singleton and coroutine scope on Dispatchers.Main, so every `launch` here runs its pool work on
 * the Android main thread.
 */
object BranodexAdsService : CoroutineScope {

    /**
     * These lateinit fields are set only by `initialize`, or by the setters below. `createHeaders`
     * reads `mediaId` and `appVersion`, so calling it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var mediaId: String
    private lateinit var appVersion: String
    private lateinit var acceptableSsps: List<SspType>
    private lateinit var acceptableRevenueShareSsps: List<SspType>

    internal var provider: BranodexAdsProvider? = null
    private var logger: BranodexAdsLogger? = null

    internal var adsPoolProvider: AdsPoolProvider? = null

    private var adGenerationAdsService: AdGenerationAdsService? = null
    private var googleAdsService: GoogleAdsService? = null
    private var fiveAdsService: FiveAdsService? = null
    private var criteoAdsService: CriteoAdsService? = null
    /**
     * Holds only the most recently launched overlay prefetch. A later `prefetchPoolJob` call
     * replaces it without cancelling the earlier job.
     */
    internal var initJob: Job? = null

    @Suppress("enum_entries_camel_case")
    enum class Env {
        Staging,
        Qa,
        Production,
    }

    enum class IMarkPlacement {
        LEFT_TOP,
        RIGHT_TOP,
    }

    /**
     * Needs a main looper, so `launch` here fails without the Android main dispatcher, as in plain
     * JVM tests.
     */
    override val coroutineContext: MainCoroutineDispatcher = Dispatchers.Main

    var isDebugMode = false

    private val initialized = AtomicBoolean(false)

    /**
     * Send CLICK log
     * @param stub [AdStub]
     * @param isLargeAd true if it's large ad. This parameter should be indicated depending on an ad mediation layout.
     */
    fun sendClickLog(stub: AdStub, isLargeAd: Boolean? = null) {
        // Before `initialize` the logger is null, so this and every other log call below is
        // silently dropped.
        logger?.sendClickLog(stub, isLargeAd)
    }

    /**
     * Send IMP log
     * @param stub [AdStub]
     * @param isLargeAd true if it's large ad. This parameter should be indicated depending on an ad mediation layout.
     */
    fun sendImpLog(
        stub: AdStub,
        isLargeAd: Boolean? = null,
        frameId: String? = null,
        tabFrameId: String? = null,
    ) {
        logger?.sendImpressionLog(stub, isLargeAd, frameId, tabFrameId)
    }

    /**
     * Send a CLICK log
     * @param ad [Ad]
     * @param placement the order within which the info is placed from the top in the mediation recyclerview
     * @param order Order within which the ad is placed within the SSP pool.
     * @param isLargeAd true if it's large ad. This parameter should be indicated depending on an ad mediation layout.
     */
    fun sendClickLog(ad: Ad, placement: Int? = null, order: Int? = null, isLargeAd: Boolean? = null) {
        logger?.sendClickLog(ad, placement, order, isLargeAd)
    }

    /**
     * Send an IMP log
     * @param articleAdStub [ArticleAdStub]
     */
    fun sendImpLog(articleAdStub: ArticleAdStub, frameId: String? = null, tabFrameId: String? = null) {
        logger?.sendImpressionLog(articleAdStub, frameId, tabFrameId)
    }

    /**
     * Send an IMP log
     * @param ad [Ad]
     * @param placement the order within which the info is placed from the top in the mediation recyclerview
     * @param isLargeAd true if it's large ad. This parameter should be indicated depending on an ad mediation layout.
     */
    fun sendImpLog(
        ad: Ad,
        placement: Int? = null,
        isLargeAd: Boolean? = null,
        frameId: String? = null,
        tabFrameId: String? = null,
    ) {
        logger?.sendImpressionLog(ad, placement, isLargeAd, frameId, tabFrameId)
    }

    /**
     * Send a CLICK log
     * @param articleAdStub [ArticleAdStub]
     */
    fun sendClickLog(articleAdStub: ArticleAdStub) {
        logger?.sendClickLog(articleAdStub)
    }

    internal fun createSspPool(
        context: Context,
        userId: Long,
        poolCount: Int,
        sspAdUnits: List<Ssp>,
        logType: String,
    ): SspAdsPool {
        // iMark placement is always RIGHT_TOP for pools created here.
        return SspAdsPool(
            coroutineScope = this,
            context = context,
            userId = userId,
            iMarkPlacement = IMarkPlacement.RIGHT_TOP,
            maxPoolSize = poolCount,
            sspAdUnits = sspAdUnits,
            adGenerationAdsService = adGenerationAdsService,
            googleAdsService = googleAdsService,
            fiveAdsService = fiveAdsService,
            criteoAdsService = criteoAdsService,
            logger = logger,
            logType = logType,
        )
    }

    /**
     * Lenient parsing and `ignoreUnknownKeys` tolerate extra fields. `encodeDefaults` sends every
     * field even at its default value, while `explicitNulls = false` leaves null properties out of
     * the JSON.
     */
    private val json by lazy {
        Json {
            isLenient = true
            ignoreUnknownKeys = true
            encodeDefaults = true
            explicitNulls = false
        }
    }

    private fun prefetchPool(
        userId: Long,
        poolCount: Int,
        context: Context,
    ) {
        if (poolCount == 0) return
        launch {
            adsPoolProvider
                ?.initOverlayAdPool()
                ?.apply {
                    // Calls `moreRequests` only when the requested count exceeds the remaining
                    // counter. For example, with 5 requested and 3 remaining, it runs before the
                    // pool is added; with 3 requested and 5 remaining, it does not.
                    if (poolCount > poolRemainingCounter.get()) {
                        moreRequests()
                    }
                    addOverlayAdsSspPool(userId, poolCount, context)
                }
        }
    }

    private fun prefetchPoolJob(
        userId: Long,
        poolCount: Int,
        context: Context,
    ) {
        if (poolCount == 0) return
        // Kept so `getOverlayAdNoRevenueShareStub` can join it. `prefetchPool` launches the same
        // work without keeping its `Job`.
        initJob =
            launch {
                adsPoolProvider
                    ?.initOverlayAdPool()
                    ?.apply {
                        if (poolCount > poolRemainingCounter.get()) {
                            moreRequests()
                        }
                        addOverlayAdsSspPool(userId, poolCount, context)
                    }
            }
    }

    suspend fun getAdStub(
        frameId: String,
        userId: Long,
        joinDate: String,
        adId: String?,
        enableMediation: Boolean,
        acceptableSsps: List<SspType> = this.acceptableSsps,
        isClearCache: Boolean,
        isFirstItemShouldBranodexAd: Boolean? = false,
        isOptOut: Boolean? = null,
        enableCarousel: Boolean = false,
        allowTopCarousel: Boolean = true,
        autoPlaySettingType: AutoPlaySettingType? = null,
        acceptVideos: Array<AcceptVideo> = arrayOf(),
        placementList: List<Int>? = null,
    ): List<AdStub> {
        ensureInitialized()
        // Replaces the stored list that `createHeaders(false)` sends later. The parameter defaults
        // to the current value, so leaving it out keeps the list unchanged.
        this.acceptableSsps = acceptableSsps
        // Any exception from bidding yields an empty list. That includes the NPE from
        // `provider!!`, which is thrown inside `runCatching`. A null `adsPoolProvider` also yields
        // an empty list.
        val response =
            runCatching {
                provider!!.bidBranodexAds(
                    userId = userId,
                    adId = adId,
                    frameId = frameId,
                    joinDate = joinDate,
                    isOptOut = isOptOut,
                    autoPlaySettingType,
                    acceptVideos,
                )
            }.getOrNull() ?: return emptyList()

        // A null `isFirstItemShouldBranodexAd` is passed on as false.
        return adsPoolProvider?.getAdStubs(
            frameId = frameId,
            clearCache = isClearCache,
            enableMediation = enableMediation,
            isFirstItemShouldBranodexAd = isFirstItemShouldBranodexAd ?: false,
            acceptCarousel = enableCarousel,
            allowTopCarousel = allowTopCarousel,
            branodexAdsResponse = response,
            placementList = placementList,
        )
            ?: emptyList()
    }

    suspend fun getArticleAdStub(
        userId: Long,
        mediaId: String,
        adId: String?,
        articleId: String,
        siteId: String,
        frameId: String,
        tabFrameId: String,
        joinDate: String,
        isOptOut: Boolean,
        enableMediation: Boolean,
        shouldExcludeSsp: Boolean = false,
    ): List<AdStub> {
        // A bidding failure is logged under the "BranodexAdsService" tag and returns an empty list,
        // as does a null result.
        ensureInitialized()
        val response =
            runCatching {
                provider!!.bidBranodexArticleAds(
                    userId = userId,
                    mediaId = mediaId,
                    adId = adId,
                    articleId = articleId,
                    siteId = siteId,
                    frameId = frameId,
                    tabFrameId = tabFrameId,
                    joinDate = joinDate,
                    isOptOut = isOptOut,
                    enableMediation = true,
                )
            }.getOrElse {
                Log.e("BranodexAdsService", "bidBranodexArticleAds branodex article ad exception : ${it.message}")
                null
            } ?: return emptyList()
        return adsPoolProvider?.getArticleAdStubs(enableMediation, response, shouldExcludeSsp)
            ?: emptyList()
    }

    suspend fun getOverlayAdNoRevenueShareStub(
        frameId: String,
        userId: Long,
        joinDate: String,
        adId: String?,
        enableMediation: Boolean,
        articleId: String,
        tabFrameId: String,
        isOptOut: Boolean? = null,
        acceptVideos: Array<AcceptVideo> = arrayOf(),
    ): List<AdStub> {
        ensureInitialized()
        // Wait for a running overlay pool prefetch before bidding
        initJob?.join()
        val response =
            runCatching {
                // Bids with mediation off whatever the argument says. The caller's
                // `enableMediation` only reaches the stub step.
                provider!!.bidBranodexOverlayAds(
                    userId = userId,
                    adId = adId,
                    articleId = articleId,
                    frameId = frameId,
                    tabFrameId = tabFrameId,
                    joinDate = joinDate,
                    isOptOut = isOptOut,
                    enableMediation = false,
                    acceptVideos,
                )
            }.getOrElse {
                Log.e("BranodexAdsService", "bidBranodexOverlayAds branodex overlay ad exception : ${it.message}")
                null
            } ?: return emptyList()
        return adsPoolProvider?.getOverlayAdNoRevenueShareStubs(enableMediation, response)
            ?: emptyList()
    }

    suspend fun getOverlayAdStub(
        frameId: String,
        userId: Long,
        joinDate: String,
        adId: String?,
        enableMediation: Boolean,
        articleId: String,
        tabFrameId: String,
        isOptOut: Boolean? = null,
        acceptVideos: Array<AcceptVideo> = arrayOf(),
    ): List<AdStub> {
        ensureInitialized()
        val response =
            runCatching {
                // Unlike the no-revenue-share variant, this neither waits for `initJob` nor turns
                // mediation off in the bid.
                provider!!.bidBranodexOverlayAds(
                    userId = userId,
                    adId = adId,
                    articleId = articleId,
                    frameId = frameId,
                    tabFrameId = tabFrameId,
                    joinDate = joinDate,
                    isOptOut = isOptOut,
                    enableMediation = true,
                    acceptVideos,
                )
            }.getOrElse {
                Log.e("BranodexAdsService", "bidBranodexOverlayAds branodex overlay ad exception : ${it.message}")
                null
            } ?: return emptyList()
        return adsPoolProvider?.getOverlayAdStubs(
            enableMediation,
            response,
        ) ?: emptyList()
    }

    /**
     * Initialize Branodex Ads SDK
     *
     * @param env Branodex ads endpoint environment. Choose Staging, Qa or Production.
     * @param isDebugMode If true, debug logs are written.
     * @param mediaId Branodex ads media id.
     * @param appVersion Your application's version.
     * @param okHttpClient [OkHttpClient]
     * @param criteoHeight iMark height for Criteo ads.
     * @param screenWidth Screen width used for Criteo ads / iMark.
     * @param acceptableSsps SSPs for which ad services are created and which are sent in request headers.
     */
    fun initialize(
        context: Context,
        application: Application,
        env: Env,
        isDebugMode: Boolean,
        mediaId: String,
        appVersion: String,
        okHttpClient: OkHttpClient,
        criteoHeight: Int? = null,
        screenWidth: Int? = null,
        acceptableSsps: List<SspType> =
            listOf(
                SspType(Ssp.Type.adgeneration, Ssp.Format.default),
                SspType(Ssp.Type.google, Ssp.Format.default),
                SspType(Ssp.Type.five, Ssp.Format.default),
                SspType(Ssp.Type.criteo, Ssp.Format.default),
            ),
        acceptableRevenueShareSsps: List<SspType> =
            listOf(
                SspType(Ssp.Type.adgeneration, Ssp.Format.banner),
                SspType(Ssp.Type.google, Ssp.Format.banner),
            ),
    ) {
        // Each call replaces the provider, logger and pool provider. An SSP service is built only
        // for types in `acceptableSsps`, so a service from an earlier call stays set when its type
        // is dropped.
        this.isDebugMode = isDebugMode
        this.mediaId = mediaId
        this.appVersion = appVersion
        this.acceptableSsps = acceptableSsps
        this.acceptableRevenueShareSsps = acceptableRevenueShareSsps
        val networkCapabilities = NetworkCapabilities(context)
        val provider = BranodexAdsProvider(env, okHttpClient, networkCapabilities)
        this.provider = provider
        val logger = BranodexAdsLogger(this, okHttpClient)
        this.logger = logger
        adsPoolProvider = AdsPoolProvider()
        // The flag is set before the SSP services below are created.
        initialized.set(true)
        // Types without a branch create no service. Their fields stay null and are handed to
        // `SspAdsPool` as null.
        acceptableSsps.forEach {
            when (it.type) {
                Ssp.Type.adgeneration -> {
                    adGenerationAdsService = AdGenerationAdsService(logger)
                }

                Ssp.Type.google -> {
                    googleAdsService = GoogleAdsService(logger)
                }

                Ssp.Type.five -> {
                    fiveAdsService = FiveAdsService(this, context, mediaId, isDebugMode, logger)
                }

                Ssp.Type.criteo -> {
                    criteoAdsService = CriteoAdsService(context, application, screenWidth, criteoHeight, provider, logger)
                }

                else -> {
                }
            }
        }
    }

    fun initializeArticleMediation(
        userId: Long,
        overlayAdsPoolCount: Int,
        nativeAdsPoolCount: Int,
        rectangleAdsPoolCount: Int,
        context: Context,
        acceptableRevenueShareSsps: List<SspType>,
    ) {
        // Stored before `ensureInitialized`, so the list is kept even when that check throws.
        this.acceptableRevenueShareSsps = acceptableRevenueShareSsps
        ensureInitialized()
        launch {
            adsPoolProvider
                ?.initArticleMediationPool()
                ?.apply {
                    addSspPoolForArticleAds(
                        userId,
                        overlayAdsPoolCount,
                        nativeAdsPoolCount,
                        rectangleAdsPoolCount,
                        context,
                    )
                }
        }
        // Starts the overlay prefetch alongside the article pool launch. `initJob` tracks this
        // overlay prefetch, not the article pool.
        prefetchPoolJob(userId, overlayAdsPoolCount, context = context)
    }

    fun initializeMediation(
        userId: Long,
        poolCount: Int,
        context: Context,
        acceptableSsps: List<SspType> = this.acceptableSsps,
    ) {
        // Stored and checked even when `poolCount` is 0. Only the pool launch is skipped then.
        this.acceptableSsps = acceptableSsps
        ensureInitialized()
        if (poolCount == 0) return
        launch {
            adsPoolProvider
                ?.initAdPool()
                ?.apply { addSspPool(userId, poolCount, context) }
        }
    }

    fun initializeOverlayMediation(
        userId: Long,
        poolCount: Int,
        context: Context,
        acceptableRevenueShareSsps: List<SspType>,
    ) {
        this.acceptableRevenueShareSsps = acceptableRevenueShareSsps
        ensureInitialized()
        // Both calls run `addOverlayAdsSspPool` with the same count. Only the second one's `Job`
        // is kept in `initJob`.
        prefetchPool(userId, poolCount, context)
        prefetchPoolJob(userId, poolCount, context)
    }

    /**
     * When `acceptRevenueShareSsps` is true, the revenue-share list is encoded instead of the
     * regular one. The header value is a JSON array with one element per `SspType`. With the
     * default regular list it has four elements, and with the default revenue-share list two.
     */
    internal fun createHeaders(acceptRevenueShareSsps: Boolean) =
        Headers
            .Builder()
            .add("Accept", "application/json")
            .add("x-os", "android")
            .add("x-media-id", this.mediaId)
            .add("x-app-version", this.appVersion)
            .add("x-os-version", Build.VERSION.SDK_INT.toString())
            .add("x-device", Build.MODEL)
            .add(
                "x-acceptable-ssps",
                json.encodeToString(
                    if (!acceptRevenueShareSsps) {
                        this@BranodexAdsService.acceptableSsps
                    } else {
                        acceptableRevenueShareSsps
                    },
                ),
            ).build()

    /**
     * Every ad-fetch and mediation entry point calls this before touching `provider` or the pools.
     * It throws until `initialize` has run.
     */
    internal fun ensureInitialized() {
        if (!initialized.get()) {
            throw RuntimeException("BranodexAdsService is not initialized. Make sure to call BranodexAdsService.initializeApp first.")
        }
    }

    internal fun logDebug(
        tag: String,
        message: String,
    ) {
        // Debug output is written only when `isDebugMode` is true. That flag is also set by
        // `initialize` and passed to `FiveAdsService`.
        if (isDebugMode) Log.d(tag, message)
    }

    /**
     * send a IMP log for ad carousel
     * @param carouselContent the carousel content that was shown
     */
    fun sendImpressionLogAdsCarousel(carouselContent: BranodexAdsResponse.CarouselContent) {
        logger?.sendCarouselAdImpressionLog(carouselContent)
    }

    /**
     * send a click log for ad carousel
     * @param carouselAd the carousel ad that was clicked
     * @param adsCarouselArea the area in the carousel where the image lies, that generated the click event
     * @param carouselItemIndex the index of the ad whose image was tapped (0 = first ad, 1 = second ad etc.)
     */
    fun sendClickLogAdsCarousel(
        carouselAd: BranodexAdsResponse.CarouselAd,
        adsCarouselArea: AdsCarouselArea,
        carouselItemIndex: Int? = null,
    ) {
        // A null `carouselItemIndex` is passed on as null. Otherwise 0 is the first ad.
        logger?.sendCarouselAdClickLog(carouselAd, adsCarouselArea, carouselItemIndex)
    }

    /**
     * sends feedback about the ad, positive or negative
     * @param feedbackUrl the url to which the feedback request is to be sent
     * @param reason the reason for the feedback
     * @param isOverlay boolean indicating if the ad is from an overlay
     * @param onResult an action which can be performed depending on if the request succeeded or failed
     */
    fun sendFeedback(
        feedbackUrl: String,
        reason: FeedbackReason,
        isOverlay: Boolean,
        onResult: ((Boolean) -> Unit)? = null,
    ) {
        // `onResult` is optional. With null, the caller gets no success or failure callback.
        logger?.sendFeedback(
            feedbackUrl,
            reason,
            isOverlay,
            onResult,
        )
    }

    fun sendVideoStartLog(ad: Ad) {
        logger?.sendVideoStartLog(ad)
    }

    fun sendVideoFullscreenLog(ad: Ad) {
        logger?.sendVideoFullscreenLog(ad)
    }

    fun sendVideoFinishLog(ad: Ad) {
        logger?.sendVideoFinishLog(ad)
    }

    fun sendVideoStopLog(ad: Ad, time: Int) {
        logger?.sendVideoStopLog(ad, time)
    }
}
