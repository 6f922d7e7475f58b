/*
 * Resumes a bid continuation with a result. It catches an IllegalStateException, such as one from
 * a second resume, and logs it under the ad unit id instead of letting it propagate.
 */
@file:JvmName("SspAdProviderKt")

package com.branodex.ads.sdk.android

import android.util.Log
import kotlin.Result
import kotlin.coroutines.Continuation

fun Continuation<SspAdProvider.BidResult>.resume(bidResult: SspAdProvider.BidResult) {
    try {
        resumeWith(Result.success(bidResult))
    } catch (e: IllegalStateException) {
        // Only the ad unit, cause and message are logged, and the exception is not rethrown.
        val adUnitId = bidResult.ssp.adUnitId
        val cause = e.cause
        val message = e.message
        Log.e("BranodexAdsService", "SspAdProvider.bid(adUnit=$adUnitId) IllegalStateException : $cause message = $message")
    }
}

/**
 * The same guarded resume, for callers that pass the continuation as an argument.
 */
@JvmName("resumeBidResult")
fun resume(continuation: Continuation<SspAdProvider.BidResult>, bidResult: SspAdProvider.BidResult) =
    continuation.resume(bidResult)
