/*
 * Bids for a Pangle banner that fills the screen width. bid first reports the impression id to
 * requestListener, then works out a dp size from the display metrics on the IO dispatcher. It then
 * suspends until a Pangle load callback resumes it with a Success or a Failure BidResult. A loaded
 * banner is wrapped as Ad.PangleBigBannerAd and stored in bigBannerAd, and the click listener
 * later reads that field to forward clicks.
 */
package com.branodex.ads.sdk.android.provider

import android.content.Context
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID
import kotlin.coroutines.suspendCoroutine

internal class PangleBigBannerProvider(
    private val context: Context,
    private val requestListener: (String) -> Unit,
) : SspAdProvider() {

    /**
     * Replaced on each successful load. Clicks go to the onClick of whichever ad is stored when
     * the click happens, and do nothing while it is null.
     */
    private var bigBannerAd: Ad.PangleBigBannerAd? = null

    override suspend fun bid(
        adUnitId: String,
        ssp: BranodexAdsResponse.Ssp,
    ): BidResult {
        // This runs before loading starts, so the listener sees the request even when the load
        // later fails.
        requestListener.invoke(impressionId)
        return withContext(Dispatchers.IO) {
            val displayMetrics = context.resources.displayMetrics
            val widthPixels = displayMetrics.widthPixels.toFloat()
            val density = displayMetrics.density
            // Converts pixels to dp: for example, 1080 px at density 2.625 gives about 411.4 dp.
            val adWidth = widthPixels / density
            // Full screen width in dp with a 300:250 aspect ratio
            val adHeight = (250 * adWidth / 300)
            // Both sides are truncated, so the example gives 411 x 342, since 250 * 411.4 / 300 is
            // about 342.9.
            val adSize = PAGBannerSize(adWidth.toInt(), adHeight.toInt())
            // bid stays suspended until one of the listener callbacks passes a BidResult to the
            // continuation.
            suspendCoroutine<BidResult> { continuation ->
                PAGBannerAd.loadAd(adUnitId, PAGBannerRequest(adSize), object : PAGBannerAdLoadListener {
                    override fun onAdLoaded(bannerAd: PAGBannerAd?) {
                        if (bannerAd != null) {
                            bannerAd.setAdInteractionListener(object : PAGBannerAdInteractionListener {
                                override fun onAdShowed() {}
                                override fun onAdClicked() {
                                    bigBannerAd?.onClick?.invoke()
                                }

                                override fun onAdDismissed() {}
                            })
                            // The bid price is the ssp score taken unchanged, and each load gets a
                            // fresh random requestId.
                            val ad = Ad.PangleBigBannerAd(
                                ad = bannerAd,
                                ssp = ssp,
                                adjustedCpm = ssp.score,
                                requestId = UUID.randomUUID().toString(),
                                impressionId = impressionId,
                            )
                            bigBannerAd = ad
                            continuation.resume(BidResult.Success(ssp, ad))
                        }
                    }

                    // A load error becomes a Failure result that carries Pangle's code and message
                    // instead of being thrown.
                    override fun onError(code: Int, message: String?) {
                        continuation.resume(BidResult.Failure(ssp, RuntimeException("PangleBigBannerProvider onError: code: $code message = $message")))
                    }
                })
            }
        }
    }
}
