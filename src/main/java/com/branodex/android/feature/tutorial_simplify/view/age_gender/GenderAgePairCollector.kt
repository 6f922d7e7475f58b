/*
 * Collector that unwraps each state into a (gender, age) pair and forwards it downstream, with the
 * same ordering and suspension as the source.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender

import com.branodex.android.entity.Gender
import kotlinx.coroutines.flow.FlowCollector

class GenderAgePairCollector<T>(
    private val collector: FlowCollector<Pair<Gender?, Int>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast requires each value to be an AgeGenderContract.State and smart-casts it for the
        // next line.
        value as AgeGenderContract.State
        collector.emit(Pair(value.gender, value.age))
    }
}
