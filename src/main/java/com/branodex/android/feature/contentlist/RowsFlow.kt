/*
 * Turns a flow of contents states into a flow of their row lists by collecting the source through
 * a RowsFlowCollector wrapper.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.feature.contentlist.model.ContentListRow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RowsFlow(private val flow: Flow<TabContentsContract.State>) : Flow<List<ContentListRow>> {

    override suspend fun collect(collector: FlowCollector<List<ContentListRow>>) {
        flow.collect(RowsFlowCollector(collector))
    }
}
