/*
 * Forwards only Resume intents downstream and drops every other value, null included;
 * FilterResumeFlow wraps each collector in one.
 */
package com.branodex.android.feature.audio_setting_push

import kotlinx.coroutines.flow.FlowCollector

class FilterResumeCollector(private val downstream: FlowCollector<AudioSettingPushContract.Intent.Resume>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is AudioSettingPushContract.Intent.Resume) {
            downstream.emit(value)
        }
    }
}
