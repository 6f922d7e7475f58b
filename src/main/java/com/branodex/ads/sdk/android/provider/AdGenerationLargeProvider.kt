package com.branodex.ads.sdk.android.provider

import android.content.Context
import com.socdm.d.adgeneration.ADG
import com.socdm.d.adgeneration.ADGConsts
import com.socdm.d.adgeneration.ADGListener
import com.socdm.d.adgeneration.nativead.ADGNativeAd
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.resume
import java.util.UUID
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Bids through an Ad Generation native (parts) response for the large layout. The request log goes out with the
 * impression id before the ADG request starts, and the loaded ad is kept so clicks can reach it.
 */
internal class AdGenerationLargeProvider(
    private val context: Context,
    private val sendLog: (impressionId: String) -> Unit,
    private val userIdHash: String,
) : SspAdProvider() {

    var adgenerationLargeAd: Ad.AdgenerationLargeAd? = null

    override suspend fun bid(adUnitId: String, ssp: BranodexAdsResponse.Ssp): BidResult {
        sendLog(impressionId)
        // ADG is a view: it is built, configured and started on the main thread.
        return withContext(Dispatchers.Main) {
            suspendCoroutine { continuation ->
                val adg = try {
                    ADG(context)
                } catch (e: RuntimeException) {
                    resume(continuation, BidResult.Failure(ssp, e))
                    return@suspendCoroutine
                }
                adg.setLocationId(adUnitId)
                adg.setExtraParams(mapOf("uid" to userIdHash))
                adg.setUsePartsResponse(true)
                adg.setAdFrameSize(ADG.AdFrameSize.SP)
                adg.setAdListener(object : ADGListener() {
                    override fun onReceiveAd() {
                    }

                    override fun onReceiveAd(ad: Any?) {
                        val nativeAd = ad as? ADGNativeAd
                        if (nativeAd == null) {
                            resume(continuation, BidResult.Failure(ssp, RuntimeException("onReceiveAd: not a native ad")))
                            return
                        }
                        adgenerationLargeAd = Ad.AdgenerationLargeAd(nativeAd, ssp, ssp.score, UUID.randomUUID().toString(), impressionId)
                        resume(continuation, BidResult.Success(ssp, adgenerationLargeAd!!))
                    }

                    override fun onFailedToReceiveAd(code: ADGConsts.ADGErrorCode?) {
                        resume(continuation, BidResult.Failure(ssp, RuntimeException("onFailedToReceiveAd adgeneration_large: errorCode: $code")))
                    }

                    override fun onClickAd() {
                        adgenerationLargeAd?.onClick?.invoke()
                    }
                })
                adg.setReloadWithVisibilityChanged(false)
                adg.setFillerRetry(false)
                adg.start()
            }
        }
    }
}
