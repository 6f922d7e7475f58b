/*
 * Builds tracking URLs for ad impressions, clicks, carousel events, SSP request and response logs
 * and video events, and fires each as a background GET request. Public entry points pick a URL
 * template by ad or stub subtype and fill its `{...}` placeholders or append query parameters.
 * Most then pass the result to `sendLogWithRetry`, which launches a coroutine on `scope`, attaches
 * headers from `BranodexAdsService.createHeaders` and retries failed sends with growing delays.
 * Impression, click and carousel impression URLs are recorded in per-kind sets before sending, so
 * an identical URL string is fired at most once per logger instance, even if every attempt fails.
 */
package com.branodex.ads.sdk.android.service

import android.net.Uri
import android.util.Log
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.AdsCarouselArea
import com.branodex.ads.sdk.android.FeedbackReason
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.BranodexAdsService
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.ads.sdk.android.adstub.ArticleAdStub
import com.branodex.ads.sdk.android.adstub.ListAdStub
import kotlin.io.use
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

private const val TAG = "BranodexAdsService"
private const val MAX_RETRY_COUNT = 3
/**
 * The first retry waits this long, and each later retry doubles the wait, so the waits are 1000,
 * 2000 and 4000 ms.
 */
private const val INITIAL_RETRY_DELAY_MILLIS = 1000

internal class BranodexAdsLogger(
    private val scope: CoroutineScope,
    private val httpClient: OkHttpClient
) {
    /**
     * Holds every impression URL already fired, from both the article-stub overload and the `Ad`
     * overload. Dedup is by the exact final string, so the same ad logged with a different
     * placement or frame id is sent again.
     */
    private val impressionUrls: MutableSet<String> by lazy { mutableSetOf() }
    private val clickUrls: MutableSet<String> by lazy { mutableSetOf() }
    /**
     * A separate set, so a carousel content impression never blocks an ad impression that happens
     * to share its URL.
     */
    private val carouselImpressionUrls: MutableSet<String> by lazy { mutableSetOf() }

    fun sendImpressionLog(
        adStub: AdStub,
        isLargeAd: Boolean? = null,
        frameId: String? = null,
        tabFrameId: String? = null
    ) {
        // A stub with no ad yields no log. Only a `ListAdStub` supplies a placement; every other
        // stub passes null, so no placement is added.
        val ad = adStub.ad ?: return
        sendImpressionLog(ad, (adStub as? ListAdStub)?.placement, isLargeAd, frameId, tabFrameId)
    }

    fun sendClickLog(
        adStub: AdStub,
        isLargeAd: Boolean? = null
    ) {
        val ad = adStub.ad ?: return
        sendClickLog(ad, (adStub as? ListAdStub)?.placement, isLargeAd = isLargeAd)
    }

    /**
     * Article impressions are always sent with the revenue-share flag set to true, whatever the ad
     * type.
     */
    fun sendImpressionLog(articleAdStub: ArticleAdStub, frameId: String? = null, tabFrameId: String? = null) {
        val url = when (articleAdStub) {
            is ArticleAdStub.DefaultArticleAdStub<*> -> {
                // Only Branodex article ads and SSP ads produce a URL; any other ad in the stub
                // returns without logging.
                when (val ad = articleAdStub.ad) {
                    is Ad.BranodexArticleAd -> ad.ad.impressionUrl
                    is Ad.SspAd -> {
                        // The SSP-only placeholders are filled first, then the shared ones below
                        // apply to either ad type.
                        ad.ssp.impressionUrl
                            .replace("{IMP_ID}", ad.impressionId)
                            .replace("{FRAME_ID}", frameId.orEmpty())
                            .replace("{TAB_FRAME_ID}", tabFrameId.orEmpty())
                    }
                    else -> return
                }.replace("{AREA}", articleAdStub.area.name)
                    .replace("{SECTION}", "")
                    .replace("{PLACEMENT}", "0")
                    .replace("{DISPLAY}", articleAdStub.display.name)
            }
            is ArticleAdStub.RelatedArticleAdStub -> {
                // Same as the default stub, except that section and placement come from the stub
                // and display is fixed to "default".
                when (val ad = articleAdStub.ad) {
                    is Ad.BranodexArticleAd -> ad.ad.impressionUrl
                    is Ad.SspAd -> {
                        ad.ssp.impressionUrl
                            .replace("{IMP_ID}", ad.impressionId)
                            .replace("{FRAME_ID}", frameId.orEmpty())
                            .replace("{TAB_FRAME_ID}", tabFrameId.orEmpty())
                    }
                    else -> return
                }.replace("{AREA}", articleAdStub.area.name)
                    .replace("{SECTION}", articleAdStub.section.name)
                    .replace("{PLACEMENT}", articleAdStub.placement.toString())
                    .replace("{DISPLAY}", "default")
            }
            is ArticleAdStub.CarouselArticleAdStub -> return
        }

        // The URL is added to the set before sending, so a second call during a slow or failing
        // send is still suppressed.
        if (!impressionUrls.contains(url)) {
            impressionUrls += url // 複数回のimpressionログ発火を防ぐ
            sendLogWithRetry(url, true, 0)
        }
    }

    /**
     * Only Branodex article ads have an article click log; SSP ads and carousel stubs return
     * without sending, and this path always uses the revenue-share flag.
     */
    fun sendClickLog(articleAdStub: ArticleAdStub) {
        val url = when (articleAdStub) {
            is ArticleAdStub.DefaultArticleAdStub<*> -> {
                val ad = articleAdStub.ad
                if (ad !is Ad.BranodexArticleAd) return

                ad.ad.clickUrl
                    .replace("{AREA}", articleAdStub.area.name)
                    .replace("{SECTION}", "")
                    .replace("{PLACEMENT}", "0")
                    .replace("{DISPLAY}", articleAdStub.display.name)
            }
            is ArticleAdStub.RelatedArticleAdStub -> {
                val ad = articleAdStub.ad
                if (ad !is Ad.BranodexArticleAd) return

                ad.ad.clickUrl
                    .replace("{AREA}", articleAdStub.area.name)
                    .replace("{SECTION}", articleAdStub.section.name)
                    .replace("{PLACEMENT}", articleAdStub.placement.toString())
                    .replace("{DISPLAY}", "default")
            }
            is ArticleAdStub.CarouselArticleAdStub -> return
        }

        if (!clickUrls.contains(url)) {
            clickUrls += url // 複数回のclickログ発火を防ぐ
            sendLogWithRetry(url, true, 0)
        }
    }

    /**
     * Unlike the article overloads, this path calls `ensureInitialized` before it builds the URL.
     */
    fun sendImpressionLog(
        ad: Ad,
        placement: Int? = null,
        isLargeAd: Boolean? = null,
        frameId: String? = null,
        tabFrameId: String? = null
    ) {
        BranodexAdsService.apply {
            ensureInitialized()
            logDebug(TAG, "start to send impression sendLogRequest. ad: ${ad::class.java}")
        }
        var isRevenueShareLog = false
        val url = when (ad) {
            is Ad.BranodexAd -> {
                // Example: placement 2 and `isLargeAd` true give
                // `impressionUrl&placement=2&image_size=big_image`; a null value leaves its
                // parameter out entirely.
                ad.ad.impressionUrl + placement?.let { "&placement=$it" }.orEmpty() +
                    isLargeAd?.let { "&image_size=" + (if (isLargeAd) "big_image" else "small_image") }.orEmpty()
            }
            is Ad.BranodexBannerAd -> {
                // Among Branodex ads, only banner impressions are sent with the revenue-share
                // headers.
                isRevenueShareLog = true
                ad.ad.impressionUrl
            }
            is Ad.BranodexHeaderAd ->
                ad.ad.impressionUrl
                    .replace("{AREA}", "")
                    .replace("{PLACEMENT}", "0")
                    .replace("{DISPLAY}", "")
                    .replace("{SECTION}", "")
            is Ad.BranodexCarouselAd ->
                ad.ad.impressionUrl + placement?.let { "&placement=$it" }.orEmpty()
            is Ad.SspAd -> {
                // The unreplaced template is kept so the placement check below sees the original
                // text.
                val impressionUrl = ad.ssp.impressionUrl
                // Example: with placement 3 and a template holding `{PLACEMENT}`, the placeholder
                // becomes "3" and nothing is appended, because the template already contains
                // "placement" ignoring case. A template without it gets `&placement=3` instead.
                impressionUrl
                    .replace("{PLACEMENT}", placement?.toString().orEmpty())
                    .replace("{IMP_ID}", ad.impressionId)
                    .replace("{FRAME_ID}", frameId.orEmpty())
                    .replace("{TAB_FRAME_ID}", tabFrameId.orEmpty())
                    .replace("{DISPLAY}", "")
                    .replace("{AREA}", "")
                    .replace("{SECTION}", "") +
                    // 元のURLにplacementが含まれていなければ付与する
                    (if (placement != null && !impressionUrl.contains("placement", ignoreCase = true)) "&placement=$placement" else "") +
                    isLargeAd?.let { "&image_size=" + (if (isLargeAd) "big_image" else "small_image") }.orEmpty()
            }
            else -> return
        }

        // Checked after the URL is fully built, so dedup covers placement, image size and frame
        // ids, not only the ad.
        if (impressionUrls.contains(url)) {
            return
        }

        impressionUrls += url

        sendLogWithRetry(
            url,
            isRevenueShare = if (ad is Ad.SspAd) {
                // SSP impressions decide the revenue-share headers from the final URL and format;
                // other ads use the flag set in their branch, which only banners set.
                isRevenueShareUrl(ad.ssp, url)
            } else {
                isRevenueShareLog
            },
            retry = 0
        )
    }

    /**
     * Returns true when the log URL's `is_revenue_share` query parameter reads as true under
     * `Uri.getBooleanQueryParameter` (present and not "false" or "0"), or when the SSP format is
     * banner.
     */
    private fun isRevenueShareUrl(ssp: BranodexAdsResponse.Ssp, logUrl: String): Boolean {
        return if (Uri.parse(logUrl).getBooleanQueryParameter("is_revenue_share", false)) {
            true
        } else if (ssp.format == BranodexAdsResponse.Ssp.Format.banner) {
            true
        } else {
            false
        }
    }

    /**
     * `order` is accepted but not used in building the URL.
     */
    fun sendClickLog(
        ad: Ad,
        placement: Int? = null,
        order: Int? = null,
        isLargeAd: Boolean? = null,
    ) {
        BranodexAdsService.apply {
            ensureInitialized()
            logDebug(TAG, "start to send click sendLogRequest. ad: ${ad::class.java}")
        }

        // SSP ads have no branch here, so they send no click log through this method.
        val url = when (ad) {
            is Ad.BranodexAd -> {
                ad.ad.clickUrl +
                    placement?.let { "&placement=$it" }.orEmpty() +
                    isLargeAd?.let { "&image_size=" + if (isLargeAd) "big_image" else "small_image" }.orEmpty()
            }
            is Ad.BranodexBannerAd -> {
                ad.ad.clickUrl
            }
            is Ad.BranodexHeaderAd -> {
                ad.ad.clickUrl
                    .replace("{AREA}", "")
                    .replace("{PLACEMENT}", "0")
                    .replace("{DISPLAY}", "")
                    .replace("{SECTION}", "")
            }
            is Ad.BranodexCarouselAd -> {
                ad.ad.clickUrl + placement?.let { "&placement=$it" }.orEmpty()
            }
            else -> return
        }

        if (clickUrls.contains(url)) {
            return
        }

        clickUrls += url

        // Only banner clicks carry the revenue-share headers.
        sendLogWithRetry(url, isRevenueShare = ad is Ad.BranodexBannerAd, retry = 0)
    }

    /**
     * Carousel clicks are not deduplicated, so each call sends a request.
     */
    fun sendCarouselAdClickLog(
        carouselAd: BranodexAdsResponse.CarouselAd,
        adsCarouselArea: AdsCarouselArea,
        carouselItemIndex: Int? = null
    ) {
        // With an index, the item's own click URL is used; an out-of-range index gives null, and
        // then nothing is sent.
        val clickUrl = if (carouselItemIndex != null) {
            carouselAd.carousels.getOrNull(carouselItemIndex)?.areaClickUrl
        } else {
            carouselAd.areaClickUrl
        }

        // A missing or empty URL is skipped; only `{AREA}` is filled, with the area's id.
        clickUrl?.takeIf { it.isNotEmpty() }?.let {
            val url = it.replace("{AREA}", adsCarouselArea.id)
            sendLogWithRetry(url, isRevenueShare = false, retry = 0)
        }
    }

    fun sendCarouselAdImpressionLog(carouselContent: BranodexAdsResponse.CarouselContent) {
        val url = carouselContent.impressionUrl
        // Blank URLs, including whitespace-only ones, are neither recorded nor sent.
        if (url.isBlank()) {
            return
        }

        if (carouselImpressionUrls.contains(url)) {
            return
        }

        carouselImpressionUrls += url

        sendLogWithRetry(url, isRevenueShare = false, retry = 0)
    }

    /**
     * Unlike the other logs, feedback is sent once with no retry, and the outcome is reported
     * through `onResult`.
     */
    fun sendFeedback(
        feedbackUrl: String,
        reason: FeedbackReason,
        isRevenueShare: Boolean,
        onResult: ((Boolean) -> Unit)? = null
    ) {
        // `onResult` runs on a `Dispatchers.Default` thread, not on the main thread, so callers
        // touching UI must switch threads themselves.
        scope.launch(Dispatchers.Default) {
            try {
                val url = feedbackUrl.replace("{REASON}", reason.value)
                val headers = BranodexAdsService.createHeaders(isRevenueShare)
                val response = FirebasePerfOkHttpClient.execute(
                    httpClient.newCall(
                        Request.Builder().get().url(url).headers(headers).build()
                    )
                )

                // `use` closes the response after the callback; success means an HTTP status in
                // the 2xx range.
                response.use {
                    it.body?.close()
                    onResult?.invoke(it.isSuccessful)
                }
            } catch (e: Throwable) {
                // Any exception from building the URL, the headers or the call reports false
                // instead of propagating.
                onResult?.invoke(false)
            }
        }
    }

    /**
     * Request logs are not deduplicated, so every bid request sends one.
     */
    fun sendRequestLog(ssp: BranodexAdsResponse.Ssp, requestId: String, impressionId: String) {
        BranodexAdsService.ensureInitialized()

        // Frame placeholders are cleared because no frame ids are known at request time.
        val requestLogUrl = ssp.requestLogUrl
            .replace("{REQUEST_ID}", requestId)
            .replace("{IMP_ID}", impressionId)
            .replace("{FRAME_ID}", "")
            .replace("{TAB_FRAME_ID}", "")
        val url = requestLogUrl
        BranodexAdsService.logDebug(TAG, "requestUrl: $url")
        sendLogWithRetry(url, isRevenueShare = isRevenueShareUrl(ssp, url), retry = 0)
    }

    /**
     * The request log of the v3 mediation providers: the same URL and placeholders as
     * [sendRequestLog].
     */
    fun sendV3RequestLog(ssp: BranodexAdsResponse.Ssp, requestId: String, impressionId: String) =
        sendRequestLog(ssp, requestId, impressionId)

    /**
     * A response log is sent only when the SSP defines `responseLogUrl`; null returns before
     * anything is built.
     */
    fun sendResponseLog(
        bidResult: SspAdProvider.BidResult,
        responseTime: Float,
        requestId: String,
        impressionId: String?
    ) {
        BranodexAdsService.ensureInitialized()

        val ssp = bidResult.ssp
        val responseLogUrl = ssp.responseLogUrl ?: return

        // `{MESSAGE}` is filled only for a failure with a throwable message, and `{SDK_BID_ID}`
        // only for a success whose ad is an `Ad.SspAd`; all other cases leave them empty.
        val url = responseLogUrl
            .replace("{REQUEST_ID}", requestId)
            .replace("{RESPONSE_TIME}", responseTime.toString())
            .replace("{FRAME_ID}", "")
            .replace("{TAB_FRAME_ID}", "")
            .replace("{IMP_ID}", impressionId.orEmpty())
            .replace("{OK}", bidResult.toTinyInt().toString())
            .replace("{MESSAGE}", (bidResult as? SspAdProvider.BidResult.Failure)?.throwable?.localizedMessage.orEmpty())
            .replace("{SDK_BID_ID}", (bidResult as? SspAdProvider.BidResult.Success)?.ad?.let {
                (it as? Ad.SspAd)?.sdkBidId
            }.orEmpty())

        BranodexAdsService.logDebug(TAG, "responseUrl: $url")

        sendLogWithRetry(url, isRevenueShare = isRevenueShareUrl(ssp, url), retry = 0)
    }

    /**
     * The video event logs exist only for header, list and banner Branodex ads. A missing URL or
     * any other ad type sends nothing, and none of these logs are deduplicated.
     */
    fun sendVideoFinishLog(ad: Ad) {
        BranodexAdsService.apply {
            ensureInitialized()
            logDebug(TAG, "start to send video finish sendLogRequest. ad: ${ad::class.java}")
        }

        val url = when (ad) {
            is Ad.BranodexHeaderAd -> ad.ad.videoFinishUrl
            is Ad.BranodexAd -> ad.ad.videoFinishUrl
            is Ad.BranodexBannerAd -> ad.ad.videoFinishUrl
            else -> return
        } ?: return

        sendLogWithRetry(url, isRevenueShare = false, retry = 0)
    }

    fun sendVideoFullscreenLog(ad: Ad) {
        BranodexAdsService.apply {
            ensureInitialized()
            logDebug(TAG, "start to send video fullscreen sendLogRequest. ad: ${ad::class.java}")
        }

        val url = when (ad) {
            is Ad.BranodexHeaderAd -> ad.ad.videoFullscreenUrl
            is Ad.BranodexAd -> ad.ad.videoFullscreenUrl
            is Ad.BranodexBannerAd -> ad.ad.videoFullscreenUrl
            else -> return
        } ?: return

        sendLogWithRetry(url, isRevenueShare = false, retry = 0)
    }

    fun sendVideoStartLog(ad: Ad) {
        BranodexAdsService.apply {
            ensureInitialized()
            logDebug(TAG, "start to send video start sendLogRequest. ad: ${ad::class.java}")
        }

        val url = when (ad) {
            is Ad.BranodexHeaderAd -> ad.ad.videoStartUrl
            is Ad.BranodexAd -> ad.ad.videoStartUrl
            is Ad.BranodexBannerAd -> ad.ad.videoStartUrl
            else -> return
        } ?: return

        sendLogWithRetry(url, isRevenueShare = false, retry = 0)
    }

    /**
     * `time` is sent as a `time` query parameter on the stop URL.
     */
    fun sendVideoStopLog(ad: Ad, time: Int) {
        BranodexAdsService.apply {
            ensureInitialized()
            logDebug(TAG, "start to send video stop sendLogRequest. ad: ${ad::class.java}")
        }

        val url = when (ad) {
            is Ad.BranodexHeaderAd -> ad.ad.videoStopUrl
            is Ad.BranodexAd -> ad.ad.videoStopUrl
            is Ad.BranodexBannerAd -> ad.ad.videoStopUrl
            else -> return
        } ?: return

        // Appended with an ampersand, like the placement suffixes, so the stop URL is expected to
        // carry a query string already.
        sendLogWithRetry(url + "&time=$time", isRevenueShare = false, retry = 0)
    }

    // 失敗時は指数バックオフで再送する
    private fun sendLogWithRetry(url: String, isRevenueShare: Boolean, retry: Int) {
        // Each attempt runs in its own coroutine in `scope`; a retry launches a new coroutine and
        // the current one ends, so the caller never waits and gets no result.
        scope.launch(Dispatchers.Default) {
            try {
                // Headers are rebuilt on each attempt.
                val headers = BranodexAdsService.createHeaders(isRevenueShare)
                val response = FirebasePerfOkHttpClient.execute(
                    httpClient.newCall(
                        Request.Builder().get().url(url).headers(headers).build()
                    )
                )
                // Only the body is closed; the status code is still readable afterwards for the
                // check below.
                response.body?.close()

                // Any 2xx status stops the retries. Other statuses and thrown errors both fall
                // through to the retry step.
                if (response.isSuccessful) {
                    BranodexAdsService.logDebug(TAG, "successfully logged")
                    return@launch
                }

                Log.w(TAG, "logging failed. status code: ${response.code}")
            } catch (t: Throwable) {
                Log.w(TAG, "logging failed.", t)
            }

            // `retry` starts at 0, so a URL gets at most four attempts: the first and three
            // retries.
            if (retry < MAX_RETRY_COUNT) {
                // The wait is 1000 × 2^retry ms, for example 4000 ms before the call with retry 3,
                // which is the last attempt.
                delay((INITIAL_RETRY_DELAY_MILLIS * 2.0.pow(retry.toDouble())).toLong())
                sendLogWithRetry(url, isRevenueShare, retry + 1)
            }
        }
    }
}
