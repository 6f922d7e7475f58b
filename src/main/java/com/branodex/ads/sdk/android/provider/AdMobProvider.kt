/*
 * Requests one native ad from Google Mobile Ads for a bid and suspends until the loader reports
 * either a native ad or a load failure. bid first passes impressionId to requestListener. It then
 * builds an AdLoader: its native-ad callback wraps the ad into googleAd and resumes with Success,
 * and its AdListener resumes with Failure or forwards clicks to googleAd. The loader is started on
 * the main dispatcher. googleAd is shared between the load callback and the click listener.
 */
package com.branodex.ads.sdk.android.provider

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.BranodexAdsService.IMarkPlacement
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.resume
import java.util.UUID
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AdMobProvider(
        private val context: Context,
        private val requestListener: ((String) -> Unit),
        private val placement: IMarkPlacement
) : SspAdProvider() {

    /**
     * Set only when a native ad arrives and stays null after a failed load, so an early click does
     * nothing.
     */
    var googleAd: Ad.GoogleAd? = null

    @SuppressLint("MissingPermission")
    override suspend fun bid(adUnitId: String, ssp: BranodexAdsResponse.Ssp): BidResult = withContext(Dispatchers.Unconfined) {
        // Runs before any loading, so the listener receives the impressionId even when the bid
        // later fails.
        requestListener(impressionId)
        suspendCoroutine<BidResult> { continuation ->

            val adLoader = AdLoader.Builder(context, adUnitId)
                .forNativeAd { nativeAd: NativeAd ->
                    googleAd = Ad.GoogleAd(nativeAd, ssp, ssp.score, UUID.randomUUID().toString(), impressionId)
                    // Passes ssp.score and a fresh random UUID along with impressionId, and
                    // resolves the bid with the wrapper just stored.
                    resume(continuation, BidResult.Success(ssp, googleAd!!))
                }
                .withAdListener(object : AdListener() {
                    override fun onAdClicked() {
                        // Both safe calls make this a no-op when no ad has loaded or no onClick
                        // handler has been assigned.
                        googleAd?.onClick?.invoke()
                    }
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        // Only the numeric error code is carried into the failure message.
                        resume(continuation, BidResult.Failure(ssp, RuntimeException("onAdFailedToLoad: errorCode: ${error.code}")))
                    }
                }).withNativeAdOptions(
                        NativeAdOptions.Builder()
                            .setReturnUrlsForImageAssets(false)
                            .setRequestMultipleImages(false)
                            .apply {
                                // Any other placement value sets no AdChoices position here.
                                when (placement) {
                                    IMarkPlacement.LEFT_TOP -> setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                                    IMarkPlacement.RIGHT_TOP -> setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                                    else -> {}
                                }
                            }
                            .build()
            ).build()

            // launch uses the scope from withContext, so loadAd runs on the main thread while this
            // coroutine stays suspended until a callback resumes it.
            launch(Dispatchers.Main) {
                adLoader.loadAd(AdRequest.Builder().build())
            }
        }
    }

}
