/*
 * Passes only UpdateAreaSettings intents from an untyped stream to the wrapped collector and drops
 * every other value without emitting.
 */
package com.branodex.android.feature.area_settings

import kotlinx.coroutines.flow.FlowCollector

class IncreaseActionCollector(
    private val collector: FlowCollector<AreaSettingsContract.Intent.UpdateAreaSettings>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (value) {
            is AreaSettingsContract.Intent.UpdateAreaSettings -> {
                collector.emit(value)
            }
        }
    }
}
