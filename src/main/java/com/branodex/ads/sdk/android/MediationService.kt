/*
 * Runs ad bids against a list of SSP entries and passes each bid result, with its elapsed
 * milliseconds, to a caller's callback. Both public entry points hand their work to the supplied
 * background executor. prefetchSspAds bids the highest-scored count entries, and startMediation
 * bids every entry scoring at or above a minimum. Each pass removes the entries it bid from the
 * stored list, so a later call sees only what remains. Bids run as coroutines on the unconfined
 * dispatcher, so each starts on the executor thread and continues on whatever thread the provider
 * resumes it from.
 */
package com.branodex.ads.sdk.android

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MediationService(
    internal val logger: (loggerName: String, message: String) -> Unit,
    ssps: List<BranodexAdsResponse.Ssp>,
    private val backgroundWorkExecutor: ((Runnable) -> Unit),
    private val adProviders: ((type: BranodexAdsResponse.Ssp.Type, format: BranodexAdsResponse.Ssp.Format) -> SspAdProvider?)
) : CoroutineScope {
    override val coroutineContext: CoroutineDispatcher = Dispatchers.Unconfined

    /**
     * The not-yet-bid remainder, which each pass reassigns.
     */
    private var ssps: List<BranodexAdsResponse.Ssp> = ssps

    fun prefetchSspAds(count: Int, callback: (SspAdProvider.BidResult, Float) -> Unit) =
        backgroundWorkExecutor(Runnable {
            prefetchTopSsps(count, callback)
        })

    fun startMediation(minScore: Float, callback: (SspAdProvider.BidResult, Float) -> Unit) {
        logger("MediationService(${Thread.currentThread().name})", "starting mediation")
        logger(
            "MediationService(${Thread.currentThread().name})",
            "starting to find mediation target. minScore: $minScore"
        )
        backgroundWorkExecutor(Runnable {
            findMediationTargets(minScore, callback)
        })
    }

    private fun prefetchTopSsps(count: Int, callback: (SspAdProvider.BidResult, Float) -> Unit) {
        ssps.sortedByDescending { it.score }.take(count)
            .forEach { bidSsp(it, callback) }
        // The list is sorted the same way again before dropping, so exactly the entries just bid
        // are removed. For example, scores 5, 3 and 1 with count 2 leave only the score-1 entry.
        ssps = ssps.sortedByDescending { it.score }.drop(count)
    }

    private fun bidSsp(ssp: BranodexAdsResponse.Ssp, callback: (SspAdProvider.BidResult, Float) -> Unit) {
        val startTime = System.currentTimeMillis()
        // With no provider for this type and format, a Failure is reported at once on the calling
        // thread, with near-zero elapsed time.
        val adProvider = adProviders(ssp.type, ssp.format)
        if (adProvider == null) {
            callback(
                SspAdProvider.BidResult.Failure(ssp, Throwable("AdProvider is null")),
                (System.currentTimeMillis() - startTime).toFloat()
            )
            return
        }
        launch {
            when (val result: SspAdProvider.BidResult = adProvider.bid(ssp.adUnitId, ssp)) {
                is SspAdProvider.BidResult.Success -> {
                    // The elapsed time spans provider lookup plus the whole suspended bid.
                    callback(result, (System.currentTimeMillis() - startTime).toFloat())
                    logger(
                        "MediationService(${Thread.currentThread().name})",
                        "successfully bidden to $ssp. ad: ${result.ad}"
                    )
                }
                is SspAdProvider.BidResult.Failure -> {
                    callback(result, (System.currentTimeMillis() - startTime).toFloat())
                    logger("MediationService(${Thread.currentThread().name})", "error: $result")
                    result.throwable.printStackTrace()
                }
            }
        }
    }

    private fun findMediationTargets(
        minScore: Float,
        callback: (SspAdProvider.BidResult, Float) -> Unit
    ) {
        // Partitions by score. With minScore 2 and scores 3, 2 and 1, the first two are bid and
        // only the score-1 entry is kept for later.
        val groups = ssps.groupBy { it.score >= minScore }
        logger(
            "MediationService(${Thread.currentThread().name})",
            "successfully found mediation target. target: ${groups[true]}, pend: ${groups[false]}"
        )
        groups[true]?.forEach { bidSsp(it, callback) }
        ssps = groups[false] ?: emptyList()
    }
}
