package com.branodex.android.feature.fortune_detail

import com.branodex.android.feature.fortune_detail.FortuneDetailContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Filter Flow which collects only of certain type instances of [Intent.OnClickOverlayAd] */
class FilterOnClickOverlayAdFlow(private val upstream: Flow<Intent>) : Flow<Intent.OnClickOverlayAd> {

    /**
     * Completes when upstream completes; an exception from downstream ends both collections
     * through upstream's emit.
     */
    override suspend fun collect(collector: FlowCollector<Intent.OnClickOverlayAd>) {
        upstream.collect(FilterOnClickOverlayAdCollector(collector))
    }
}
