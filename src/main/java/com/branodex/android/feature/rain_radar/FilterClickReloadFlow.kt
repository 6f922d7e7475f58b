/*
 * Wraps an intent flow; each collect runs the upstream again through a new
 * FilterClickReloadCollector, so it holds no state.
 */
package com.branodex.android.feature.rain_radar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterClickReloadFlow(private val flow: Flow<RainRadarContract.Intent>): Flow<RainRadarContract.Intent> {
    override suspend fun collect(collector: FlowCollector<RainRadarContract.Intent>) {
        flow.collect(FilterClickReloadCollector(collector))
    }
}
