/*
 * Forwards each screen state's rows to a list collector, skipping any state whose rows are null.
 */
package com.branodex.android.feature.fortune_registration.constellation

import kotlinx.coroutines.flow.FlowCollector

private class RowsNotNullFlowCollector(
    val collector: FlowCollector<List<ConstellationContract.Row>>,
) :
    FlowCollector<ConstellationContract.State> {
    override suspend fun emit(value: ConstellationContract.State) =
        value.rows?.let { collector.emit(it) } ?: Unit
}
