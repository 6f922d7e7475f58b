package com.branodex.android.feature.tutorial_simplify.view.age_gender

import kotlinx.coroutines.flow.FlowCollector

internal class BooleanCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<AgeGenderContract.State?> {
    override suspend fun emit(value: AgeGenderContract.State?) {
        // True once both an age (not -1) and a gender are chosen; a null state counts as neither.
        collector.emit(value != null && value.age != -1 && value.gender != null)
    }
}
