/*
 * Maps each upstream radar state to its navigating flag, one emission per state, repeats included.
 */
package com.branodex.android.feature.rain_radar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigatingFlow(private val flow: Flow<RainRadarContract.State>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        this.flow.collect {
            collector.emit(it.navigating)
        }
    }
}
