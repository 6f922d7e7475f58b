/*
 * Starts the Five SDK in the background and builds Five ad providers for each SSP format. The
 * constructor launches initialization in the given scope and returns without waiting, so
 * createProvider can run before initialization has finished. Initialization is skipped when the
 * SDK already reports itself initialized. The Five app ID comes from the media ID through a fixed
 * enum, and each provider logs through the shared logger, tagged with the slot and request ID.
 */
package com.branodex.ads.sdk.android.service

import android.content.Context
import com.five_corp.ad.FiveAd
import com.five_corp.ad.FiveAdConfig
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.provider.FiveBannerProvider
import com.branodex.ads.sdk.android.provider.FiveBigBannerProvider
import com.branodex.ads.sdk.android.provider.FiveLargeProvider
import com.branodex.ads.sdk.android.provider.FiveProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * five広告SDKを利用クラス
 *
 * @param mediaId メディアID (Five AppIdの取得に使う)
 * @param isDebugMode falseの場合、本番広告の配信がされる。デバッグ時はtrueにすること。
 */
internal class FiveAdsService(
    coroutineScope: CoroutineScope,
    context: Context,
    mediaId: String,
    isDebugMode: Boolean,
    private val branodexAdsLogger: BranodexAdsLogger,
) {
    init {
        coroutineScope.launch {
            if (!FiveAd.isInitialized()) {
                // 初期化
                val appId = FiveAppId.getAppId(mediaId)
                // A missing or blank app ID throws inside the launched coroutine, so the error
                // reaches the scope's exception handling, not the code that constructed this
                // service.
                if (appId.isNullOrBlank()) {
                    throw IllegalArgumentException("initializeFive Failed: Fan AppId is Not Found")
                }
                // isDebugMode becomes the config's test flag; passing false requests live ads.
                val config = FiveAdConfig(appId).apply { isTest = isDebugMode }
                FiveAd.initialize(context, config)
            }
        }
    }

    /**
     * Needs no user ID; each branch passes its logging lambda as the trailing constructor
     * argument, and the exhaustive when makes a new Format value fail to compile until it gets a
     * branch.
     */
    fun createProvider(ssp: BranodexAdsResponse.Ssp, context: Context, requestId: String): SspAdProvider =
        when (ssp.format) {
            BranodexAdsResponse.Ssp.Format.default -> FiveProvider(context) { entry -> branodexAdsLogger.sendRequestLog(ssp, requestId, entry) }
            BranodexAdsResponse.Ssp.Format.large -> FiveLargeProvider(context) { entry -> branodexAdsLogger.sendRequestLog(ssp, requestId, entry) }
            BranodexAdsResponse.Ssp.Format.banner -> FiveBannerProvider(context) { entry -> branodexAdsLogger.sendRequestLog(ssp, requestId, entry) }
            BranodexAdsResponse.Ssp.Format.big_banner -> FiveBigBannerProvider(context) { entry -> branodexAdsLogger.sendRequestLog(ssp, requestId, entry) }
        }

    /**
     * FiveAdsSDK 初期化時に必要なAppId
     */
    private enum class FiveAppId(private val appId: String) {
        branodex("<FIVE_APP_ID_1>"),
        newspass("<FIVE_APP_ID_2>"),
        servicetoday("<FIVE_APP_ID_3>");

        fun getAppId(): String {
            return this.appId
        }

        companion object {
            /**
             * Returns null when no constant name matches, which the init block turns into an
             * exception.
             */
            fun getAppId(mediaId: String): String? {
                // Matches the constant name exactly, so "branodex" resolves but "Branodex" does not.
                return entries.find { it.toString() == mediaId }?.getAppId()
            }
        }
    }
}
