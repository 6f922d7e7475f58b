/*
 * Pairs each state's rain cloud with the index of the image to show, once per upstream state.
 */
package com.branodex.android.feature.rain_radar

import com.branodex.android.entity.RainCloud
import com.branodex.android.extension.indexOfFirstOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RainCloudIndexFlow(private val flow: Flow<RainRadarContract.State>) : Flow<Pair<RainCloud?, Int>> {
    override suspend fun collect(collector: FlowCollector<Pair<RainCloud?, Int>>) {
        this.flow.collect { state ->
            val rainCloud = state.rainCloud
            collector.emit(
                rainCloud to (rainCloud?.images?.indexOfFirstOrNull { cloudLayer ->
                    cloudLayer.time == state.selectTime
                } ?: rainCloud?.images?.indexOfFirstOrNull { cloudLayer ->
                    cloudLayer.time == rainCloud?.baseTime
                } ?: 0)
            )
        }
    }
}
