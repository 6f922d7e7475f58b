package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow wrapper that extracts the [FortuneTopContract.Row] list from [FortuneTopContract.State].
 */
class RowsMappingFlow(private val source: Flow<FortuneTopContract.State>) : Flow<List<FortuneTopContract.Row>> {
    override suspend fun collect(collector: FlowCollector<List<FortuneTopContract.Row>>) {
        // The flow is cold: each collect call starts a new collection of the source.
        source.collect(RowsMappingCollector(collector))
    }
}
