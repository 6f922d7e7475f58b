/*
 * Builds an AdGeneration ad provider for one SSP slot, choosing the provider class by the slot's
 * format. Each provider gets a log callback that forwards entries to the shared logger, tagged
 * with the slot and request ID. Each provider also gets a hex SHA-256 hash of the user ID, which
 * is computed once per service instance and then reused.
 */
package com.branodex.ads.sdk.android.service

import android.content.Context
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.provider.AdGenerationBannerProvider
import com.branodex.ads.sdk.android.provider.AdGenerationBigBannerProvider
import com.branodex.ads.sdk.android.provider.AdGenerationLargeProvider
import com.branodex.ads.sdk.android.provider.AdGenerationProvider
import java.security.MessageDigest

/**
 * AdGeneration広告SDKを利用クラス
 */
internal class AdGenerationAdsService(
    private val branodexAdsLogger: BranodexAdsLogger,
) {
    /**
     * Stays null until the first getUserIdHash call, then holds that result for the life of this
     * instance.
     */
    private var cachedUserIdHash: String? = null

    /**
     * Once the cache is set, later calls return the stored value without hashing the given userId
     * again; the first call for userId 42 hashes the string "42".
     */
    private fun getUserIdHash(userId: Long): String {
        return cachedUserIdHash ?: run {
            val userIdHash = sha256Hex(userId.toString())
            cachedUserIdHash = userIdHash
            userIdHash
        }
    }

    private fun sha256Hex(input: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val bytes = input.toByteArray(Charsets.UTF_8)
        // Each of the 32 digest bytes becomes two lowercase hex digits with any leading zero kept,
        // so byte 10 gives "0a" and byte -1 gives "ff", and the result is always 64 characters.
        return digest.digest(bytes).joinToString("") { "%02x".format(it) }
    }

    /**
     * The when has no else branch, so it must cover every Format value, and adding a new format
     * needs a new branch here before it compiles.
     */
    fun createProvider(
        ssp: BranodexAdsResponse.Ssp,
        context: Context,
        requestId: String,
        userId: Long,
    ): SspAdProvider =
        when (ssp.format) {
            BranodexAdsResponse.Ssp.Format.default -> {
                AdGenerationProvider(
                    context = context,
                    sendLog = { logEntry -> branodexAdsLogger.sendRequestLog(ssp, requestId, logEntry) },
                    userIdHash = getUserIdHash(userId),
                )
            }
            BranodexAdsResponse.Ssp.Format.large -> {
                AdGenerationLargeProvider(
                    context = context,
                    sendLog = { logEntry -> branodexAdsLogger.sendRequestLog(ssp, requestId, logEntry) },
                    userIdHash = getUserIdHash(userId),
                )
            }
            BranodexAdsResponse.Ssp.Format.banner -> {
                AdGenerationBannerProvider(
                    context = context,
                    sendLog = { logEntry -> branodexAdsLogger.sendRequestLog(ssp, requestId, logEntry) },
                    userIdHash = getUserIdHash(userId),
                )
            }
            BranodexAdsResponse.Ssp.Format.big_banner -> {
                AdGenerationBigBannerProvider(
                    context = context,
                    sendLog = { logEntry -> branodexAdsLogger.sendRequestLog(ssp, requestId, logEntry) },
                    userIdHash = getUserIdHash(userId),
                )
            }
        }
}
