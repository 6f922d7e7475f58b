package com.branodex.android.feature.audio_setting_push

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the ClickNotificationSetting intents of the upstream flow.
class FilterClickNotificationSettingFlow(private val flow: Flow<Any?>) : Flow<AudioSettingPushContract.Intent.ClickNotificationSetting> {
    override suspend fun collect(collector: FlowCollector<AudioSettingPushContract.Intent.ClickNotificationSetting>) {
        // Collection stays cold: every collect call re-collects the upstream through a new
        // filtering collector.
        flow.collect(FilterClickNotificationSettingCollector(collector))
    }
}
