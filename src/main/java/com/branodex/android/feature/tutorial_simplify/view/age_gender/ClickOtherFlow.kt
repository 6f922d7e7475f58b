/*
 * Narrows an intent stream to ClickOther intents only. Each collect call collects the upstream
 * flow again, through a new ClickOtherFlowCollector wrapping the caller's collector.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClickOtherFlow(
    private val flow: Flow<AgeGenderContract.Intent>
) : Flow<AgeGenderContract.Intent.ClickOther> {

    override suspend fun collect(
        collector: FlowCollector<AgeGenderContract.Intent.ClickOther>
    ) {
        flow.collect(ClickOtherFlowCollector(collector))
    }
}
