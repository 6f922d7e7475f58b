/*
 * Turns a stream of AgeGenderContract.State into a stream of each state's ageRows list; each
 * collect call collects the upstream through a new AgeRowsFlowCollector.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AgeRowsFlow(
    private val flow: Flow<AgeGenderContract.State>
) : Flow<List<AgeGenderContract.AgeRow>> {

    override suspend fun collect(
        collector: FlowCollector<List<AgeGenderContract.AgeRow>>
    ) {
        flow.collect(AgeRowsFlowCollector(collector))
    }
}
