/*
 * Turns an untyped state flow into a flow of constellation row lists, casting each value and
 * passing on only the rows that the mapping produces.
 */
package com.branodex.android.feature.fortune_registration.constellation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RowsFlowMapper(private val source: Flow<Any?>) : Flow<List<ConstellationContract.Row>> {
    override suspend fun collect(collector: FlowCollector<List<ConstellationContract.Row>>) {
        // A value of any other type, or null, makes the cast throw and ends collection.
        source.collect { state ->
            // Rows are only emitted when the mapping yields a non-null result
            val rows = generateRowsState(
                state = state as MutableConstellationState
            ) ?: return@collect
            collector.emit(rows)
        }
    }
}
