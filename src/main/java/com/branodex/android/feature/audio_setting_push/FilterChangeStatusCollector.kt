/*
 * Forwards only ChangeStatus intents to the wrapped collector and drops every other intent without
 * error.
 */
package com.branodex.android.feature.audio_setting_push

import kotlinx.coroutines.flow.FlowCollector

class FilterChangeStatusCollector<T>(
    private val collector: FlowCollector<AudioSettingPushContract.Intent>
) : FlowCollector<AudioSettingPushContract.Intent> {

    override suspend fun emit(value: AudioSettingPushContract.Intent) {
        // Forwarded values keep their source order.
        if (value is AudioSettingPushContract.Intent.ChangeStatus) {
            collector.emit(value)
        }
    }
}
