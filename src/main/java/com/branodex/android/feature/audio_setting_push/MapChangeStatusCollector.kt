/*
 * Wraps every AudioProgram from upstream in a new ChangeStatus intent and emits it downstream, one
 * for one, in upstream order.
 */
package com.branodex.android.feature.audio_setting_push

import com.branodex.android.entity.AudioProgram
import kotlinx.coroutines.flow.FlowCollector

class MapChangeStatusCollector(private val downstream: FlowCollector<AudioSettingPushContract.Intent.ChangeStatus>) : FlowCollector<AudioProgram> {
    override suspend fun emit(value: AudioProgram) {
        downstream.emit(AudioSettingPushContract.Intent.ChangeStatus(value))
    }
}
