/*
 * Narrows a stream of edit-screen intents to ClickMale ones, cold like any flow.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import com.branodex.android.feature.demographic_settings.view.edit.DemographicEditContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterClickMale(private val upstream: Flow<Intent>) : Flow<Intent.ClickMale> {
    override suspend fun collect(collector: FlowCollector<Intent.ClickMale>) {
        // Each collection re-collects upstream, wrapping the downstream collector so non-ClickMale
        // intents are dropped.
        upstream.collect(FilterClickMaleCollector(collector))
    }
}
