/*
 * Obtains a Criteo banner bid for a fixed width and height and, when the bid succeeds, builds a
 * banner view and resolves the bid with it. bid first reports impressionId, then asks the Criteo
 * singleton for a bid response on the caller's thread. An IllegalStateException from that call
 * becomes a Failure. View creation, listener wiring and loadAd then run on the main dispatcher.
 * criteoAd is shared between the success path and the click listener.
 */
package com.branodex.ads.sdk.android.provider

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.criteo.publisher.Criteo
import com.criteo.publisher.CriteoBannerAdListener
import com.criteo.publisher.CriteoBannerView
import com.criteo.publisher.CriteoErrorCode
import com.criteo.publisher.model.AdSize
import com.criteo.publisher.model.BannerAdUnit
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.resume
import java.util.UUID
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CriteoProvider(
        internal val context: Context,
        private val width: Int,
        private val height: Int,
        private val requestListener: ((impressionId: String) -> Unit)
) : SspAdProvider() {

    /**
     * Assigned only after a successful bid response. The click listener reads it to reach the ad's
     * onClick.
     */
    var criteoAd: Ad.CriteoAd? = null

    @SuppressLint("MissingPermission")
    override suspend fun bid(adUnitId: String, ssp: BranodexAdsResponse.Ssp): BidResult = withContext(Dispatchers.Unconfined) {
        // Called before bidding, so the listener sees the impressionId even for failed bids.
        requestListener(impressionId)
        suspendCoroutine<BidResult> { continuation ->
            val bannerAdUnit = BannerAdUnit(adUnitId, AdSize(width, height))

            // Under Dispatchers.Unconfined this call runs on the thread that called bid, not on
            // the main thread.
            val criteoBidResponse = try {
                Criteo.getInstance().getBidResponse(bannerAdUnit)
            } catch (e: IllegalStateException) {
                resume(continuation, BidResult.Failure(ssp, e))
                // Leaves the block with the continuation already resumed as Failure, so no
                // main-thread work is launched.
                return@suspendCoroutine
            }

            launch(Dispatchers.Main) {
                // When the bid did not succeed, no view is created and criteoAd stays null.
                if (criteoBidResponse.isBidSuccess) {
                    val adView = CriteoBannerView(context, bannerAdUnit)
                    criteoAd = Ad.CriteoAd(adView, ssp, ssp.score, UUID.randomUUID().toString(), impressionId)
                    // Success is returned as soon as the view exists, before the banner content is
                    // loaded.
                    resume(continuation, BidResult.Success(ssp, criteoAd!!))
                    adView.setCriteoBannerAdListener(object : CriteoBannerAdListener {
                        override fun onAdReceived(adView: View?) {}
                        override fun onAdFailedToReceive(criteoErrorCode: CriteoErrorCode) {
                            // Carries the Criteo error code into the failure message.
                            resume(continuation, BidResult.Failure(ssp,  RuntimeException("onError: received criteo error code=$criteoErrorCode")))
                        }
                        override fun onAdLeftApplication() {}
                        override fun onAdOpened() {}
                        override fun onAdClosed() {}
                        // Uses a safe call, so nothing runs if criteoAd has no onClick handler
                        // assigned.
                        override fun onAdClicked() {
                            criteoAd?.onClick?.invoke()
                        }
                    })
                    // Loads the banner using the token from the bid response obtained above, after
                    // the listener is in place.
                    adView.loadAd(criteoBidResponse.bidToken)
                } else {
                    // No error detail is available here, because the only signal is that
                    // isBidSuccess was false.
                    resume(continuation, BidResult.Failure(ssp, RuntimeException("onError: received criteo error")))
                }
            }
        }
    }
}
