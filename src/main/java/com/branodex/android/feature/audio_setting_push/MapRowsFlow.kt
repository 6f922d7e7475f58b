package com.branodex.android.feature.audio_setting_push

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each state to the rows of the program list.
class MapRowsFlow(private val flow: Flow<AudioSettingPushContract.State>) : Flow<List<AudioSettingPushContract.Row>> {
    override suspend fun collect(collector: FlowCollector<List<AudioSettingPushContract.Row>>) {
        // Collection stays cold: each collect re-collects the state flow through a new collector.
        flow.collect(MapRowsCollector(collector))
    }
}
