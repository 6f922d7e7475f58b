/*
 * Forwards only ClickNotificationSetting intents downstream and drops every other value, null
 * included; FilterClickNotificationSettingFlow wraps each collector in one.
 */
package com.branodex.android.feature.audio_setting_push

import kotlinx.coroutines.flow.FlowCollector

class FilterClickNotificationSettingCollector(private val downstream: FlowCollector<AudioSettingPushContract.Intent.ClickNotificationSetting>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is AudioSettingPushContract.Intent.ClickNotificationSetting) {
            downstream.emit(value)
        }
    }
}
