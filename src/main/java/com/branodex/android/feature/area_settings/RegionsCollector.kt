/*
 * Adapts a collector of region lists to accept whole area settings states, passing on only each
 * state's regions.
 */
package com.branodex.android.feature.area_settings

import com.branodex.android.entity.Region
import kotlinx.coroutines.flow.FlowCollector

class RegionsCollector(
    private val collector: FlowCollector<List<Region>>,
) : FlowCollector<AreaSettingsContract.State> {
    override suspend fun emit(
        value: AreaSettingsContract.State,
    ) = collector.emit(value.regions)
}
