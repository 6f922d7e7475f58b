/*
 * Maps a state flow to its non-null rows lists by wrapping each downstream collector in
 * RowsCollector on collect.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RowsFlow(private val source: Flow<MorningContract.State>) :
    Flow<List<MorningContract.Row>> {
    override suspend fun collect(collector: FlowCollector<List<MorningContract.Row>>) {
        source.collect(RowsCollector(collector))
    }
}
