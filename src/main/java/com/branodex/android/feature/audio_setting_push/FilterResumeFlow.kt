package com.branodex.android.feature.audio_setting_push

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the Resume intents of the upstream flow.
class FilterResumeFlow(private val flow: Flow<Any?>) : Flow<AudioSettingPushContract.Intent.Resume> {
    override suspend fun collect(collector: FlowCollector<AudioSettingPushContract.Intent.Resume>) {
        // Collection stays cold: each collect re-collects the upstream through a fresh filtering
        // collector.
        flow.collect(FilterResumeCollector(collector))
    }
}
