/*
 * Maps a tab state flow to its errorShown values by wrapping each collector in
 * ErrorShownCollector; repeated values are not filtered.
 */
package com.branodex.android.feature.contentlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorShownFlow(
    private val flow: Flow<TabContentsContract.State>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(ErrorShownCollector(collector))
    }
}
