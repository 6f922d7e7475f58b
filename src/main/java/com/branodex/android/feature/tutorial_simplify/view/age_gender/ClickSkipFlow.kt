/*
 * Narrows an intent stream to ClickSkip intents only. Each collect call collects the upstream
 * again through a new ClickSkipFlowCollector.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClickSkipFlow(
    private val flow: Flow<AgeGenderContract.Intent>
) : Flow<AgeGenderContract.Intent.ClickSkip> {

    override suspend fun collect(
        collector: FlowCollector<AgeGenderContract.Intent.ClickSkip>
    ) {
        flow.collect(ClickSkipFlowCollector(collector))
    }
}
