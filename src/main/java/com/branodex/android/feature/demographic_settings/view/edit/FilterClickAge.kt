/*
 * Narrows a stream of edit-screen intents to ClickAge ones, cold like any flow.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import com.branodex.android.feature.demographic_settings.view.edit.DemographicEditContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterClickAge(private val upstream: Flow<Intent>) : Flow<Intent.ClickAge> {
    override suspend fun collect(collector: FlowCollector<Intent.ClickAge>) {
        // Each collection re-collects upstream, wrapping the downstream collector so non-ClickAge
        // intents are dropped.
        upstream.collect(FilterClickAgeCollector(collector))
    }
}
