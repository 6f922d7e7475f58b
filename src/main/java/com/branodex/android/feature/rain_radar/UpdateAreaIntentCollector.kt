/*
 * Turns each unit signal into one update area intent sent to the wrapped collector.
 */
package com.branodex.android.feature.rain_radar

import kotlinx.coroutines.flow.FlowCollector

class UpdateAreaIntentCollector(private val collector: FlowCollector<RainRadarContract.Intent>) :
    FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collector.emit(RainRadarContract.Intent.UpdateArea)
    }
}
