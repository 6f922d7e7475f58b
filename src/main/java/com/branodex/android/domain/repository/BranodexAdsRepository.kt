/*
 * Declares the app's contract over the ads SDK: set-up calls that configure the service and its
 * mediation pools, suspending fetches that return ad stubs for feed, article and overlay frames,
 * and log calls for impressions, clicks, carousel and video events. Callers fetch stubs, render
 * them, then pass the same stub or its Ad back into the matching log method. The fetches are
 * nullable, so callers must handle both a null result and an empty list.
 */
package com.branodex.android.domain.repository

import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.AdsCarouselArea
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.BranodexAdsService
import com.branodex.ads.sdk.android.SspType
import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.ads.sdk.android.adstub.ArticleAdStub
import com.branodex.ads.sdk.android.video.AcceptVideo

interface BranodexAdsRepository {
    fun initialize(env: BranodexAdsService.Env, isDebugMode: Boolean, acceptableSsps: List<SspType>)

    fun initializeMediation(userId: Long, poolCount: Int, acceptableSsps: List<SspType>)

    /**
     * Article mediation takes a separate pool count for overlay, native and rectangle ads, but one
     * SSP list shared by all three.
     */
    fun initializeArticleMediation(
        userId: Long,
        overlayAdsPoolCount: Int,
        nativeAdsPoolCount: Int,
        rectangleAdsPoolCount: Int,
        acceptableArticleSsps: List<SspType>
    )

    suspend fun getAdStubs(
        frameId: String,
        userId: Long,
        enableMediation: Boolean,
        isOptOut: Boolean,
        enableCarousel: Boolean,
        acceptVideos: Array<AcceptVideo>
    ): List<AdStub>?

    suspend fun getArticleAdStubs(
        userId: Long,
        articleId: String,
        siteId: String,
        frameId: String,
        tabFrameId: String,
        isOptOut: Boolean,
        enableMediation: Boolean,
        shouldExcludeSsp: Boolean
    ): List<AdStub>?

    suspend fun getOverlayAdStubs(
        frameId: String,
        userId: Long,
        enableMediation: Boolean,
        articleId: String,
        tabFrameId: String,
        isOptOut: Boolean,
        acceptVideos: Array<AcceptVideo>
    ): List<AdStub>?

    suspend fun getOverlayAdStubsNoRevenue(
        frameId: String,
        userId: Long,
        enableMediation: Boolean,
        articleId: String,
        tabFrameId: String,
        isOptOut: Boolean,
        acceptVideos: Array<AcceptVideo>
    ): List<AdStub>?

    fun sendImpLog(
        articleAdStub: ArticleAdStub,
        frameId: String?,
        tabFrameId: String?
    )

    /**
     * Overload for general stubs; isLargeAd, frameId and tabFrameId are all nullable, so a stub
     * can be logged without them.
     */
    fun sendImpLog(
        adStub: AdStub,
        isLargeAd: Boolean?,
        frameId: String?,
        tabFrameId: String?
    )

    fun sendClickLog(articleAdStub: ArticleAdStub)

    fun sendClickLog(
        adStub: AdStub,
        isLargeAd: Boolean?
    )

    fun sendCarouselImpLog(carouselContent: BranodexAdsResponse.CarouselContent)

    /**
     * position is nullable, so a carousel click can be logged without an index.
     */
    fun sendCarouselClickLog(
        carouselAd: BranodexAdsResponse.CarouselAd,
        adsCarouselArea: AdsCarouselArea,
        position: Int?
    )

    fun sendVideoStartLog(ad: Ad)

    fun sendVideoFinishLog(ad: Ad)

    fun sendVideoFullScreenLog(ad: Ad)

    fun sendVideoStopLog(ad: Ad, time: Int)

    fun sendVideoImpLog(ad: Ad, placement: Int)

    fun sendVideoClickLog(ad: Ad, placement: Int)
}
