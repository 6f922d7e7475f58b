package com.branodex.ads.sdk.android.service

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.branodex.ads.sdk.android.AdUnitsResponse
import com.branodex.ads.sdk.android.AutoPlaySettingType
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.BranodexAdsService
import com.branodex.ads.sdk.android.BranodexArticleAdsResponse
import com.branodex.ads.sdk.android.BranodexOverlayAdsResponse
import com.branodex.ads.sdk.android.NetworkCapabilities
import com.branodex.ads.sdk.android.SspConfig
import com.branodex.ads.sdk.android.video.AcceptVideo
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Talks to the Branodex ads server of the chosen environment: the bids for list, article and
 * overlay ads, the SSP ad units of the mediation pools and the SSP configuration.
 */
internal class BranodexAdsProvider(
    env: BranodexAdsService.Env,
    private val okHttpClient: OkHttpClient,
    private val networkCapabilities: NetworkCapabilities,
) {
    /**
     * Always https; each environment has its own host.
     */
    val endpoint: HttpUrl = "https://${host(env)}/".toHttpUrl()

    private val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
        coerceInputValues = true
    }

    suspend fun bidBranodexAds(
        userId: Long,
        adId: String?,
        frameId: String,
        joinDate: String,
        isOptOut: Boolean?,
        autoPlaySettingType: AutoPlaySettingType?,
        acceptVideos: Array<AcceptVideo>,
    ): BranodexAdsResponse {
        val url = endpoint.newBuilder()
            .addPathSegments("v3/ads")
            .addQueryParameter("frame_id", frameId)
            .addCommonParameters(userId, adId, joinDate, isOptOut)
            .addQueryParameter("auto_play", autoPlaySettingType?.param?.toString())
            .addAcceptVideos(acceptVideos)
            .build()
        return get(url, BranodexAdsResponse.serializer(), acceptRevenueShareSsps = false)
    }

    suspend fun bidBranodexArticleAds(
        userId: Long,
        mediaId: String,
        adId: String?,
        articleId: String,
        siteId: String,
        frameId: String,
        tabFrameId: String,
        joinDate: String,
        isOptOut: Boolean,
        enableMediation: Boolean,
    ): BranodexArticleAdsResponse {
        val url = endpoint.newBuilder()
            .addPathSegments("v3/article_ads")
            .addQueryParameter("media_id", mediaId)
            .addQueryParameter("article_id", articleId)
            .addQueryParameter("site_id", siteId)
            .addQueryParameter("frame_id", frameId)
            .addQueryParameter("tab_frame_id", tabFrameId)
            .addCommonParameters(userId, adId, joinDate, isOptOut)
            .addQueryParameter("mediation", enableMediation.toTinyInt())
            .build()
        return get(url, BranodexArticleAdsResponse.serializer(), acceptRevenueShareSsps = false)
    }

    suspend fun bidBranodexOverlayAds(
        userId: Long,
        adId: String?,
        articleId: String,
        frameId: String,
        tabFrameId: String,
        joinDate: String,
        isOptOut: Boolean?,
        enableMediation: Boolean,
        acceptVideos: Array<AcceptVideo>,
    ): BranodexOverlayAdsResponse {
        val url = endpoint.newBuilder()
            .addPathSegments("v3/overlay_ads")
            .addQueryParameter("article_id", articleId)
            .addQueryParameter("frame_id", frameId)
            .addQueryParameter("tab_frame_id", tabFrameId)
            .addCommonParameters(userId, adId, joinDate, isOptOut)
            .addQueryParameter("mediation", enableMediation.toTinyInt())
            .addAcceptVideos(acceptVideos)
            .build()
        // Overlay slots are banners, so the revenue-share SSP list is sent with them.
        return get(url, BranodexOverlayAdsResponse.serializer(), acceptRevenueShareSsps = true)
    }

    /**
     * The SSP ad units of one pool kind ("list", "overlay" or "article"). The SSPs the server may
     * answer with are the ones the request headers accept.
     */
    suspend fun getAdUnits(userId: Long, kind: String, acceptRevenueShareSsps: Boolean): AdUnitsResponse {
        val url = endpoint.newBuilder()
            .addPathSegments("v3/ad_units")
            .addQueryParameter("kind", kind)
            .addQueryParameter("user_id", userId.toString())
            .addQueryParameter("network", networkCapabilities.connectedNetworkType().typeName)
            .build()
        return get(url, AdUnitsResponse.serializer(), acceptRevenueShareSsps)
    }

    suspend fun getSspConfig(): SspConfig {
        val url = endpoint.newBuilder().addPathSegments("v3/ssp_config").build()
        return get(url, SspConfig.serializer(), acceptRevenueShareSsps = false)
    }

    private fun HttpUrl.Builder.addCommonParameters(
        userId: Long,
        adId: String?,
        joinDate: String,
        isOptOut: Boolean?,
    ): HttpUrl.Builder = apply {
        addQueryParameter("user_id", userId.toString())
        addQueryParameter("ad_id", adId)
        addQueryParameter("join_date", joinDate)
        addQueryParameter("opt_out", isOptOut?.toTinyInt())
        addQueryParameter("network", networkCapabilities.connectedNetworkType().typeName)
    }

    private fun HttpUrl.Builder.addAcceptVideos(acceptVideos: Array<AcceptVideo>): HttpUrl.Builder = apply {
        if (acceptVideos.isNotEmpty()) {
            addQueryParameter("accept_videos", acceptVideos.joinToString(",") { it.param })
        }
    }

    private fun Boolean.toTinyInt() = if (this) "1" else "0"

    private suspend fun <T> get(
        url: HttpUrl,
        deserializer: DeserializationStrategy<T>,
        acceptRevenueShareSsps: Boolean,
    ): T = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .get()
            .url(url)
            .headers(BranodexAdsService.createHeaders(acceptRevenueShareSsps))
            .build()
        BranodexAdsService.logDebug("BranodexAdsService", "request: $url")
        FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request)).use { response ->
            val body = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                throw IOException("ads server answered ${response.code} for ${url.encodedPath}")
            }
            json.decodeFromString(deserializer, body)
        }
    }

    companion object {
        fun host(env: BranodexAdsService.Env): String = when (env) {
            BranodexAdsService.Env.Production -> "ads.newsapp.example"
            BranodexAdsService.Env.Staging -> "ads-st.newsapp.example"
            BranodexAdsService.Env.Qa -> "ads-qa.newsapp.example"
        }
    }
}
