/*
 * Initializes the Pangle SDK once, lazily, and then builds a Pangle ad provider that matches an
 * SSP entry's format. The shared `initDeferred` holds that one-time setup, which does not run
 * until the first `createProvider` call. Every caller suspends until setup has finished, whether
 * it succeeded or failed, before a provider is built. The app id comes from the media name and the
 * debug flag through `PangleAppId`.
 */
package com.branodex.ads.sdk.android.service

import android.content.Context
import android.util.Log

import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.branodex.ads.sdk.android.BranodexAdsResponse.Ssp
import com.branodex.ads.sdk.android.BranodexAdsResponse.Ssp.Format
import com.branodex.ads.sdk.android.BranodexAdsService
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.provider.PangleBigBannerProvider
import com.branodex.ads.sdk.android.provider.PangleLargeProvider
import com.branodex.ads.sdk.android.provider.PangleProvider

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class PangleAdsService(coroutineScope: CoroutineScope,
                                context: Context,
                                isDebugMode: Boolean,
                                mediaId: String,
                                private val branodexAdsLogger: BranodexAdsLogger) {

    /**
     * The LAZY start means nothing runs at construction. The field is set to null once setup has
     * been awaited, so later calls skip straight to provider creation.
     */
    private var initDeferred : Deferred<Unit>? =
        coroutineScope.async(context = Dispatchers.Default, start = CoroutineStart.LAZY) {
            val appId = PangleAppId(mediaId, isDebugMode).getAppId()
            if (appId != null) {
                val config = PAGConfig.Builder().appId(appId).debugLog(isDebugMode).setChildDirected(0).build()
                // This turns the SDK callback into a suspension point. Both `fail` and `success`
                // resume, so awaiting callers continue even when init fails.
                suspendCoroutine<Unit> { continuation ->
                    PAGSdk.init(context, config, object : PAGSdk.PAGInitCallback {
                        override fun fail(code: Int, reason: String) {
                            continuation.resume(Unit)
                            Log.e("BranodexAdsService", "Init Pangle SDK Failed code = $code reason: $reason")
                        }

                        override fun success() {
                            continuation.resume(Unit)
                            BranodexAdsService.logDebug("BranodexAdsService", "Init Pangle SDK Success")
                        }
                    })
                }
            } else {
                // With no app id, the deferred completes normally without calling `PAGSdk.init`,
                // so providers are still created.
                Log.e("BranodexAdsService", "Init Pangle SDK Failed id is empty. media = $mediaId debugMode = ${BranodexAdsService.isDebugMode}")
            }
        }

    suspend fun createProvider(ssp: Ssp, context: Context, requestId: String) : SspAdProvider? {
        // Concurrent callers before the reset all start and await the same deferred. `start()` has
        // no effect once the deferred is already running or done.
        initDeferred?.also { deferred ->
            deferred.start()
            deferred.await()
            initDeferred = null
        }
        // This binds `ssp` and `requestId`, so providers only pass the message text.
        val log = { it : String -> branodexAdsLogger.sendV3RequestLog(ssp, requestId, it) }
        // For example, `Format.banner` yields null, and the caller gets no provider for that SSP.
        return when(ssp.format) {
            Format.large -> PangleLargeProvider(log)
            Format.big_banner -> PangleBigBannerProvider(context, log)
            Format.banner -> null
            Format.default -> PangleProvider(log)
        }
    }

    private class PangleAppId(private val mediaName: String,
                              private val isDebug: Boolean) {

        /**
         * Returns null for any media other than "branodex", which makes init log an error and skip
         * PAGSdk.init.
         */
        fun getAppId() : String? {
            // NOTE: isDebugがtrueなら別のAppIdを使う
            return when (mediaName) {
                "branodex" -> if (isDebug) "YOUR_PANGLE_DEBUG_APP_ID" else "YOUR_PANGLE_APP_ID"
                else -> null
            }
        }

        /**
         * Equality uses both fields, so equal instances resolve to the same app id.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PangleAppId) return false

            if (mediaName != other.mediaName) return false
            if (isDebug != other.isDebug) return false

            return true
        }

        override fun hashCode(): Int {
            var result = mediaName.hashCode()
            // This follows the 31-multiplier pattern. With `isDebug` true, the result is `31 *
            // mediaName.hashCode() + 1`.
            result = 31 * result + if (isDebug) 1 else 0
            return result
        }

        override fun toString(): String {
            return "PangleAppId(mediaName=$mediaName, isDebug=$isDebug)"
        }
    }
}
