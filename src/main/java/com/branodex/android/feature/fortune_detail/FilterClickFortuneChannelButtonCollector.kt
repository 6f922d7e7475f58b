/*
 * Passes on only the ClickFortuneChannelButton intents from a stream of every Intent, forwarding
 * each one to the wrapped downstream collector.
 */
package com.branodex.android.feature.fortune_detail

import com.branodex.android.feature.fortune_detail.FortuneDetailContract.Intent
import kotlinx.coroutines.flow.FlowCollector

/** Filter Collector which emits only certain type instances of [Intent.ClickFortuneChannelButton] */
class FilterClickFortuneChannelButtonCollector(
    private val downstream: FlowCollector<Intent.ClickFortuneChannelButton>,
) : FlowCollector<Intent> {
    override suspend fun emit(value: Intent) {
        // Other intents are dropped silently, and the smart cast lets a match go to the narrower
        // downstream type.
        if (value is Intent.ClickFortuneChannelButton) downstream.emit(value)
    }
}
