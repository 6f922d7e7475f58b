/*
 * Bids on one large native ad by loading the markup of the first bid in the RTB response's first
 * seat. bid calls requestListener at once, then posts the load to the main looper and returns. The
 * outcome reaches callback later from the SDK listener, either as Success carrying a
 * FacebookLargeAd or as Failure. The local result is shared by onAdLoaded, which sets it, and
 * onAdClicked, which forwards clicks through it.
 */
package com.branodex.ads.sdk.android.provider

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.branodex.ads.sdk.android.Ad.FacebookLargeAd
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.Rtb
import com.branodex.ads.sdk.android.SspAdProvider
import java.util.UUID

class AudienceNetworkLargeProvider(private val context: Context,
                                   private val rtbResponse: Rtb.RtbResponse,
                                   private val requestListener: (BranodexAdsResponse.Ssp) -> Unit) : SspAdProvider {
  override fun bid(adUnitId: String, ssp: BranodexAdsResponse.Ssp, callback: (SspAdProvider.BidResult) -> Unit) {
    // Stays null until a matching load, so clicks that arrive earlier invoke nothing.
    var result: FacebookLargeAd? = null

    // Runs synchronously before any loading starts, so it fires even when the load later fails.
    requestListener(ssp)

    // The ad is created and loaded on the main thread, after bid has already returned.
    Handler(Looper.getMainLooper()).post(
        object : Runnable {
          override fun run() {
            val nativeAd = NativeAd(context, adUnitId)
            val listener = object : NativeAdListener {
              override fun onAdClicked(ad: Ad?) {
                result?.onClick?.invoke()
              }

              override fun onMediaDownloaded(ad: Ad?) {
              }

              override fun onAdLoaded(ad: Ad?) {
                // Only the instance built in run counts; a null or different ad becomes a Failure.
                if (ad != null && nativeAd == ad) {
                  result = FacebookLargeAd(nativeAd, rtbResponse, ssp, rtbResponse.jpyPrice, UUID.randomUUID().toString(), UUID.randomUUID().toString())
                  callback(SspAdProvider.BidResult.Success(ssp, result!!))
                } else {
                  callback(SspAdProvider.BidResult.Failure(ssp, RuntimeException("onAdLoaded: unknown fan_large ad loaded")))
                }
              }

              override fun onError(ad: Ad?, adError: AdError?) {
                callback(SspAdProvider.BidResult.Failure(ssp, RuntimeException("onError: received fan_large error. errorCode: ${adError?.errorCode}, message: ${adError?.errorMessage}")))
              }

              override fun onLoggingImpression(ad: Ad?) {
              }
            }

            // The load config carries that bid's adm as its bid payload. If seatbid or its bid
            // list is empty, first() throws inside run on the main thread rather than in bid's
            // caller.
            nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                    .withAdListener(listener)
                    .withBid(rtbResponse.bidResponse.seatbid.first().bid.first().adm)
                    .build()
            )
          }
        }
    )
  }
}
