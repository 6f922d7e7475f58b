/*
 * Forwards only ClickMale intents to the wrapped collector and silently drops every other intent.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import com.branodex.android.feature.demographic_settings.view.edit.DemographicEditContract.Intent
import kotlinx.coroutines.flow.FlowCollector

class FilterClickMaleCollector(
    private val collector: FlowCollector<Intent.ClickMale>
) : FlowCollector<Intent> {
    override suspend fun emit(value: Intent) {
        // The is-check smart-casts value, so emit receives the narrowed ClickMale type.
        if (value is Intent.ClickMale) {
            collector.emit(value)
        }
    }
}
