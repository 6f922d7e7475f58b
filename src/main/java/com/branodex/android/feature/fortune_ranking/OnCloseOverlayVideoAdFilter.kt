/*
 * Narrows an intent flow to OnCloseOverlayVideoAd intents. Each collection collects the upstream
 * again, and the matching collector forwards only that intent type and drops all others.
 */
package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnCloseOverlayVideoAdFilter(
    private val flow: Flow<FortuneRankingContract.Intent>,
) : Flow<FortuneRankingContract.Intent.OnCloseOverlayVideoAd> {
    override suspend fun collect(flowCollector: FlowCollector<FortuneRankingContract.Intent.OnCloseOverlayVideoAd>) {
        flow.collect(
            OnCloseOverlayVideoAdFilterCollector(flowCollector),
        )
    }
}
