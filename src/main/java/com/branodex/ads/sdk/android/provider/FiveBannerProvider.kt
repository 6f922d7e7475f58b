/*
 * Runs a bid for a banner slot through the Five ad SDK. It loads a custom layout as wide as the
 * screen and turns the SDK's load callbacks into the result of a suspending call. The bid reports
 * the impression id to the listener, moves to the main thread, builds the layout and attaches a
 * load listener and a view-event listener, and only then starts loading. The loaded ad is kept in
 * a field so that later click events on the same layout can reach its click handler.
 */
package com.branodex.ads.sdk.android.provider

import android.content.Context
import com.five_corp.ad.FiveAdCustomLayout
import com.five_corp.ad.FiveAdErrorCode
import com.five_corp.ad.FiveAdInterface
import com.five_corp.ad.FiveAdLoadListener
import com.five_corp.ad.FiveAdViewEventListener
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.resume
import java.util.UUID
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * requestListener receives the impression id at the start of every bid, before any loading begins.
 */
class FiveBannerProvider(
    private val context: Context,
    private val requestListener: (String) -> Unit
) : SspAdProvider() {
    /**
     * Set only when a load succeeds and replaced by each later successful bid, so it stays null
     * after a failed load.
     */
    private var bannerAd: Ad.FiveBannerAd? = null
    override suspend fun bid(slotId: String, ssp: BranodexAdsResponse.Ssp): BidResult {
        requestListener(impressionId)
        // The layout is created and its listeners attached on the main thread, and the coroutine
        // stays suspended until a load callback resumes it.
        return withContext(Dispatchers.Main) {
            suspendCoroutine { cont ->
                val wPixels = context.resources.displayMetrics.widthPixels
                val customLayout = FiveAdCustomLayout(context, slotId, wPixels)
                customLayout.setLoadListener(object : FiveAdLoadListener {
                    override fun onFiveAdLoad(ad: FiveAdInterface) {
                        // A load callback for any object other than this layout is treated as a
                        // failed bid, not a success.
                        if (ad != customLayout) {
                            cont.resume(
                                BidResult.Failure(
                                    ssp,
                                    RuntimeException("onAdLoaded: unknown ad loaded")
                                )
                            )
                            return
                        }
                        // The field is assigned before resuming, so the click listener can already
                        // reach this ad when the caller gets it. The score is copied from the SSP
                        // entry and the ad id is a fresh random UUID.
                        bannerAd =
                            Ad.FiveBannerAd(
                                customLayout,
                                ssp,
                                ssp.score,
                                UUID.randomUUID().toString(),
                                impressionId
                            )
                        cont.resume(BidResult.Success(ssp, bannerAd!!))
                    }

                    override fun onFiveAdLoadError(ad: FiveAdInterface, errorCode: FiveAdErrorCode) {
                        // A load error becomes a failed bid whose message carries the SDK error
                        // code.
                        cont.resume(
                            BidResult.Failure(
                                ssp,
                                RuntimeException("onError: received five_large error. errorCode: \$$errorCode")
                            )
                        )
                    }
                })
                customLayout.setViewEventListener(object : FiveAdViewEventListener {
                    override fun onFiveAdClick(ad: FiveAdInterface) {
                        // Clicks go to the handler the caller set on the ad, and nothing happens
                        // if no ad has loaded or onClick is null.
                        bannerAd?.onClick?.invoke()
                    }

                    // This and the remaining view events are received and ignored.
                    override fun onFiveAdClose(ad: FiveAdInterface) {
                    }

                    override fun onFiveAdImpression(ad: FiveAdInterface) {
                    }

                    override fun onFiveAdPause(ad: FiveAdInterface) {
                    }

                    override fun onFiveAdRecover(ad: FiveAdInterface) {
                    }

                    override fun onFiveAdReplay(ad: FiveAdInterface) {
                    }

                    override fun onFiveAdResume(ad: FiveAdInterface) {
                    }

                    override fun onFiveAdStall(ad: FiveAdInterface) {
                    }

                    override fun onFiveAdStart(ad: FiveAdInterface) {
                    }

                    override fun onFiveAdViewError(ad: FiveAdInterface, errorCode: FiveAdErrorCode) {
                    }

                    override fun onFiveAdViewThrough(ad: FiveAdInterface) {
                    }

                })
                // Loading starts only after both listeners are attached, so the callbacks above
                // receive its outcome.
                customLayout.loadAdAsync()
            }
        }

    }
}
