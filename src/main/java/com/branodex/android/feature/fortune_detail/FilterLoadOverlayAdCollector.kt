package com.branodex.android.feature.fortune_detail

import com.branodex.android.feature.fortune_detail.FortuneDetailContract.Intent
import kotlinx.coroutines.flow.FlowCollector

/** Filter Collector which emits only certain type instances of [Intent.LoadOverlayAd] */
class FilterLoadOverlayAdCollector(private val downstream: FlowCollector<Intent.LoadOverlayAd>) : FlowCollector<Intent> {
    override suspend fun emit(value: Intent) {
        // Other intents are dropped silently; a match suspends upstream until downstream finishes
        // handling it.
        if (value is Intent.LoadOverlayAd) downstream.emit(value)
    }
}
