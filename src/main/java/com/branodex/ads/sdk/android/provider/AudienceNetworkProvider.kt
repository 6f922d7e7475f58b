/*
 * Loads a native banner ad for a bid from the adm of the first bid in the RTB response's first
 * seat, then reports the outcome through callback. requestListener runs synchronously inside bid,
 * while the SDK work is posted to the main looper. Because of this, bid returns first, and
 * callback fires later from the listener with either Success wrapping a FacebookAd or Failure.
 */
package com.branodex.ads.sdk.android.provider

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.branodex.ads.sdk.android.Ad.FacebookAd
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.Rtb
import com.branodex.ads.sdk.android.SspAdProvider
import java.util.UUID

class AudienceNetworkProvider(private val context: Context,
                              private val rtbResponse: Rtb.RtbResponse,
                              private val requestListener: (BranodexAdsResponse.Ssp) -> Unit) : SspAdProvider {
  override fun bid(adUnitId: String, ssp: BranodexAdsResponse.Ssp, callback: (SspAdProvider.BidResult) -> Unit) {
    // Captured by the listener: onAdLoaded assigns it before callback hands it out, and
    // onAdClicked reads it.
    var result: FacebookAd? = null

    requestListener(ssp)

    Handler(Looper.getMainLooper()).post(
        object : Runnable {
          override fun run() {
            val nativeBannerAd = NativeBannerAd(context, adUnitId)
            val listener = object : NativeAdListener {
              override fun onAdClicked(ad: Ad?) {
                result?.onClick?.invoke()
              }

              override fun onMediaDownloaded(ad: Ad?) {
              }

              override fun onAdLoaded(ad: Ad?) {
                // Identity check against the instance created in run; a null or different ad
                // reports Failure.
                if (ad != null && nativeBannerAd == ad) {
                  result = FacebookAd(nativeBannerAd, rtbResponse, ssp, rtbResponse.jpyPrice, UUID.randomUUID().toString(), UUID.randomUUID().toString())
                  callback(SspAdProvider.BidResult.Success(ssp, result!!))
                } else {
                  callback(SspAdProvider.BidResult.Failure(ssp, RuntimeException("onAdLoaded: unknown ad loaded")))
                }
              }

              override fun onError(ad: Ad?, adError: AdError?) {
                // The error code and message are read with safe calls, so both print as null when
                // adError is null.
                callback(SspAdProvider.BidResult.Failure(ssp, RuntimeException("onError: received fan error. errorCode: $${adError?.errorCode}, message: ${adError?.errorMessage}")))
              }

              override fun onLoggingImpression(ad: Ad?) {
              }
            }

            // An empty seatbid or bid list makes first() throw here, on the main thread, and
            // callback is then never invoked.
            nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                    .withAdListener(listener)
                    .withBid(rtbResponse.bidResponse.seatbid.first().bid.first().adm)
                    .build()
            )
          }
        }
    )
  }
}
