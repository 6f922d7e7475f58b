/*
 * Builds an AdMob ad provider for one SSP slot by format, wiring each provider to the shared
 * logger with the slot and request ID. Only the default and large formats receive the placement
 * setting, and the two banner formats are built without it.
 */
package com.branodex.ads.sdk.android.service

import android.content.Context
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.BranodexAdsService
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.provider.AdMobBannerProvider
import com.branodex.ads.sdk.android.provider.AdMobBigBannerProvider
import com.branodex.ads.sdk.android.provider.AdMobLargeProvider
import com.branodex.ads.sdk.android.provider.AdMobProvider

/**
 * AdMob広告SDKを利用クラス
 */
internal class GoogleAdsService(
    private val branodexAdsLogger: BranodexAdsLogger,
) {
    /**
     * iMarkPlacement is accepted for every format but only used in the default and large branches.
     * The when has no else, so a new Format value needs a branch here.
     */
    fun createProvider(
        ssp: BranodexAdsResponse.Ssp,
        context: Context,
        requestId: String,
        iMarkPlacement: BranodexAdsService.IMarkPlacement,
    ): SspAdProvider = when (ssp.format) {
        BranodexAdsResponse.Ssp.Format.default -> {
            AdMobProvider(context, { logEntry -> branodexAdsLogger.sendRequestLog(ssp, requestId, logEntry) }, iMarkPlacement)
        }
        BranodexAdsResponse.Ssp.Format.large -> {
            AdMobLargeProvider(context, { logEntry -> branodexAdsLogger.sendRequestLog(ssp, requestId, logEntry) }, iMarkPlacement)
        }
        BranodexAdsResponse.Ssp.Format.banner -> {
            AdMobBannerProvider(context, { logEntry -> branodexAdsLogger.sendRequestLog(ssp, requestId, logEntry) })
        }
        BranodexAdsResponse.Ssp.Format.big_banner -> {
            AdMobBigBannerProvider(context, { logEntry -> branodexAdsLogger.sendRequestLog(ssp, requestId, logEntry) })
        }
    }
}
