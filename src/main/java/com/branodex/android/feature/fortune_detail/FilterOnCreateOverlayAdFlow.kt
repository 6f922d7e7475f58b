package com.branodex.android.feature.fortune_detail

import com.branodex.android.feature.fortune_detail.FortuneDetailContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Filter Flow which collects only of certain type instances of [Intent.OnCreateOverlayAd] */
class FilterOnCreateOverlayAdFlow(private val upstream: Flow<Intent>) : Flow<Intent.OnCreateOverlayAd> {

    /**
     * Each call to collect starts a separate pass over upstream; two collectors mean two upstream
     * collections.
     */
    override suspend fun collect(collector: FlowCollector<Intent.OnCreateOverlayAd>) {
        upstream.collect(FilterOnCreateOverlayAdCollector(collector))
    }
}
