/*
 * Turns a stream of area settings states into their region lists by wrapping the downstream
 * collector in RegionsCollector, without dropping repeated values.
 */
package com.branodex.android.feature.area_settings

import com.branodex.android.entity.Region
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RegionsFlow(
    private val flow: Flow<AreaSettingsContract.State>,
) : Flow<List<Region>> {
    override suspend fun collect(collector: FlowCollector<List<Region>>) {
        flow.collect(RegionsCollector(collector))
    }
}
