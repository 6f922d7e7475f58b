/*
 * Forwards each value's contentListRows to the wrapped collector; every value must be a
 * TabContentsContract.State, or the cast throws ClassCastException.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.feature.contentlist.model.ContentListRow
import kotlinx.coroutines.flow.FlowCollector

class RowsFlowCollector<T>(private val collector: FlowCollector<List<ContentListRow>>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val state = value as TabContentsContract.State
        collector.emit(state.contentListRows)
    }
}
