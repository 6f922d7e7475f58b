/*
 * Casts each value to State and emits its puttingDemographic flag. Every state is forwarded,
 * including repeats of an unchanged flag.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import kotlinx.coroutines.flow.FlowCollector

internal class MapPuttingCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) = (value as DemographicEditContract.State)
            .puttingDemographic
            .let { collector.emit(it) }
}
