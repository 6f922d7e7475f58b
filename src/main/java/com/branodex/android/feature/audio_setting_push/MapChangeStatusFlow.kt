/*
 * Each collect call collects the upstream program flow anew through a fresh
 * MapChangeStatusCollector, so intents arrive in upstream order and nothing runs before collection
 * starts.
 */
package com.branodex.android.feature.audio_setting_push

import com.branodex.android.entity.AudioProgram
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each program to a ChangeStatus intent.
class MapChangeStatusFlow(private val flow: Flow<AudioProgram>) : Flow<AudioSettingPushContract.Intent.ChangeStatus> {
    override suspend fun collect(collector: FlowCollector<AudioSettingPushContract.Intent.ChangeStatus>) {
        flow.collect(MapChangeStatusCollector(collector))
    }
}
