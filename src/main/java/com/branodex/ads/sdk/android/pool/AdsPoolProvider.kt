/*
 * Builds ad stubs for list, article and overlay placements. Each stub chooses its ad by score the
 * first time its ad is read, taking it from Branodex ad queues or from SSP pools. The suspend
 * prefetch methods fetch ad units through BranodexAdsService.provider and replace the SSP pool
 * fields. The stub getters put the server's Branodex ads into pools and return stubs. List stubs
 * read the provider's pool fields when their ad is first read, so pools built before that read
 * take part in the comparison. Overlay stubs keep the pool that existed when they were made.
 */
package com.branodex.ads.sdk.android.pool

import android.content.Context
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.FeedbackReason
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.BranodexAdsService
import com.branodex.ads.sdk.android.BranodexArticleAdsResponse
import com.branodex.ads.sdk.android.BranodexOverlayAdsResponse
import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.ads.sdk.android.adstub.ArticleAdStub
import com.branodex.ads.sdk.android.adstub.HeaderAdStub
import com.branodex.ads.sdk.android.adstub.ListAdStub
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

internal class AdsPoolProvider {
    /**
     * Keyed by frameId and kept across getAdStubs calls, so Branodex ads not taken by earlier
     * stubs stay queued ahead of the newer ones unless clearCache is set.
     */
    private val branodexAdsPools: MutableMap<String, BranodexAdsPool> = mutableMapOf()

    /**
     * Like branodexAdsPools, but filled only when a getAdStubs call accepts carousels.
     */
    private val carouselAdsPools: MutableMap<String, BranodexAdsPool> = mutableMapOf()

    /**
     * One pool shared by the list stubs of every frame; stubs read this field when their ad is
     * first resolved, not when they are created.
     */
    var sspAdsPool: SspAdsPool? = null
    /**
     * Both overlay pools stay null until addOverlayAdsSspPool succeeds, and moreRequests sets them
     * back to null.
     */
    var overlayAdsPool: SspAdsPool? = null
    var overlayAdsNoRevenueSharePool: SspAdsPool? = null
    /**
     * Replaced on each article prefetch; either one is null when its requested count is 0.
     */
    var articleNativeAdsPool: SspAdsPool? = null
    var articleRectangleAdsPool: SspAdsPool? = null

    /**
     * Slots the overlay pools were built for. A prefetch asking for more calls [moreRequests], so
     * the pools are built again at the larger size.
     */
    val poolRemainingCounter = AtomicInteger(0)

    /**
     * Returns the same instance without any setup, so calls can be chained.
     */
    fun initAdPool(): AdsPoolProvider = this

    /**
     * Also returns this unchanged.
     */
    fun initOverlayAdPool(): AdsPoolProvider = this

    /**
     * Also returns this unchanged.
     */
    fun initArticleMediationPool(): AdsPoolProvider = this

    /**
     * Builds the list SSP pool from the server's "list" ad units; it starts bidding at once.
     */
    suspend fun addSspPool(userId: Long, poolCount: Int, context: Context) {
        // A null from fetchAdUnits (no provider set or a failed request) returns here, so the
        // previous pool keeps serving.
        val adUnits = fetchAdUnits(userId, "list", acceptRevenueShareSsps = false) ?: return
        // The old pool's job is cancelled before the field is replaced, so the old pool does not
        // keep bidding.
        sspAdsPool?.poolJob?.cancel()
        sspAdsPool = BranodexAdsService.createSspPool(context, userId, poolCount, adUnits, "ssp pool")
    }

    /**
     * Drops the overlay pools, so the next [addOverlayAdsSspPool] builds them again.
     */
    @Synchronized
    fun moreRequests() {
        // Jobs are cancelled before the fields are cleared; a cleared field with a running job
        // would keep bidding with nothing reading it.
        overlayAdsPool?.poolJob?.cancel()
        overlayAdsNoRevenueSharePool?.poolJob?.cancel()
        overlayAdsPool = null
        overlayAdsNoRevenueSharePool = null
        // Reset to 0 until the next addOverlayAdsSspPool call sets it again.
        poolRemainingCounter.set(0)
    }

    /**
     * Builds the overlay pools once: the revenue-share one from the units answered for the
     * revenue-share SSPs, the other from the units of the regular SSPs.
     */
    suspend fun addOverlayAdsSspPool(userId: Long, poolCount: Int, context: Context) {
        // Because of the null check, a second call with a larger poolCount keeps the existing pool
        // unless moreRequests has cleared it first.
        if (overlayAdsPool == null) {
            // A failed fetch leaves the field null, so the next call tries again.
            fetchAdUnits(userId, "overlay", acceptRevenueShareSsps = true)?.let {
                overlayAdsPool = BranodexAdsService.createSspPool(context, userId, poolCount, it, "overlay ad")
            }
        }
        if (overlayAdsNoRevenueSharePool == null) {
            fetchAdUnits(userId, "overlay", acceptRevenueShareSsps = false)?.let {
                overlayAdsNoRevenueSharePool = BranodexAdsService.createSspPool(context, userId, poolCount, it, "overlay ad no revenue")
            }
        }
        // Set to poolCount even when both fetches failed and both pools are still null.
        poolRemainingCounter.set(poolCount)
    }

    /**
     * Builds the article pools from the server's "article" ad units: large formats feed the native
     * pool, big banners the rectangle pool. The overlay pools come from the overlay prefetch.
     */
    suspend fun addSspPoolForArticleAds(
        userId: Long,
        overlayAdsPoolCount: Int,
        nativeAdsPoolCount: Int,
        rectangleAdsPoolCount: Int,
        context: Context
    ) {
        // On a failed fetch, both old article pools stay as they are and are not cancelled.
        val adUnits = fetchAdUnits(userId, "article", acceptRevenueShareSsps = false) ?: return
        articleNativeAdsPool?.poolJob?.cancel()
        articleRectangleAdsPool?.poolJob?.cancel()
        // A count of 0 makes takeIf return null, so the field becomes null after the old pool was
        // cancelled. For example, counts native 0 and rectangle 2 give no native pool and a
        // rectangle pool built from the big_banner units. The filtered list may be empty, and a
        // pool is still created from it.
        articleNativeAdsPool = adUnits.filter { it.format == BranodexAdsResponse.Ssp.Format.large }
            .takeIf { nativeAdsPoolCount > 0 }
            ?.let { BranodexAdsService.createSspPool(context, userId, nativeAdsPoolCount, it, "article native ad") }
        articleRectangleAdsPool = adUnits.filter { it.format == BranodexAdsResponse.Ssp.Format.big_banner }
            .takeIf { rectangleAdsPoolCount > 0 }
            ?.let { BranodexAdsService.createSspPool(context, userId, rectangleAdsPoolCount, it, "article rectangle ad") }
    }

    /**
     * Turns a thrown exception into null with a debug log. Also returns null when no provider is
     * set.
     */
    private suspend fun fetchAdUnits(
        userId: Long,
        kind: String,
        acceptRevenueShareSsps: Boolean
    ): List<BranodexAdsResponse.Ssp>? =
        runCatching {
            BranodexAdsService.provider?.getAdUnits(userId, kind, acceptRevenueShareSsps)?.ssp
        }.onFailure {
            BranodexAdsService.logDebug("BranodexAdsService", "cancel $kind pool reason: ad units request failed ${it.message}")
        }.getOrNull()

    /**
     * Adds the response's ads to this frame's pools and returns stubs. No list ad is chosen here;
     * each ListAdStubImpl chooses when its ad is first read.
     */
    fun getAdStubs(
        frameId: String,
        clearCache: Boolean,
        enableMediation: Boolean,
        isFirstItemShouldBranodexAd: Boolean,
        acceptCarousel: Boolean,
        allowTopCarousel: Boolean,
        branodexAdsResponse: BranodexAdsResponse,
        placementList: List<Int>?
    ): List<AdStub> {
        // Clears the existing pools before the offers below, so after this only this response's
        // ads are queued for the frame.
        if (clearCache) {
            branodexAdsPools[frameId]?.clear()
            carouselAdsPools[frameId]?.clear()
        }

        // Gunosyのリクエストで消化できていない分があれば残す
        val branodexAdsPool = branodexAdsPools[frameId] ?: BranodexAdsPool()

        // ここをGunosyAdsPoolやAdsPoolに切り出すと良さそう
        branodexAdsPool.offer(
            branodexAdsResponse.regular.ads.map {
                Ad.BranodexAd(
                    ad = it,
                    feedbackReasons = branodexAdsResponse.feedbackReasons,
                    score = it.score
                )
            }
        )
        // Stores the pool back, which matters the first time, when the pool was newly created.
        branodexAdsPools[frameId] = branodexAdsPool

        if (acceptCarousel) {
            val carouselAdsPool = carouselAdsPools[frameId] ?: BranodexAdsPool()
            carouselAdsPool.offer(
                branodexAdsResponse.carousel.ads.map {
                    Ad.BranodexCarouselAd(
                        ad = it,
                        feedbackReasons = branodexAdsResponse.feedbackReasons,
                        score = it.score
                    )
                }
            )
            // Stored back for the same reason as the regular pool.
            carouselAdsPools[frameId] = carouselAdsPool
        }

        // One header stub per header ad; each one builds its ad only when the ad is read.
        val headerAdStubs = branodexAdsResponse.header.ads.map { createHeaderAdStub(it, branodexAdsResponse.feedbackReasons) }

        // This only logs. The combined flag is passed to the list stubs below, and false keeps the
        // SSP pool out of their comparison.
        if (!branodexAdsResponse.mediationEnabled || !enableMediation) {
            BranodexAdsService.logDebug(
                "BranodexAdsService",
                "return branodex ad reason: response = ${branodexAdsResponse.mediationEnabled} param = $enableMediation"
            )
        }

        // placementが固定の場合は、固定placementをそのまま利用する
        val htmlAdStubs = (placementList ?: branodexAdsResponse.regular.placements).mapIndexed { placementIndex, placement ->
            createListAdStub(
                placement = placement,
                frameId = frameId,
                enableMediation = branodexAdsResponse.mediationEnabled && enableMediation,
                // 先頭のPlacementかどうか
                enableFirstBranodexAd = isFirstItemShouldBranodexAd && placementIndex == 0,
                // カルーセル広告を許可するかどうか
                enableCarouselAd = acceptCarousel && (allowTopCarousel || placementIndex != 0)
            )
        }
        // Placements come from placementList when it is given, otherwise from the response. With
        // acceptCarousel true and allowTopCarousel false, index 0 gets no carousel and indexes 1
        // and up allow one. Header stubs come first in the returned list.
        return headerAdStubs + htmlAdStubs
    }

    /**
     * Uses a new Branodex pool on every call, so article ads not used here are dropped. Display
     * areas are handled in response order, and an earlier area's choice changes what later areas
     * find in the pools.
     */
    @Suppress("detekt.CyclomaticComplexMethod", "detekt.CognitiveComplexMethod")
    fun getArticleAdStubs(
        enableMediation: Boolean,
        branodexArticleAdsResponse: BranodexArticleAdsResponse,
        shouldExcludeSsp: Boolean = false
    ): List<AdStub> {
        val headerAds = branodexArticleAdsResponse.header
        val articleAd = branodexArticleAdsResponse.article
        val feedbackReasons = branodexArticleAdsResponse.feedbackReasons

        // ここをGunosyAdsPoolやAdsPoolに切り出すと良さそう
        val branodexAdsPool = BranodexAdsPool().apply {
            // Ads are offered in response order; poll and first below work on this local pool
            // only.
            offer(articleAd.ads.map { Ad.BranodexArticleAd(it, feedbackReasons, it.score) })
        }

        // ヘッダーAdを戻す
        val headerAdStubs = headerAds.ads.map { createHeaderAdStub(it, feedbackReasons) }

        // AdStubの配列を作成
        val adStubs = mutableListOf<ArticleAdStub>()

        // 所属表示広告の配置
        articleAd.displayAreas.forEach { displayArea ->

            // SSPとスコアを比較して表示する広告を選ぶ。該当がなければnull
            val sspAd: Lazy<Ad?> = lazy {
                // Here the SSP pools are never read or polled, and the next Branodex ad is taken
                // without any score comparison.
                if (shouldExcludeSsp && isTrailerArea(displayArea)) {
                    // Can be null when the local pool is already empty, and then the area is
                    // skipped.
                    return@lazy branodexAdsPool.poll()
                }
                // Gunosy広告
                val branodexAd = branodexAdsPool.first()

                // A native SSP ad takes part only with mediation on and when the area accepts the
                // large format.
                val nativeAd = if (enableMediation && displayArea.formats.contains(BranodexAdsResponse.Ssp.Format.large)) {
                    articleNativeAdsPool?.first()
                } else null

                // The same rule, for big_banner and the rectangle pool.
                val rectangleAd = if (enableMediation && displayArea.formats.contains(BranodexAdsResponse.Ssp.Format.big_banner)) {
                    articleRectangleAdsPool?.first()
                } else null

                // BranodexAd / NativeAd / RectangleAdから最も優勢な表示広告を取得
                when (pickHighestScore(branodexAd, nativeAd, rectangleAd)) {
                    // Null means no candidate in any pool.
                    null -> null
                    // Only the winner is polled. The losing candidates stay at the head of their
                    // pools for later areas.
                    branodexAd -> branodexAdsPool.poll()
                    nativeAd -> articleNativeAdsPool?.poll()
                    rectangleAd -> articleRectangleAdsPool?.poll()
                    else -> null
                }
            }

            // Each area reads sspAd.value only on the paths that need it, so a skipped area takes
            // no ad from any pool.
            when (displayArea.area) {
                BranodexArticleAdsResponse.Article.DisplayArea.Area.trailer -> {
                    // trailerにAdが設定されていた場合はそのまま
                    if (adStubs.any { it.area == BranodexArticleAdsResponse.Article.DisplayArea.Area.trailer }) {
                        // Only the first trailer gets a stub; later trailer areas return before
                        // the lazy runs and take no ad.
                        return@forEach
                    }
                    // Null when no pool had a candidate; the area then gets no stub.
                    val resolvedAd = sspAd.value ?: return@forEach
                    adStubs.add(ArticleAdStub.DefaultArticleAdStub.create(resolvedAd, displayArea.area))
                }
                BranodexArticleAdsResponse.Article.DisplayArea.Area.content_trailer -> {
                    // content_trailを整理してから比較をする(流し込める状態になるようにする)
                    when (val contentTrailer = adStubs.find { it.area == displayArea.area }) {
                        is ArticleAdStub.CarouselArticleAdStub -> {
                            // 既にカルーセルが存在していて（絶対あり得ないけど、広告が入っていなかったらearly return）
                            val baseAd = contentTrailer.branodexArticleAdStubs.firstOrNull()?.ad ?: return@forEach

                            // Later content_trailer areas poll the Branodex pool directly without
                            // comparing scores, so SSP ads never become slides. A result that is
                            // missing or not a BranodexArticleAd skips the area.
                            val ad = branodexAdsPool.poll() as? Ad.BranodexArticleAd ?: return@forEach
                            // Copies the existing slides and adds the new one at the end.
                            val slideAdStubs = contentTrailer.branodexArticleAdStubs.toMutableList()
                            slideAdStubs.add(
                                ArticleAdStub.DefaultArticleAdStub.create(
                                    ad,
                                    displayArea.area,
                                    ArticleAdStub.Display.slide
                                )
                            )

                            // The base stays the first slide's ad. With three content_trailer
                            // areas: the first gets a default stub, the second a carousel of two
                            // slides, and the third a carousel of three slides.
                            val adStub = ArticleAdStub.CarouselArticleAdStub.create(
                                baseAd,
                                displayArea.area,
                                slideAdStubs
                            )
                            val index = adStubs.indexOf(contentTrailer)
                            // Replaced at the same index so the stub keeps its position in the
                            // result.
                            adStubs[index] = adStub
                        }
                        is ArticleAdStub.DefaultArticleAdStub<*> -> {
                            // defaultがすでに存在
                            val baseAd = contentTrailer.ad as? Ad.BranodexArticleAd ?: return@forEach
                            val ad = branodexAdsPool.poll() as? Ad.BranodexArticleAd ?: return@forEach

                            // The existing default ad becomes both the base and the first slide,
                            // and the newly polled ad becomes the second slide.
                            val adStub = ArticleAdStub.CarouselArticleAdStub.create(
                                baseAd,
                                displayArea.area,
                                listOf(
                                    ArticleAdStub.DefaultArticleAdStub.create(baseAd, displayArea.area, ArticleAdStub.Display.slide),
                                    ArticleAdStub.DefaultArticleAdStub.create(ad, displayArea.area, ArticleAdStub.Display.slide)
                                )
                            )
                            val index = adStubs.indexOf(contentTrailer)
                            adStubs[index] = adStub
                        }
                        is ArticleAdStub.RelatedArticleAdStub -> {
                            return@forEach
                        }
                        // The first content_trailer is filled by the same score comparison as the
                        // other areas.
                        null -> {
                            val resolvedAd = sspAd.value ?: return@forEach
                            adStubs.add(ArticleAdStub.DefaultArticleAdStub.create(resolvedAd, displayArea.area))
                        }
                    }
                }
                BranodexArticleAdsResponse.Article.DisplayArea.Area.related -> {
                    // sectionがnull, placementがnullであることはありえない ないんだけど、一旦仕方ないのでnullの場合は出さない
                    val section = displayArea.section ?: return@forEach
                    val placement = displayArea.placement ?: return@forEach
                    val resolvedAd = sspAd.value ?: return@forEach
                    adStubs.add(ArticleAdStub.RelatedArticleAdStub.create(resolvedAd, displayArea.area, section, placement))
                }
            }
        }

        // Header stubs come first, then article stubs in the order their areas were first filled.
        return headerAdStubs + adStubs
    }

    // 収益非配広告をオーバーレイ広告に追加
    fun getOverlayAdNoRevenueShareStubs(
        enableMediation: Boolean,
        branodexOverlayAdsResponse: BranodexOverlayAdsResponse
    ): List<AdStub> {
        // The stub captures the current value of overlayAdsNoRevenueSharePool. If the pool is
        // replaced or cleared later, the stub keeps the old one.
        return listOf(
            createOverlayAdStub(
                branodexOverlayAdsResponse,
                enableMediation,
                overlayAdsNoRevenueSharePool,
                "overlay ad no revenue"
            )
        )
    }

    fun getOverlayAdStubs(
        enableMediation: Boolean,
        branodexOverlayAdsResponse: BranodexOverlayAdsResponse
    ): List<AdStub> {
        // The same as above, but with the revenue-share overlay pool.
        return listOf(
            createOverlayAdStub(
                branodexOverlayAdsResponse,
                enableMediation,
                overlayAdsPool,
                "overlay ad"
            )
        )
    }

    private fun createOverlayAdStub(
        branodexOverlayAdsResponse: BranodexOverlayAdsResponse,
        enableMediation: Boolean,
        overlayAdsPool: SspAdsPool?,
        logType: String
    ): AdStub {
        // The pool is passed by value here, unlike list stubs, which read the provider's field
        // when their ad is resolved.
        return OverlayAdStubImpl(branodexOverlayAdsResponse, enableMediation, logType, overlayAdsPool, this)
    }

    private fun createHeaderAdStub(headerAd: BranodexAdsResponse.HeaderAd, feedbackReasons: List<FeedbackReason>): HeaderAdStub {
        // The feedback reasons are shared with the other stubs made from the same response.
        return HeaderAdStubImpl(headerAd, feedbackReasons)
    }

    private fun createListAdStub(
        placement: Int,
        frameId: String,
        enableMediation: Boolean,
        enableFirstBranodexAd: Boolean,
        enableCarouselAd: Boolean,
    ): ListAdStub {
        // The provider reference lets the stub read this frame's pools and the SSP pool later.
        return ListAdStubImpl(placement, this, frameId, enableFirstBranodexAd, enableCarouselAd, enableMediation)
    }

    // content_trailer、または3番目のrelatedかどうか
    internal fun isTrailerArea(displayArea: BranodexArticleAdsResponse.Article.DisplayArea): Boolean {
        // For example, content_trailer gives true, related with placement 3 gives true, related
        // with placement 2 gives false, and trailer gives false.
        return displayArea.area == BranodexArticleAdsResponse.Article.DisplayArea.Area.content_trailer ||
                (displayArea.area == BranodexArticleAdsResponse.Article.DisplayArea.Area.related && displayArea.placement == 3)
    }

    // スコアが同じ場合は先に渡された広告を優先する
    internal fun pickHighestScore(vararg ads: Ad?): Ad? {
        // maxByOrNull keeps the first of equal maximums, and it returns null when all arguments
        // are null. For example, scores 5, 5 and 3 return the first ad.
        return ads.filterNotNull().maxByOrNull { it.score }
    }

    // ヘッダー広告は初回参照時に生成する
    private class HeaderAdStubImpl(
        headerAd: BranodexAdsResponse.HeaderAd,
        feedbackReasons: List<FeedbackReason>,
    ) : HeaderAdStub {

        /**
         * A new random id for each stub instance.
         */
        override val id: String = UUID.randomUUID().toString()

        /**
         * Built on first read; later reads return the same instance.
         */
        override val ad: Ad.BranodexHeaderAd by lazy {
            Ad.BranodexHeaderAd(headerAd, feedbackReasons, headerAd.score)
        }
    }

    // BranodexAdを優先的に選出するべき状態を判断する
    // それ以外の場合は、SSPのHtmlAdを出す・出さないの優勢比較を行う
    private class ListAdStubImpl(
        override val placement: Int,
        private val provider: AdsPoolProvider,
        private val frameId: String,
        enableFirstBranodexAd: Boolean,
        enableCarouselAd: Boolean,
        enableMediation: Boolean,
    ) : ListAdStub {

        override val id: String = UUID.randomUUID().toString()

        /**
         * Runs once, on the first read of ad, and polls at most one ad. Which stub gets which
         * queued ad depends on the order in which the stubs' ads are first read, not on placement
         * order.
         */
        private val lazyAd = lazy {
            // BranodexAd / BranodexCarouselAd / SSPAdを比較してスコア高い方を選ぶ
            val branodexAd = provider.branodexAdsPools[frameId]?.first()
            // The first-placement rule only applies while the Branodex pool has an ad. When it is
            // empty, this placement falls through to the normal score comparison.
            if (enableFirstBranodexAd && branodexAd != null) {
                // 1件目の場合はgunosyAdのみ利用する
                return@lazy provider.branodexAdsPools[frameId]?.poll()
            }

            // Carousel ads take part only if this placement allows them.
            val carouselAd = if (enableCarouselAd) provider.carouselAdsPools[frameId]?.first() else null
            // Null when mediation is off or no SSP pool has been built yet.
            val sspAd = if (enableMediation) provider.sspAdsPool?.first() else null

            // sspAd is passed first, so it wins a score tie over both Branodex ads.
            val resultAd = provider.pickHighestScore(sspAd, branodexAd, carouselAd).let { advertisement ->
                when (advertisement) {
                    null -> {
                        BranodexAdsService.logDebug("BranodexAdsService", "return ssp ad reason: score comparison result is null")
                        null
                    }
                    // Only the winning pool is polled. For example, with ssp 0.8, branodex 0.8 and
                    // carousel 0.5, the SSP ad is taken and both Branodex queues keep their heads.
                    sspAd -> provider.sspAdsPool?.poll()
                    branodexAd -> provider.branodexAdsPools[frameId]?.poll()
                    carouselAd -> provider.carouselAdsPools[frameId]?.poll()
                    else -> {
                        // Reached when the winner matches none of the three candidates.
                        BranodexAdsService.logDebug("BranodexAdsService", "return ssp ad reason: can not compare score")
                        null
                    }
                }
            }

            BranodexAdsService.logDebug("BranodexAdsService", "return compared ad: $resultAd" +
                    "branodex: ${branodexAd?.score} carousel: ${carouselAd?.score} ssp: ${sspAd?.score} ")

            return@lazy resultAd
        }

        /**
         * Delegating to lazyAd keeps the comparison and the poll from running more than once.
         */
        override val ad: Ad? by lazyAd
    }

    // BranodexAdとSSPAdを比較してスコア高い方を選ぶ
    private class OverlayAdStubImpl(
        response: BranodexOverlayAdsResponse,
        enableMediation: Boolean,
        logType: String,
        overlayAdsPool: SspAdsPool?,
        provider: AdsPoolProvider,
    ) : AdStub {

        override val id: String = UUID.randomUUID().toString()

        private val lazyAd = lazy {
            // Only the response's first regular ad is used. It is not removed, so each overlay
            // stub made from the same response builds its own copy of it.
            val branodexAd = response.regular.ads.firstOrNull()?.let {
                Ad.BranodexBannerAd(
                    ad = it,
                    feedbackReasons = response.feedbackReasons,
                    score = it.score
                )
            }

            // Without mediation the Branodex ad is returned even when it is null, and the SSP pool
            // is left untouched.
            if (!enableMediation) {
                BranodexAdsService.logDebug("BranodexAdsService", "return branodex $logType reason: param = $enableMediation")
                return@lazy branodexAd
            }

            if (branodexAd == null) {
                BranodexAdsService.logDebug("BranodexAdsService", "return ssp $logType reason: branodex ad empty")
                // With mediation on and no Branodex ad, the SSP pool's next ad is taken without
                // comparing scores. The result is null if the pool is missing or empty.
                return@lazy overlayAdsPool?.poll()
            }

            // Branodex is passed first, so it wins a score tie. When Branodex wins, the SSP ad stays
            // in the pool.
            val resultAd = provider.pickHighestScore(branodexAd, overlayAdsPool?.first())
            return@lazy when (resultAd) {
                branodexAd -> branodexAd
                else -> {
                    // Polls the SSP ad that just won over the Branodex ad.
                    overlayAdsPool?.poll()
                }
            }
        }

        /**
         * Resolved once, when ad is first read.
         */
        override val ad: Ad? by lazyAd
    }
}
