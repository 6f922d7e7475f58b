/*
 * Exposes only ClickFortuneRankingButton intents by collecting the upstream Intent flow through a
 * FilterClickFortuneRankingButtonCollector.
 */
package com.branodex.android.feature.fortune_detail

import com.branodex.android.feature.fortune_detail.FortuneDetailContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Filter Flow which collects only of certain type instances of [Intent.ClickFortuneRankingButton] */
class FilterClickFortuneRankingButtonFlow(private val upstream: Flow<Intent>) : Flow<Intent.ClickFortuneRankingButton> {

    override suspend fun collect(collector: FlowCollector<Intent.ClickFortuneRankingButton>) {
        // Each call to collect starts its own upstream collection with a fresh filter, and matches
        // keep their upstream order.
        upstream.collect(FilterClickFortuneRankingButtonCollector(collector))
    }
}
