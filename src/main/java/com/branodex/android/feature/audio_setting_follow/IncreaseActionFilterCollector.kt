package com.branodex.android.feature.audio_setting_follow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only this screen's intents; any other value, null included, is dropped.
 */
internal class IncreaseActionFilterCollector(private val collector: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is AudioSettingFollowContract.Intent) {
            collector.emit(value)
        }
    }
}
