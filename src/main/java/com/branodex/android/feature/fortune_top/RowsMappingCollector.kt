package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector implementation that extracts [FortuneTopContract.Row] from [FortuneTopContract.State].
 * This collector forwards the rows to the downstream collector.
 */
class RowsMappingCollector(private val collector: FlowCollector<List<FortuneTopContract.Row>>) :
    FlowCollector<FortuneTopContract.State> {
    override suspend fun emit(value: FortuneTopContract.State) {
        // Emits once per state, even when the rows are unchanged; nothing is deduplicated here.
        collector.emit(value.rows)
    }
}
