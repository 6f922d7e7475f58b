/*
 * Bids for a Pangle native ad. bid reports the impression id to requestListener, then suspends on
 * the IO dispatcher until Pangle's native load listener resumes it. A loaded ad is wrapped as
 * Ad.PangleLargeAd, stored in largeAd and returned as a Success, with its price taken from the ssp
 * score. A load error returns a Failure that wraps a RuntimeException naming the error code and
 * message.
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

internal class PangleLargeProvider(
    private val requestListener: (String) -> Unit,
) : SspAdProvider() {

    /**
     * Holds the most recently loaded ad and is replaced on each successful load.
     */
    private var largeAd: Ad.PangleLargeAd? = null

    override suspend fun bid(
        adUnitId: String,
        ssp: BranodexAdsResponse.Ssp,
    ): BidResult {
        requestListener.invoke(impressionId)
        return withContext(Dispatchers.IO) {
            // The continuation receives exactly one result from whichever listener callback Pangle
            // invokes.
            suspendCoroutine<BidResult> { continuation ->
                PAGNativeAd.loadAd(adUnitId, PAGNativeRequest(), object : PAGNativeAdLoadListener {
                    override fun onAdLoaded(pagNativeAd: PAGNativeAd) {
                        val largeAd = Ad.PangleLargeAd(
                            ad = pagNativeAd,
                            ssp = ssp,
                            adjustedCpm = ssp.score,
                            requestId = UUID.randomUUID().toString(),
                            impressionId = impressionId,
                        )
                        // The qualifier is needed because the local val of the same name would
                        // otherwise shadow this field.
                        this@PangleLargeProvider.largeAd = largeAd
                        continuation.resume(BidResult.Success(ssp, largeAd))
                    }

                    override fun onError(errorCode: Int, message: String) {
                        // A failure is returned as a value rather than thrown, so the caller can
                        // compare it with other bids.
                        continuation.resume(BidResult.Failure(ssp, RuntimeException("PangleLargeProvider onAdFailedToLoad: errorCode: $errorCode message = $message")))
                    }
                })
            }
        }
    }
}
