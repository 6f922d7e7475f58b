/*
 * Narrows an intent flow to Initialize intents only. It collects the upstream flow through
 * InitializeFilterCollector, which forwards matching intents and drops every other intent.
 */
package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InitializeFilter(
    private val flow: Flow<FortuneRankingContract.Intent>,
) : Flow<FortuneRankingContract.Intent.Initialize> {
    override suspend fun collect(flowCollector: FlowCollector<FortuneRankingContract.Intent.Initialize>) {
        flow.collect(
            InitializeFilterCollector(flowCollector),
        )
    }
}
