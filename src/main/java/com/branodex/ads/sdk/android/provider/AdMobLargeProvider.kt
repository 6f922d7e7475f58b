/*
 * Loads one AdMob native ad through an AdLoader and reports the outcome as a bid result. bid calls
 * requestListener, then builds a loader. The loader's native-ad callback wraps the ad in
 * Ad.GoogleLargeAd, stores it in largeAd and resumes with Success, while its AdListener resumes
 * with Failure and forwards clicks. iMarkPlacement decides which corner shows the AdChoices mark.
 * The coroutine runs unconfined, and only the final loadAd call is launched onto the main thread.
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
import com.branodex.ads.sdk.android.BranodexAdsService
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.resume
import java.util.UUID
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AdMobLargeProvider(
    private val context: Context,
    private val requestListener: (impressionId: String) -> Unit,
    private val iMarkPlacement: BranodexAdsService.IMarkPlacement
) : SspAdProvider() {
    /**
     * Holds the most recently loaded native ad, which onAdClicked reads. It stays null until a
     * load succeeds.
     */
    var largeAd: Ad.GoogleLargeAd? = null

    @SuppressLint("MissingPermission")
    override suspend fun bid(unitId: String, ssp: BranodexAdsResponse.Ssp): BidResult =
        withContext(Dispatchers.Unconfined) {
            suspendCoroutine { continuation ->
                requestListener(impressionId)
                val builder = AdLoader.Builder(
                    context, unitId
                )

                // Runs when the native ad arrives, and ends the bid with a Success that carries
                // the new ad.
                builder.forNativeAd { nativeAd: NativeAd ->
                    largeAd = Ad.GoogleLargeAd(
                        nativeAd,
                        ssp,
                        ssp.score,
                        UUID.randomUUID().toString(),
                        impressionId
                    )
                    continuation.resume(BidResult.Success(ssp, largeAd!!))
                }

                // This one listener both ends the bid on failure and forwards clicks.
                val adLoaderListener = object : AdListener() {
                    override fun onAdClicked() {
                        largeAd?.onClick?.invoke()
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        continuation.resume(
                            BidResult.Failure(
                                ssp,
                                RuntimeException("onAdFailedToLoad google_large: errorCode: ${error.code}")
                            )
                        )
                    }
                }
                builder.withAdListener(adLoaderListener)

                // Asks for a single image, with image assets returned as loaded images and not as
                // URLs alone.
                val adOptions = NativeAdOptions.Builder()
                    .setReturnUrlsForImageAssets(false)
                    .setRequestMultipleImages(false)
                // LEFT_TOP maps to the top-left corner and RIGHT_TOP to the top-right. Any other
                // value leaves the SDK's default placement.
                when (iMarkPlacement) {
                    BranodexAdsService.IMarkPlacement.LEFT_TOP ->
                        adOptions.setAdChoicesPlacement(
                            NativeAdOptions.ADCHOICES_TOP_LEFT
                        )

                    BranodexAdsService.IMarkPlacement.RIGHT_TOP ->
                        adOptions.setAdChoicesPlacement(
                            NativeAdOptions.ADCHOICES_TOP_RIGHT
                        )

                    else -> Unit
                }

                builder.withNativeAdOptions(adOptions.build())
                // All options must be set before build, because the loader is built from the
                // builder's state at this point.
                val adLoader = builder.build()

                // Ads must be loaded on the main thread
                launch(Dispatchers.Main) {
                    // The launch is a child of the withContext scope, so bid returns only after
                    // this job finishes and the continuation has been resumed.
                    adLoader.loadAd(AdRequest.Builder().build())
                }
            }
        }
}
