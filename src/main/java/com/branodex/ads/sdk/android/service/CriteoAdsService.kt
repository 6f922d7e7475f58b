package com.branodex.ads.sdk.android.service

import android.app.Application
import android.content.Context
import android.util.Log
import com.criteo.publisher.Criteo
import com.criteo.publisher.model.AdSize
import com.criteo.publisher.model.BannerAdUnit
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.BranodexAdsService
import com.branodex.ads.sdk.android.Cache
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.SspConfig
import com.branodex.ads.sdk.android.provider.CriteoProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Criteo広告SDKを利用クラス
 *
 * The Criteo SDK is initialised with the banner ad units of the SSP configuration: the cached one
 * at once, then the one the ads server answers, which replaces the cache for the next start.
 *
 * @param screenWidth banner width in dp; the screen width when null.
 * @param criteoHeight banner height in dp; 300:250 of the width when null.
 */
internal class CriteoAdsService(
    context: Context,
    private val application: Application,
    screenWidth: Int?,
    criteoHeight: Int?,
    private val provider: BranodexAdsProvider,
    private val branodexAdsLogger: BranodexAdsLogger,
) {
    private val width: Int = screenWidth
        ?: context.resources.displayMetrics.let { (it.widthPixels / it.density).toInt() }

    private val height: Int = criteoHeight ?: (250 * width / 300)

    private val json = Json { ignoreUnknownKeys = true }

    init {
        val appContext = context.applicationContext
        BranodexAdsService.launch(Dispatchers.IO) {
            val cached = runCatching {
                json.decodeFromString(SspConfig.serializer(), Cache.CacheName.sspConfig.getString(appContext))
            }.getOrNull()
            cached?.let { initializeCriteo(it) }
            val fetched = runCatching { provider.getSspConfig() }
                .onFailure { Log.w("BranodexAdsService", "getSspConfig failed: ${it.message}") }
                .getOrNull() ?: return@launch
            Cache.CacheName.sspConfig.setString(appContext, json.encodeToString(SspConfig.serializer(), fetched))
            if (cached == null) initializeCriteo(fetched)
        }
    }

    private fun initializeCriteo(sspConfig: SspConfig) {
        val adUnits = sspConfig.criteo.adUnitIds.map { BannerAdUnit(it, AdSize(width, height)) }
        runCatching {
            Criteo.Builder(application, CRITEO_PUBLISHER_ID).adUnits(adUnits).init()
        }.onFailure { Log.e("BranodexAdsService", "initializeCriteo failed: ${it.message}") }
    }

    fun createProvider(ssp: BranodexAdsResponse.Ssp, context: Context, requestId: String): SspAdProvider =
        CriteoProvider(context, width, height) { impressionId ->
            branodexAdsLogger.sendRequestLog(ssp, requestId, impressionId)
        }

    private companion object {
        const val CRITEO_PUBLISHER_ID = "<CRITEO_PUBLISHER_ID>"
    }
}
