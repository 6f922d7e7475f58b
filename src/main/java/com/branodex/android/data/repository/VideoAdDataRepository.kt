/*
 * Sends video ad lifecycle events (impression, start, stop, finish, fullscreen, click) to one of
 * three back ends, chosen by the ad's VideoType: the SDK-backed ads repository for LIST and
 * CACHE_MEDIATE, the native service for NATIVE, and the article service for CACHE_HEADER. Any
 * other type sends nothing. Ads are stored by bid id in videoAds. In-memory sets keyed by bid id
 * or log id let impression, start and click go out only once. Click and impression return a
 * per-bid token that stays the same on repeat calls. Service calls are Observables started through
 * send, and their results are not returned to callers.
 */
package com.branodex.android.data.repository

import android.os.Build
import com.branodex.android.data.net.adapi.ArticleVideoAdService
import com.branodex.android.data.net.adapi.NativeVideoAdService
import com.branodex.android.domain.model.HeaderVideoAd
import com.branodex.android.domain.model.HeaderVideoAd.VideoType
import com.branodex.android.domain.repository.BranodexAdsRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.VideoAdRepository
import com.branodex.android.entity.AdvertisementLogParam
import com.branodex.android.entity.CachedArticle
import com.branodex.android.entity.SuccessResponse
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.safeEmptySubscribe
import com.branodex.android.extension.subscribeOnIoThread
import com.branodex.android.util.DefaultValuedHashMap
import com.branodex.client.schema.log.ClickAdvertisement
import com.branodex.client.schema.log.ImpAdvertisement
import java.util.UUID
import javax.inject.Inject
import rx.Observable

/**
 * The services go through dagger.Lazy and then Kotlin lazy, so neither is built until the first
 * event that routes to it.
 */
class VideoAdDataRepository @Inject constructor(
    lazyArticleService: dagger.Lazy<ArticleVideoAdService>,
    lazyNativeService: dagger.Lazy<NativeVideoAdService>,
    val kinesisRepository: KinesisRepository,
    private val branodexAdsRepository: BranodexAdsRepository
) : VideoAdRepository {

    /**
     * Keyed by bidId; adding a second ad with the same bidId replaces the first.
     */
    override val videoAds = hashMapOf<String, HeaderVideoAd>()
    /**
     * One impression token per bidId, a random UUID made by the supplied lambda when a missing key
     * is looked up through getOrDefault.
     */
    private val impressionTokens = DefaultValuedHashMap<String, String> { newImpressionToken() }
    private val clickTokens = DefaultValuedHashMap<String, String> { newClickToken() }
    /**
     * Holds (bidId, event) pairs. The Boolean from add is the once-only gate: true the first time,
     * false on every repeat.
     */
    private val sentEvents = hashSetOf<Pair<String, AdEvent>>()
    /**
     * Written only by onSendTrackingTag and read only by hasSentTrackingTag; nothing in this class
     * sends the tag itself.
     */
    private val sentTrackingTags = hashSetOf<String>()
    private val articleService by lazy { lazyArticleService.get() }
    private val nativeService by lazy { lazyNativeService.get() }
    /**
     * Keyed by logParam.id rather than bidId, so Kinesis records are de-duplicated separately from
     * the per-bid send gate.
     */
    private val impressionLogIds = hashSetOf<String>()
    private val clickLogIds = hashSetOf<String>()

    override fun addVideoAd(ad: HeaderVideoAd) {
        videoAds[ad.bidId] = ad
    }

    override fun fetchVideoAd(key: String) = videoAds[key]

    override fun hasSentImpression(bidId: String): Boolean {
        return sentEvents.contains(Pair(bidId, AdEvent.Impression))
    }

    override fun hasSentTrackingTag(bidId: String): Boolean {
        return sentTrackingTags.contains(bidId)
    }

    override fun onClick(
        ad: HeaderVideoAd,
        location: Location,
        source: Location,
        cache: CachedArticle?,
        logParam: AdvertisementLogParam
    ): String {
        // A repeat click on the same bidId sends nothing and logs nothing, and it returns the
        // token stored on the first click.
        if (!sentEvents.add(Pair(ad.bidId, AdEvent.Click))) return clickTokens[ad.bidId]!!
        when (ad.type) {
            VideoType.LIST, VideoType.CACHE_MEDIATE -> {
                clickTokens.getOrDefault(ad.bidId) // ensure token is created
                // The !! throws if a LIST or CACHE_MEDIATE ad has no sdkAd.
                branodexAdsRepository.sendVideoClickLog(ad.sdkAd!!, 0)
            }
            VideoType.NATIVE -> nativeService.click(ad.bidId, clickTokens.getOrDefault(ad.bidId), USER_AGENT).send()
            // The cache may be null, in which case articleId() yields 0 and siteId() yields the
            // fallback site id.
            VideoType.CACHE_HEADER -> articleService.click(
                ad.bidId,
                clickTokens.getOrDefault(ad.bidId),
                location.frameId,
                MEDIA_ID,
                cache.articleId(),
                source.frameId,
                cache.siteId()
            ).send()
            else -> {}
        }
        // A click on a new bidId that carries an already-used logParam.id still reaches the back
        // end but adds no second ClickAdvertisement.
        if (clickLogIds.add(logParam.id)) {
            kinesisRepository.add(
                ClickAdvertisement(
                    bidId = logParam.bidId,
                    title = logParam.title,
                    position = logParam.position,
                    sourceLocation = logParam.sourceLocation,
                    location = logParam.location,
                    placement = logParam.placement,
                    source = logParam.source,
                    prSponsor = logParam.prSponsor
                )
            )
        }
        return clickTokens[ad.bidId]!!
    }

    /**
     * Not gated by sentEvents, so every call sends a finish event.
     */
    override fun onFinish(
        ad: HeaderVideoAd,
        location: Location,
        source: Location,
        cache: CachedArticle?
    ) {
        when (ad.type) {
            VideoType.LIST, VideoType.CACHE_MEDIATE -> {
                branodexAdsRepository.sendVideoFinishLog(ad.sdkAd!!)
            }
            VideoType.NATIVE -> nativeService.finish(ad.bidId, USER_AGENT).send()
            VideoType.CACHE_HEADER -> articleService.finish(
                ad.bidId,
                location.frameId,
                MEDIA_ID,
                cache.articleId(),
                source.frameId,
                cache.siteId()
            ).send()
            else -> {}
        }
    }

    /**
     * Also ungated: each call sends a fullscreen event.
     */
    override fun onFullScreen(
        ad: HeaderVideoAd,
        location: Location,
        source: Location,
        cache: CachedArticle?
    ) {
        when (ad.type) {
            VideoType.LIST, VideoType.CACHE_MEDIATE -> {
                branodexAdsRepository.sendVideoFullScreenLog(ad.sdkAd!!)
            }
            VideoType.NATIVE -> nativeService.fullscreen(ad.bidId, USER_AGENT).send()
            VideoType.CACHE_HEADER -> articleService.fullscreen(
                ad.bidId,
                location.frameId,
                MEDIA_ID,
                cache.articleId(),
                source.frameId,
                cache.siteId()
            ).send()
            else -> {}
        }
    }

    override fun onImpression(
        ad: HeaderVideoAd,
        location: Location,
        source: Location,
        cache: CachedArticle?,
        logParam: AdvertisementLogParam
    ): String {
        // A repeat impression sends nothing and returns the stored token, or an empty string if
        // the lookup gives null.
        if (!sentEvents.add(Pair(ad.bidId, AdEvent.Impression))) return impressionTokens[ad.bidId] ?: ""
        when (ad.type) {
            VideoType.LIST, VideoType.CACHE_MEDIATE -> {
                branodexAdsRepository.sendVideoImpLog(ad.sdkAd!!, 0)
            }
            VideoType.NATIVE -> nativeService
            VideoType.CACHE_HEADER -> articleService.impression(
                ad.bidId,
                location.frameId,
                MEDIA_ID,
                cache.articleId(),
                source.frameId,
                cache.siteId()
            ).send()
            else -> {}
        }
        // add runs before the type check, so a NATIVE ad's logParam.id is still recorded even
        // though no ImpAdvertisement is added for it.
        if (impressionLogIds.add(logParam.id) && ad.type != VideoType.NATIVE) {
            kinesisRepository.add(
                ImpAdvertisement(
                    bidId = logParam.bidId,
                    title = logParam.title,
                    position = logParam.position,
                    sourceLocation = logParam.sourceLocation,
                    location = logParam.location,
                    placement = logParam.placement,
                    source = logParam.source,
                    prSponsor = logParam.prSponsor
                )
            )
        }
        // On a first impression the token is created here, after the back-end calls, and later
        // repeats return this same value.
        return impressionTokens.getOrDefault(ad.bidId)
    }

    override fun onSendTrackingTag(bidId: String) {
        sentTrackingTags += bidId
    }

    override fun onStart(ad: HeaderVideoAd, location: Location, source: Location, cache: CachedArticle?) {
        // Start goes out at most once per bidId; later calls return without sending.
        if (!sentEvents.add(Pair(ad.bidId, AdEvent.Start))) return
        when (ad.type) {
            VideoType.LIST, VideoType.CACHE_MEDIATE -> {
                branodexAdsRepository.sendVideoStartLog(ad.sdkAd!!)
            }
            VideoType.NATIVE -> nativeService.start(ad.bidId, USER_AGENT).send()
            VideoType.CACHE_HEADER -> articleService.start(
                ad.bidId,
                location.frameId,
                MEDIA_ID,
                cache.articleId(),
                source.frameId,
                cache.siteId()
            ).send()
            else -> {}
        }
    }

    /**
     * time is passed unchanged to whichever back end the type selects. There is no gate, so each
     * call sends.
     */
    override fun onStop(ad: HeaderVideoAd, time: Int, location: Location, source: Location, cache: CachedArticle?) {
        when (ad.type) {
            VideoType.LIST, VideoType.CACHE_MEDIATE -> {
                branodexAdsRepository.sendVideoStopLog(ad.sdkAd!!, time)
            }
            VideoType.NATIVE -> nativeService.stop(ad.bidId, time, USER_AGENT).send()
            VideoType.CACHE_HEADER -> articleService.stop(
                ad.bidId,
                time,
                location.frameId,
                MEDIA_ID,
                cache.articleId(),
                source.frameId,
                cache.siteId()
            ).send()
            else -> {}
        }
    }

    /**
     * Subscribes through the project's IO-thread and subscribe extensions and keeps no
     * Subscription, so the call cannot be cancelled from here and its outcome is not seen by
     * callers.
     */
    fun Observable<SuccessResponse>.send() {
        this
            .subscribeOnIoThread()
            .safeEmptySubscribe()
    }

    companion object {
        /**
         * Event kinds that are paired with a bidId in sentEvents.
         */
        private enum class AdEvent { Start, Impression, Finish, Click }

        private fun newClickToken() = UUID.randomUUID().toString()

        private fun newImpressionToken() = UUID.randomUUID().toString()

        /**
         * Built once when the companion loads, from the device model and OS release; for example,
         * model "X1" with release "13" gives "X1(OS:13)".
         */
        val USER_AGENT: String = "${Build.MODEL}(OS:${Build.VERSION.RELEASE})"
        const val MEDIA_ID = "branodex"

        /**
         * Returns 0 when there is no cached article.
         */
        fun CachedArticle?.articleId(): Long = this?.articleId ?: 0L

        // Falls back to a fixed site id when there is no cached article or channel
        fun CachedArticle?.siteId(): String = this?.channelId?.toString() ?: "cachedefault"
    }
}
