/*
 * Maps each emitted value to the puttingDemographic flag of State and emits that Boolean. A value
 * of another type fails the cast with ClassCastException.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender

import kotlinx.coroutines.flow.FlowCollector

class PuttingDemographicFlowCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val puttingDemographic = (value as AgeGenderContract.State).puttingDemographic
        collector.emit(puttingDemographic)
    }
}
