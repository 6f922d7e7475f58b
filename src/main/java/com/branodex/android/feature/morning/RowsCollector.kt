/*
 * Forwards each state's rows list downstream, silently dropping states whose rows are null.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.FlowCollector

class RowsCollector(private val collector: FlowCollector<List<MorningContract.Row>>) :
    FlowCollector<MorningContract.State> {
    override suspend fun emit(value: MorningContract.State) {
        collector.emit(value.rows ?: return)
    }
}
