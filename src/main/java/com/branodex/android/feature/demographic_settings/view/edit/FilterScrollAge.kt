/*
 * Narrows a stream of edit-screen intents to ScrollAge ones, cold like any flow.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import com.branodex.android.feature.demographic_settings.view.edit.DemographicEditContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterScrollAge(private val upstream: Flow<Intent>) : Flow<Intent.ScrollAge> {
    override suspend fun collect(collector: FlowCollector<Intent.ScrollAge>) {
        // Each collection re-collects upstream, wrapping the downstream collector so non-ScrollAge
        // intents are dropped.
        upstream.collect(FilterScrollAgeCollector(collector))
    }
}
