/*
 * Forwards only OnProgressChanged intents to the wrapped collector and waits for it to finish; any
 * other intent is silently skipped.
 */
package com.branodex.android.feature.rain_radar

import kotlinx.coroutines.flow.FlowCollector

class FilterProgressChangedCollector(private val collector: FlowCollector<RainRadarContract.Intent>): FlowCollector<RainRadarContract.Intent> {
    override suspend fun emit(value: RainRadarContract.Intent) {
        if (value is RainRadarContract.Intent.OnProgressChanged) {
            collector.emit(value)
        }
    }
}
