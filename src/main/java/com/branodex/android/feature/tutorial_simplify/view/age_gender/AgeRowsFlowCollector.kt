/*
 * Sends the ageRows of each emitted value downstream. The value is cast to State, so a value of
 * any other type throws ClassCastException.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender

import kotlinx.coroutines.flow.FlowCollector

class AgeRowsFlowCollector<T>(
    private val collector: FlowCollector<List<AgeGenderContract.AgeRow>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val ageRows = (value as AgeGenderContract.State).ageRows
        collector.emit(ageRows)
    }
}
