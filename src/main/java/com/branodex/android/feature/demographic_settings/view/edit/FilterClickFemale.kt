/*
 * Narrows a stream of edit-screen intents to ClickFemale ones, cold like any flow.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import com.branodex.android.feature.demographic_settings.view.edit.DemographicEditContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterClickFemale(private val upstream: Flow<Intent>) : Flow<Intent.ClickFemale> {
    override suspend fun collect(collector: FlowCollector<Intent.ClickFemale>) {
        // Each collection re-collects upstream, wrapping the downstream collector so
        // non-ClickFemale intents are dropped.
        upstream.collect(FilterClickFemaleCollector(collector))
    }
}
