/*
 * Exposes only ClickFortuneChannelButton intents by collecting the upstream Intent flow through a
 * FilterClickFortuneChannelButtonCollector.
 */
package com.branodex.android.feature.fortune_detail

import com.branodex.android.feature.fortune_detail.FortuneDetailContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Filter Flow which collects only of certain type instances of [Intent.ClickFortuneChannelButton] */
class FilterClickFortuneChannelButtonFlow(private val upstream: Flow<Intent>) : Flow<Intent.ClickFortuneChannelButton> {

    override suspend fun collect(collector: FlowCollector<Intent.ClickFortuneChannelButton>) {
        // Each call to collect starts its own upstream collection with a fresh filter, and matches
        // keep their upstream order.
        upstream.collect(FilterClickFortuneChannelButtonCollector(collector))
    }
}
