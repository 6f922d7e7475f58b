/*
 * Narrows a stream of edit-screen intents to ClickOther ones, cold like any flow.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import com.branodex.android.feature.demographic_settings.view.edit.DemographicEditContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterClickOther(private val upstream: Flow<Intent>) : Flow<Intent.ClickOther> {
    override suspend fun collect(collector: FlowCollector<Intent.ClickOther>) {
        // Each collection re-collects upstream, wrapping the downstream collector so
        // non-ClickOther intents are dropped.
        upstream.collect(FilterClickOtherCollector(collector))
    }
}
