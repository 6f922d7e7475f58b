/*
 * Forwards only ScrollAge intents to the wrapped collector and silently drops every other intent.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import com.branodex.android.feature.demographic_settings.view.edit.DemographicEditContract.Intent
import kotlinx.coroutines.flow.FlowCollector

class FilterScrollAgeCollector(
    private val collector: FlowCollector<Intent.ScrollAge>
) : FlowCollector<Intent> {
    override suspend fun emit(value: Intent) {
        // The is-check smart-casts value, so emit receives the narrowed ScrollAge type.
        if (value is Intent.ScrollAge) {
            collector.emit(value)
        }
    }
}
