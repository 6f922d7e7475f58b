/*
 * Connects the app's BranodexAdsRepository interface to the BranodexAdsService SDK object, so
 * callers can fetch ads and report events without calling the SDK themselves. The suspend
 * ad-fetching methods read the user's creation date and ad ID from UserDataRepository on every
 * call and pass them along with the caller's flags. The log methods pass their arguments on
 * unchanged. initialize, initializeMediation and initializeArticleMediation hand the injected
 * Context, and for initialize the OkHttpClient, to the SDK. The class keeps no state beyond its
 * injected dependencies.
 */
package com.branodex.android.data.repository

import android.app.Application
import android.content.Context
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.AdsCarouselArea
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.BranodexAdsService
import com.branodex.ads.sdk.android.SspType
import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.ads.sdk.android.adstub.ArticleAdStub
import com.branodex.ads.sdk.android.video.AcceptVideo
import com.branodex.android.domain.repository.BranodexAdsRepository
import com.branodex.android.extension.formatString
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * Delegates every call to BranodexAdsService, adding the user's creation date and ad ID to stub
 * requests.
 */
class BranodexAdsDataRepository @Inject constructor(
    private val context: Context,
    private val okHttpClient: OkHttpClient,
    private val userDataRepository: UserDataRepository
) : BranodexAdsRepository {
    /**
     * The AdStub and ArticleAdStub overloads of sendClickLog and sendImpLog are chosen by argument
     * type; only the AdStub versions take isLargeAd, which is passed on as given, null included.
     */
    override fun sendClickLog(adStub: AdStub, isLargeAd: Boolean?) =
        BranodexAdsService.sendClickLog(adStub, isLargeAd)

    /**
     * frameId and tabFrameId are nullable and go to the service unchecked.
     */
    override fun sendImpLog(adStub: AdStub, isLargeAd: Boolean?, frameId: String?, tabFrameId: String?) =
        BranodexAdsService.sendImpLog(adStub, isLargeAd, frameId, tabFrameId)

    override fun sendClickLog(articleAdStub: ArticleAdStub) =
        BranodexAdsService.sendClickLog(articleAdStub)

    override fun sendImpLog(articleAdStub: ArticleAdStub, frameId: String?, tabFrameId: String?) =
        BranodexAdsService.sendImpLog(articleAdStub, frameId, tabFrameId)

    /**
     * isClearCache is fixed to false, so this method cannot request a cache clear. The result,
     * null included, is whatever getAdStub returns.
     */
    override suspend fun getAdStubs(
        frameId: String,
        userId: Long,
        enableMediation: Boolean,
        isOptOut: Boolean,
        enableCarousel: Boolean,
        acceptVideos: Array<AcceptVideo>
    ): List<AdStub>? {
        // The creation date is formatted with the pattern yyyy-MM-dd. When getUserCreatedAt
        // returns null, joinDate is sent as an empty string. The same step repeats in each fetch
        // method below.
        val birthday = userDataRepository.getUserCreatedAt()?.formatString("yyyy-MM-dd") ?: ""
        return BranodexAdsService.getAdStub(
            frameId = frameId,
            userId = userId,
            joinDate = birthday,
            adId = userDataRepository.getAdId(),
            enableMediation = enableMediation,
            isClearCache = false,
            isOptOut = isOptOut,
            enableCarousel = enableCarousel,
            acceptVideos = acceptVideos
        )
    }

    /**
     * mediaId is fixed to the same literal that initialize passes to the SDK. shouldExcludeSsp is
     * forwarded as given.
     */
    override suspend fun getArticleAdStubs(
        userId: Long,
        articleId: String,
        siteId: String,
        frameId: String,
        tabFrameId: String,
        isOptOut: Boolean,
        enableMediation: Boolean,
        shouldExcludeSsp: Boolean
    ): List<AdStub>? {
        val birthday = userDataRepository.getUserCreatedAt()?.formatString("yyyy-MM-dd") ?: ""
        return BranodexAdsService.getArticleAdStub(
            userId = userId,
            mediaId = "branodex",
            adId = userDataRepository.getAdId(),
            articleId = articleId,
            siteId = siteId,
            frameId = frameId,
            tabFrameId = tabFrameId,
            joinDate = birthday,
            isOptOut = isOptOut,
            enableMediation = enableMediation,
            shouldExcludeSsp = shouldExcludeSsp
        )
    }

    /**
     * This takes the same parameters as getOverlayAdStubsNoRevenue; the two differ only in which
     * service method they call.
     */
    override suspend fun getOverlayAdStubs(
        frameId: String,
        userId: Long,
        enableMediation: Boolean,
        articleId: String,
        tabFrameId: String,
        isOptOut: Boolean,
        acceptVideos: Array<AcceptVideo>,
    ): List<AdStub>? {
        val birthday = userDataRepository.getUserCreatedAt()?.formatString("yyyy-MM-dd") ?: ""
        return BranodexAdsService.getOverlayAdStub(
            frameId = frameId,
            userId = userId,
            joinDate = birthday,
            adId = userDataRepository.getAdId(),
            enableMediation = enableMediation,
            articleId = articleId,
            tabFrameId = tabFrameId,
            isOptOut = isOptOut,
            acceptVideos = acceptVideos
        )
    }

    /**
     * This builds the same arguments as getOverlayAdStubs but calls
     * getOverlayAdNoRevenueShareStub.
     */
    override suspend fun getOverlayAdStubsNoRevenue(
        frameId: String,
        userId: Long,
        enableMediation: Boolean,
        articleId: String,
        tabFrameId: String,
        isOptOut: Boolean,
        acceptVideos: Array<AcceptVideo>,
    ): List<AdStub>? {
        val birthday = userDataRepository.getUserCreatedAt()?.formatString("yyyy-MM-dd") ?: ""
        return BranodexAdsService.getOverlayAdNoRevenueShareStub(
            frameId = frameId,
            userId = userId,
            joinDate = birthday,
            adId = userDataRepository.getAdId(),
            enableMediation = enableMediation,
            articleId = articleId,
            tabFrameId = tabFrameId,
            isOptOut = isOptOut,
            acceptVideos = acceptVideos,
        )
    }


    override fun initialize(env: BranodexAdsService.Env, isDebugMode: Boolean, acceptableSsps: List<SspType>) {
        // With CoroutineStart.UNDISPATCHED, the block starts at once on the calling thread and
        // moves to Dispatchers.Default only at its first suspension, if there is one. Because of
        // this, initialize returns without waiting for the whole setup.
        BranodexAdsService.launch(Dispatchers.Default, CoroutineStart.UNDISPATCHED) {
            // The application context is cast to Application, and the SDK receives both it and the
            // injected context.
            val application = context.applicationContext as Application
            BranodexAdsService.initialize(
                context = context,
                application = application,
                env = env,
                isDebugMode = isDebugMode,
                mediaId = "branodex",
                appVersion = "7.29.1",
                okHttpClient = okHttpClient,
                acceptableSsps = acceptableSsps
            )
        }
    }

    /**
     * This forwards one pool size per ad format. acceptableArticleSsps becomes the service's
     * acceptableRevenueShareSsps argument.
     */
    override fun initializeArticleMediation(
        userId: Long,
        overlayAdsPoolCount: Int,
        nativeAdsPoolCount: Int,
        rectangleAdsPoolCount: Int,
        acceptableArticleSsps: List<SspType>
    ) {
        BranodexAdsService.initializeArticleMediation(
            userId = userId,
            overlayAdsPoolCount = overlayAdsPoolCount,
            nativeAdsPoolCount = nativeAdsPoolCount,
            rectangleAdsPoolCount = rectangleAdsPoolCount,
            context = context,
            acceptableRevenueShareSsps = acceptableArticleSsps
        )
    }

    /**
     * This is the non-article counterpart and takes a single pool size.
     */
    override fun initializeMediation(
        userId: Long,
        poolCount: Int,
        acceptableSsps: List<SspType>
    ) {
        BranodexAdsService.initializeMediation(
            userId = userId,
            poolCount = poolCount,
            context = context,
            acceptableSsps = acceptableSsps
        )
    }

    /**
     * position is nullable and is forwarded as given.
     */
    override fun sendCarouselClickLog(
        carouselAd: BranodexAdsResponse.CarouselAd,
        adsCarouselArea: AdsCarouselArea,
        position: Int?
    ) {
        BranodexAdsService.sendClickLogAdsCarousel(carouselAd, adsCarouselArea, position)
    }

    override fun sendCarouselImpLog(carouselContent: BranodexAdsResponse.CarouselContent) {
        BranodexAdsService.sendImpressionLogAdsCarousel(carouselContent)
    }

    /**
     * sendVideoClickLog and sendVideoImpLog reuse the service's sendClickLog and sendImpLog
     * overloads that take an Ad and a placement.
     */
    override fun sendVideoClickLog(ad: Ad, placement: Int) {
        BranodexAdsService.sendClickLog(ad = ad, placement = placement)
    }

    override fun sendVideoFinishLog(ad: Ad) {
        BranodexAdsService.sendVideoFinishLog(ad = ad)
    }

    override fun sendVideoFullScreenLog(ad: Ad) {
        BranodexAdsService.sendVideoFullscreenLog(ad = ad)
    }

    override fun sendVideoImpLog(ad: Ad, placement: Int) {
        BranodexAdsService.sendImpLog(ad = ad, placement = placement)
    }

    override fun sendVideoStartLog(ad: Ad) {
        BranodexAdsService.sendVideoStartLog(ad = ad)
    }

    /**
     * time is passed to sendVideoStopLog unchanged.
     */
    override fun sendVideoStopLog(ad: Ad, time: Int) {
        BranodexAdsService.sendVideoStopLog(ad = ad, time = time)
    }
}
