package com.branodex.ads.sdk.android.provider

import android.content.Context
import com.socdm.d.adgeneration.ADG
import com.socdm.d.adgeneration.ADGConsts
import com.socdm.d.adgeneration.ADGListener
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.resume
import java.util.UUID
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Bids an Ad Generation banner: the ADG view itself is the ad, rendered by the SDK.
 */
internal class AdGenerationBannerProvider(
    private val context: Context,
    private val sendLog: (impressionId: String) -> Unit,
    private val userIdHash: String,
) : SspAdProvider() {

    var bannerAd: Ad.AdgenerationBannerAd? = null

    override suspend fun bid(adUnitId: String, ssp: BranodexAdsResponse.Ssp): BidResult {
        sendLog(impressionId)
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
                adg.setAdFrameSize(ADG.AdFrameSize.SP)
                adg.setAdListener(object : ADGListener() {
                    override fun onReceiveAd() {
                        bannerAd = Ad.AdgenerationBannerAd(adg, ssp, ssp.score, UUID.randomUUID().toString(), impressionId)
                        resume(continuation, BidResult.Success(ssp, bannerAd!!))
                    }

                    override fun onFailedToReceiveAd(code: ADGConsts.ADGErrorCode?) {
                        resume(continuation, BidResult.Failure(ssp, RuntimeException("onFailedToReceiveAd adgeneration_banner: errorCode: $code")))
                    }

                    override fun onClickAd() {
                        bannerAd?.onClick?.invoke()
                    }
                })
                adg.setReloadWithVisibilityChanged(false)
                adg.setFillerRetry(false)
                adg.start()
            }
        }
    }
}
