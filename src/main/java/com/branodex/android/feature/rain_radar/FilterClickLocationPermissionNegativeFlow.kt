/*
 * Wraps an intent flow so that each collect runs the upstream anew through a fresh negative-click
 * filter, keeping no state between collections.
 */
package com.branodex.android.feature.rain_radar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterClickLocationPermissionNegativeFlow(private val flow: Flow<RainRadarContract.Intent>): Flow<RainRadarContract.Intent> {
    override suspend fun collect(collector: FlowCollector<RainRadarContract.Intent>) {
        flow.collect(FilterClickLocationPermissionNegativeCollector(collector))
    }
}
