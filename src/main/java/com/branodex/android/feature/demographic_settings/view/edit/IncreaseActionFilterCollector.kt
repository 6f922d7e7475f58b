/*
 * Wraps a downstream collector and forwards only ClickSave intents. Every other value is dropped
 * without being emitted.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import kotlinx.coroutines.flow.FlowCollector

internal class IncreaseActionFilterCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is DemographicEditContract.Intent.ClickSave) collector.emit(value)
    }
}
