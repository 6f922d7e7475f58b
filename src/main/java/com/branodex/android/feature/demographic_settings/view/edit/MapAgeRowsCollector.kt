/*
 * Casts each incoming value to State and forwards only its ageRows list downstream. A non-State
 * value fails with ClassCastException.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import kotlinx.coroutines.flow.FlowCollector

internal class MapAgeRowsCollector(private val collector: FlowCollector<List<DemographicEditContract.AgeRow>>) :
        FlowCollector<Any?> {

    override suspend fun emit(value: Any?) = (value as DemographicEditContract.State)
            .ageRows
            .let { collector.emit(it) }

}
