/*
 * Wraps an intent flow so that each collection runs the source through
 * FilterChangeStatusCollector, which yields only ChangeStatus intents.
 */
package com.branodex.android.feature.audio_setting_push

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterChangeStatusFlow(
    private val flow: Flow<AudioSettingPushContract.Intent>
) : Flow<AudioSettingPushContract.Intent> {

    override suspend fun collect(collector: FlowCollector<AudioSettingPushContract.Intent>) {
        // The source is collected again on every call.
        flow.collect(FilterChangeStatusCollector<AudioSettingPushContract.Intent.ChangeStatus>(collector))
    }
}
