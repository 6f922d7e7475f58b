package com.branodex.android.feature.fortune_detail

import com.branodex.android.feature.fortune_detail.FortuneDetailContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Filter Flow which collects only of certain type instances of [Intent.LoadOverlayAd] */
class FilterLoadOverlayAdFlow(private val upstream: Flow<Intent>) : Flow<Intent.LoadOverlayAd> {

    /**
     * Each collect call re-collects upstream with a fresh filter, so every collector sees the full
     * upstream.
     */
    override suspend fun collect(collector: FlowCollector<Intent.LoadOverlayAd>) {
        upstream.collect(FilterLoadOverlayAdCollector(collector))
    }
}
