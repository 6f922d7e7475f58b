/*
 * Narrows an upstream flow to male-click intents, discarding every other value including null.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [Flow] that passes on only [AgeGenderContract.Intent.ClickMale] events.
 */
class ClickMaleFilterFlow(private val upstream: Flow<Any?>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call wraps the caller's collector anew and collects upstream again.
        upstream.collect(ClickMaleFilterCollector(collector))
    }

}
