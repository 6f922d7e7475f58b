/*
 * Requests a Pangle native ad and turns the outcome into a BidResult. The impression id goes to
 * requestListener before loading. bid then suspends on the IO dispatcher until the native load
 * listener resumes it. On success the ad is wrapped as Ad.PangleAd, priced at the ssp score with a
 * random requestId, kept in pangleAd and returned. On error a Failure carrying the code and
 * message is returned.
 */
package com.branodex.ads.sdk.android.provider

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID
import kotlin.coroutines.suspendCoroutine

internal class PangleProvider(
    private val requestListener: (String) -> Unit,
) : SspAdProvider() {

    /**
     * Replaced by each successful load, so it always refers to the latest loaded ad.
     */
    private var pangleAd: Ad.PangleAd? = null

    override suspend fun bid(
        adUnitId: String,
        ssp: BranodexAdsResponse.Ssp,
    ): BidResult {
        requestListener.invoke(impressionId)
        return withContext(Dispatchers.IO) {
            // Suspends bid until Pangle calls back, turning the callback API into a single
            // returned result.
            suspendCoroutine<BidResult> { continuation ->
                PAGNativeAd.loadAd(adUnitId, PAGNativeRequest(), object : PAGNativeAdLoadListener {
                    override fun onAdLoaded(pagNativeAd: PAGNativeAd) {
                        // The same impressionId that was reported to requestListener is attached
                        // to the ad.
                        val sspAd = Ad.PangleAd(
                            ad = pagNativeAd,
                            ssp = ssp,
                            adjustedCpm = ssp.score,
                            requestId = UUID.randomUUID().toString(),
                            impressionId = impressionId,
                        )
                        pangleAd = sspAd
                        continuation.resume(BidResult.Success(ssp, sspAd))
                    }

                    override fun onError(errorCode: Int, message: String) {
                        // Load errors resume the call with a Failure instead of throwing out of
                        // bid.
                        continuation.resume(BidResult.Failure(ssp, RuntimeException("PangleProvider onAdFailedToLoad: errorCode: $errorCode message = $message")))
                    }
                })
            }
        }
    }
}
