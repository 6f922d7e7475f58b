package com.branodex.android.feature.fortune_detail

import com.branodex.android.feature.fortune_detail.FortuneDetailContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Filter Flow which collects only of certain type instances of [Intent.Attach] */
class FilterAttachFlow(private val upstream: Flow<Intent>) : Flow<Intent.Attach> {

    /**
     * Upstream is collected anew on each collect call; nothing runs before a collector subscribes.
     */
    override suspend fun collect(collector: FlowCollector<Intent.Attach>) {
        upstream.collect(FilterAttachCollector(collector))
    }
}
