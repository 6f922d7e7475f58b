/*
 * Collector that turns each age/gender state into whether saving is allowed and forwards that
 * flag.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender

import kotlinx.coroutines.flow.FlowCollector

internal class SaveEnabledCollector<T>(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as AgeGenderContract.State
        // The flag is true once either field is set: age -1 with no gender gives false, while age
        // 25 with no gender gives true.
        collector.emit(value.age != -1 || value.gender != null)
    }
}
