package com.branodex.android.domain.usecase

import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.android.domain.model.MediateArticleAd
import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.entity.CachedArticle
import com.branodex.android.entity.log.Location
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.log.StartVideoAd

/**
 * The app's ads through the ads SDK: article, list and overlay ads, their impression and click
 * logs, and the playback state of video ads.
 */
interface BranodexAdsUseCase {

    /** Video ad stubs by bid id, kept while their videos are on screen or in full screen. */
    val branodexVideoAdStubs: HashMap<String, AdStub>

    fun initialize()

    /** The ads of a cached article, empty while article ads are off. */
    suspend fun getArticleAds(
        cachedArticle: CachedArticle,
        location: Location,
        sourceLocation: Location,
        lastLocation: Location?
    ): List<MediateArticleAd>

    fun impress(mediateArticleAd: MediateArticleAd, location: Location, sourceLocation: Location)

    /** Logs a click once per ad; returns the click id of the app's own ads, null for SSP ads. */
    fun click(mediateArticleAd: MediateArticleAd): String?

    /** The ad stubs of a list frame, empty while ads are off. */
    suspend fun getListAdStubs(
        frameId: String,
        enableMediation: Boolean,
        enableCarousel: Boolean,
        enableVideoAds: Boolean,
    ): List<AdStub>?

    /** The overlay ad of a screen, or OverlayAd.EmptyAd when none is to be shown. */
    suspend fun getOverlayAd(
        location: Location,
        lastLocation: Location?,
        sourceLocation: Location,
        articleId: Long,
        noRevenue: Boolean,
        date: String?,
    ): OverlayAd

    fun navigateToFullScreen(ad: Ad)

    fun finishVideo(ad: Ad)

    fun awaitNavigateToFullScreen(bidId: String)

    fun awaitPlayWhenReadyChanged(
        bidId: String,
        playWhenReady: Boolean,
        ready: Boolean,
        startPattern: StartVideoAd.StartPattern
    ): Boolean?

    fun awaitFinishFromFullScreen(bidId: String, ended: Boolean)

    fun awaitEnded(bidId: String, ended: Boolean): Boolean

    fun awaitStart(bidId: String, startPattern: StartVideoAd.StartPattern)

    fun startVideo(bidId: String, ad: Ad, location: Location, placement: Int, adPosition: AdPosition)

    fun stopVideo(
        bidId: String,
        ad: Ad,
        position: Long,
        duration: Long,
        location: Location,
        placement: Int,
        adPosition: AdPosition
    )

    /** True the first time a bid id is seen, so its third-party tag is sent once. */
    fun sendThirdPartyTrackingTag(bidId: String): Boolean
}
