/*
 * Passes on only values that are ClickSkip intents and drops every other value without error. The
 * downstream collector therefore sees the narrower type.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender

import kotlinx.coroutines.flow.FlowCollector

class ClickSkipFlowCollector<T>(
    private val collector: FlowCollector<AgeGenderContract.Intent.ClickSkip>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is AgeGenderContract.Intent.ClickSkip) {
            collector.emit(value)
        }
    }
}
