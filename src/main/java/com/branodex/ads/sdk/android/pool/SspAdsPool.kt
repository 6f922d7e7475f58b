/*
 * Keeps a score-ordered ad pool filled by running rounds of parallel SSP bids, and refills it
 * whenever an ad is taken. Construction starts the first round. Each round bids on the
 * highest-scored ad units, offers every successful ad to the pool, and drops units whose bid
 * failed from later rounds. A round that ends without being cancelled starts the next one. Rounds
 * therefore repeat until the pool reaches maxPoolSize, no units remain, or the job is cancelled or
 * fails. poll removes an ad and starts a round if none is running.
 */
package com.branodex.ads.sdk.android.pool

import android.content.Context
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.BranodexAdsService
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.service.AdGenerationAdsService
import com.branodex.ads.sdk.android.service.CriteoAdsService
import com.branodex.ads.sdk.android.service.FiveAdsService
import com.branodex.ads.sdk.android.service.GoogleAdsService
import com.branodex.ads.sdk.android.service.BranodexAdsLogger
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

internal class SspAdsPool(
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val userId: Long,
    private val iMarkPlacement: BranodexAdsService.IMarkPlacement,
    private val maxPoolSize: Int,
    private var sspAdUnits: List<BranodexAdsResponse.Ssp>,
    private val adGenerationAdsService: AdGenerationAdsService?,
    private val googleAdsService: GoogleAdsService?,
    private val fiveAdsService: FiveAdsService?,
    private val criteoAdsService: CriteoAdsService?,
    private val logger: BranodexAdsLogger?,
    private val logType: String
) : BranodexAdsPool() {
    /**
     * Holds the latest mediation round; while it is active, mediate returns early instead of
     * launching another round.
     */
    var poolJob: Job? = null
        private set

    /**
     * Starts filling as soon as the pool is built, so every constructor argument must be ready at
     * that point.
     */
    init {
        mediate(context = context, userId = userId, placement = iMarkPlacement)
    }

    /**
     * Returns null when the unit's service was not supplied or the type is pangle, and that unit
     * then gets no bid. Only the adgeneration service receives userId, and only the google service
     * receives the placement.
     */
    private suspend fun createProvider(
        ssp: BranodexAdsResponse.Ssp,
        context: Context,
        requestId: String,
        userId: Long,
        placement: BranodexAdsService.IMarkPlacement
    ): SspAdProvider? {
        return when (ssp.type) {
            BranodexAdsResponse.Ssp.Type.adgeneration ->
                adGenerationAdsService?.createProvider(
                    ssp,
                    context,
                    requestId,
                    userId
                )
            BranodexAdsResponse.Ssp.Type.google ->
                googleAdsService?.createProvider(
                    ssp,
                    context,
                    requestId,
                    placement
                )
            BranodexAdsResponse.Ssp.Type.five ->
                fiveAdsService?.createProvider(
                    ssp,
                    context,
                    requestId
                )
            BranodexAdsResponse.Ssp.Type.criteo ->
                criteoAdsService?.createProvider(
                    ssp,
                    context,
                    requestId
                )
            BranodexAdsResponse.Ssp.Type.pangle -> null
        }
    }

    /**
     * Takes wall-clock times just before and after the bid, so the logged response time is endTime
     * minus startTime, in milliseconds.
     */
    private suspend fun requestBid(
        provider: SspAdProvider,
        adUnitId: String,
        ssp: BranodexAdsResponse.Ssp
    ): SspBidResponse {
        val startTime = System.currentTimeMillis()
        val result = provider.bid(adUnitId, ssp)
        return SspBidResponse(startTime, System.currentTimeMillis(), result)
    }

    /**
     * Synchronized so the guard checks and the assignment of poolJob happen under the same lock
     * that offer and poll use.
     */
    @Synchronized
    internal fun mediate(
        context: Context,
        userId: Long,
        placement: BranodexAdsService.IMarkPlacement
    ) {
        if (poolJob?.isActive == true) {
            // mediation executing
            BranodexAdsService.logDebug("BranodexAdsService", "cancel $logType reason: mediation executing")
            return
        }
        if (sspAdUnits.isEmpty()) {
            // ad units is empty
            BranodexAdsService.logDebug("BranodexAdsService", "cancel $logType reason: ad units is empty")
            return
        }
        // This check only gates the start of a round, because a round may add up to maxPoolSize
        // ads; with 2 of 3 pooled, a round of 3 successful bids leaves 5.
        if (size() >= maxPoolSize) {
            // v3SspPool is fill
            BranodexAdsService.logDebug("BranodexAdsService", "cancel $logType reason: v3SspPool is fill")
            return
        }
        // The round runs on Dispatchers.Default inside the given scope, so cancelling that scope
        // cancels the round.
        val job = coroutineScope.launch(Dispatchers.Default) {
            val log = sspAdUnits.map { Triple(it.type, it.adUnitId, it.score) }
            BranodexAdsService.logDebug("BranodexAdsService", "start $logType: $log")

            // まずSSPリクエストのインスタンスを作成する
            val sspBidJobs = sspAdUnits.sortedByDescending { it.score }.take(maxPoolSize).map { ssp ->
                async {
                    // A fresh id for each unit per round, passed to the provider and to the
                    // response log so the two can be matched.
                    val requestId = UUID.randomUUID().toString()
                    val provider = createProvider(
                        ssp,
                        context,
                        requestId,
                        userId,
                        placement
                    )
                    BranodexAdsService.logDebug(
                        "BranodexAdsService",
                        "start $logType ssp: ${ssp.type} score: ${ssp.score} adUnitId: ${ssp.adUnitId}"
                    )
                    // With a null provider the result is null, and the loop below skips that unit:
                    // no offer, no removal, no log.
                    val timedBidResult =
                        provider?.let { requestBid(it, ssp.adUnitId, ssp) }
                    Triple(timedBidResult, requestId, provider?.impressionId)
                }
            }
            // awaitAll waits for every bid before any result is applied; if any bid throws, it
            // rethrows and none of this round's ads are offered.
            sspBidJobs.awaitAll().forEach { (timedBidResult, requestId, impressionId) ->
                if (timedBidResult != null) {
                    val result = timedBidResult.result
                    BranodexAdsService.logDebug(
                        "BranodexAdsService",
                        "finish $logType result: $result ssp: ${timedBidResult.result.ssp.type} score: ${timedBidResult.result.ssp.score} adUnitId: ${timedBidResult.result.ssp.adUnitId}"
                    )
                    if (timedBidResult.result is SspAdProvider.BidResult.Success) {
                        offer(timedBidResult.result.ad)
                    } else if (timedBidResult.result is SspAdProvider.BidResult.Failure) {
                        // Removing failed units makes later rounds skip them, and once every unit
                        // has failed, mediate stops at the empty-units guard. Other result kinds
                        // change neither the pool nor sspAdUnits.
                        sspAdUnits -= timedBidResult.result.ssp
                    }
                    logger?.sendResponseLog(
                        timedBidResult.result,
                        (timedBidResult.endTime - timedBidResult.startTime).toFloat(),
                        requestId,
                        impressionId
                    )
                }
            }
        }
        // A round that failed with an exception also counts as cancelled, so no follow-up round
        // starts.
        job.invokeOnCompletion { throwable ->
            if (!job.isCancelled) {
                // poolJob still refers to this finished job, so the active check passes and only
                // the empty-units and pool-size guards decide whether the next round runs.
                mediate(
                    context = context,
                    userId = userId,
                    placement = placement
                )
            } else {
                BranodexAdsService.logDebug("BranodexAdsService", "$logType is cancelled by $throwable")
            }
        }
        poolJob = job
    }

    /**
     * Triggers a refill after every removal, even when the queue was already empty and null is
     * returned.
     */
    override fun poll(): Ad? {
        val ad = super.poll()
        mediate(context = context, userId = userId, placement = iMarkPlacement)
        return ad
    }

    /**
     * Pairs one bid result with its start and end times, in milliseconds.
     */
    private data class SspBidResponse(
        val startTime: Long,
        val endTime: Long,
        val result: SspAdProvider.BidResult
    )
}
