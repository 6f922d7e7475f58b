package com.branodex.ads.sdk.android.provider

import android.annotation.SuppressLint
import android.content.Context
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

/**
 * Bids a full-width anchored adaptive AdMob banner, as used by the overlay slots.
 */
internal class AdMobBannerProvider(
    private val context: Context,
    private val requestListener: (impressionId: String) -> Unit
) : SspAdProvider() {
    var bannerAd: Ad.GoogleBannerAd? = null

    @SuppressLint("MissingPermission")
    override suspend fun bid(unitId: String, ssp: BranodexAdsResponse.Ssp): BidResult {
        requestListener(impressionId)
        return withContext(Dispatchers.Main) {
            suspendCoroutine { continuation ->
                val adView = AdView(context)
                adView.adUnitId = unitId
                adView.adListener = object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        val error = RuntimeException("onAdFailedToLoad google_banner: errorCode: ${loadAdError.code}")
                        resume(continuation, BidResult.Failure(ssp, error))
                    }

                    override fun onAdLoaded() {
                        bannerAd = Ad.GoogleBannerAd(
                            adView,
                            ssp,
                            ssp.score,
                            UUID.randomUUID().toString(),
                            impressionId
                        )
                        resume(continuation, BidResult.Success(ssp, bannerAd!!))
                    }

                    override fun onAdOpened() {
                        bannerAd?.onClick?.invoke()
                    }
                }
                val display = context.resources.displayMetrics
                val adWidth = (display.widthPixels / display.density).toInt()
                adView.adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
                adView.loadAd(AdRequest.Builder().build())
            }
        }
    }
}
