package com.branodex.android.feature.audio_setting_push

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each state to whether the notification permission is granted.
class MapPermissionGrantedFlow(private val flow: Flow<AudioSettingPushContract.State>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Collection stays cold: each collect re-collects the state flow with its own collector.
        flow.collect(MapPermissionGrantedCollector(collector))
    }
}
