/*
 * Exposes an untyped state flow as a flow of age-row lists by wrapping the caller's collector in
 * MapAgeRowsCollector. Each collect call collects the upstream again.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapAgeRowsFlow(private val upstream: Flow<Any?>) : Flow<List<DemographicEditContract.AgeRow>> {

    override suspend fun collect(collector: FlowCollector<List<DemographicEditContract.AgeRow>>) =
            MapAgeRowsCollector(collector)
                    .let { upstream.collect(it) }

}
