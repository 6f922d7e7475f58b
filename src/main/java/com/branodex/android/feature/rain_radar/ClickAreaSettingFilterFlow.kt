/*
 * Narrows an untyped upstream flow to ClickAreaSetting intents by collecting it through a new
 * ClickAreaSettingFilterCollector on each collection.
 */
package com.branodex.android.feature.rain_radar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filter out intent which is not [RainRadarContract.Intent.ClickAreaSetting]
 */
@Suppress("UNCHECKED_CAST")
internal class ClickAreaSettingFilterFlow(
    private val upstream: Flow<*>
) : Flow<RainRadarContract.Intent.ClickAreaSetting> {

    override suspend fun collect(collector: FlowCollector<RainRadarContract.Intent.ClickAreaSetting>) {
        // The cast lets the typed collector accept Any?; only values that passed the
        // ClickAreaSetting check are emitted to it.
        upstream.collect(ClickAreaSettingFilterCollector(collector as FlowCollector<Any?>))
    }
}
