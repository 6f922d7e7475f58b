/*
 * Forwards only ClickReload intents to the wrapped collector and waits for it to finish; any other
 * intent is silently skipped.
 */
package com.branodex.android.feature.rain_radar

import kotlinx.coroutines.flow.FlowCollector

class FilterClickReloadCollector(private val collector: FlowCollector<RainRadarContract.Intent>): FlowCollector<RainRadarContract.Intent> {
    override suspend fun emit(value: RainRadarContract.Intent) {
        if (value is RainRadarContract.Intent.ClickReload) {
            collector.emit(value)
        }
    }
}
