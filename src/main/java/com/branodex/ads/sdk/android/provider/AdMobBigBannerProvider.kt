/*
 * Requests one AdMob banner that spans the full screen width, with its height set from that width,
 * and turns the SDK's load callbacks into a single bid result. bid first reports impressionId to
 * requestListener, then moves to the main thread and suspends until the listener reports either a
 * load or a failure. On a load, the view is wrapped in an Ad.GoogleBigBannerAd and kept in
 * bigBannerAd, which onAdOpened later reads to forward clicks.
 */
package com.branodex.ads.sdk.android.provider

import android.annotation.SuppressLint
import android.content.Context
import android.util.DisplayMetrics
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.resume
import java.util.UUID
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AdMobBigBannerProvider(
    private val context: Context,
    private val requestListener: (impressionId: String) -> Unit
) : SspAdProvider() {
    /**
     * Stays null until the first successful load, and each later successful bid replaces it.
     */
    var bigBannerAd: Ad.GoogleBigBannerAd? = null

    @SuppressLint("MissingPermission")
    override suspend fun bid(unitId: String, ssp: BranodexAdsResponse.Ssp): BidResult {
        // The listener runs before the ad view exists, so it fires whether or not the bid
        // succeeds.
        requestListener(impressionId)
        // The AdView is created, sized and loaded on the main thread.
        return withContext(Dispatchers.Main) {
            suspendCoroutine { continuation ->
                val adView = AdView(
                    context
                )
                adView.adUnitId = unitId
                adView.adListener = object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        val error = RuntimeException("onAdFailedToLoad google_big_banner: errorCode: ${loadAdError.code}")
                        continuation.resume(BidResult.Failure(ssp, error))
                    }

                    override fun onAdLoaded() {
                        // Each load gets a fresh random UUID, and ssp.score is passed in as the
                        // ad's score.
                        bigBannerAd = Ad.GoogleBigBannerAd(
                            adView,
                            ssp,
                            ssp.score,
                            UUID.randomUUID().toString(),
                            impressionId
                        )
                        continuation.resume(BidResult.Success(ssp, bigBannerAd!!))
                    }

                    override fun onAdOpened() {
                        // Does nothing if no ad has loaded yet or no onClick handler is set.
                        bigBannerAd?.onClick?.invoke()
                    }
                }
                val display: DisplayMetrics = context.resources.displayMetrics
                val adWidthPixels: Int = display.widthPixels
                val density: Float = display.density

                // For example, 1080 px at density 2.75 gives about 392.7 dp, so the width is 392
                // and the height is 250 × 392.7 / 300, which truncates to 327.
                val adWidthDp = adWidthPixels / density
                val adWidth = adWidthDp.toInt()
                // Height keeps a 300:250 aspect ratio to the width
                val adHeight = (250 * adWidthDp / 300).toInt()
                adView.adSize =
                    AdSize(adWidth, adHeight)

                val request =
                    AdRequest.Builder().build()
                adView.loadAd(request)
            }
        }
    }

}
