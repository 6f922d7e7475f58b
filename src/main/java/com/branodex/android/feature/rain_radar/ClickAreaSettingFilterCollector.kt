/*
 * Forwards only ClickAreaSetting intents to the wrapped collector; every other value, null
 * included, is discarded without emitting.
 */
package com.branodex.android.feature.rain_radar

import kotlinx.coroutines.flow.FlowCollector

/**
 * Filter out intent which is not [RainRadarContract.Intent.ClickAreaSetting]
 */
internal class ClickAreaSettingFilterCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is RainRadarContract.Intent.ClickAreaSetting) {
            return collector.emit(value)
        }
    }
}
