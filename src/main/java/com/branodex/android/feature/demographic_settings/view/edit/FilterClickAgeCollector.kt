/*
 * Forwards only ClickAge intents to the wrapped collector and silently drops every other intent.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import com.branodex.android.feature.demographic_settings.view.edit.DemographicEditContract.Intent
import kotlinx.coroutines.flow.FlowCollector

class FilterClickAgeCollector(
    private val collector: FlowCollector<Intent.ClickAge>
) : FlowCollector<Intent> {
    override suspend fun emit(value: Intent) {
        // The is-check smart-casts value, so emit receives the narrowed ClickAge type.
        if (value is Intent.ClickAge) {
            collector.emit(value)
        }
    }
}
