/*
 * Narrows an intent stream to ClickSave intents only. Each collect call collects the upstream
 * again through a new ClickSaveFlowCollector.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClickSaveFlow(
    private val flow: Flow<AgeGenderContract.Intent>
) : Flow<AgeGenderContract.Intent.ClickSave> {

    override suspend fun collect(
        collector: FlowCollector<AgeGenderContract.Intent.ClickSave>
    ) {
        flow.collect(ClickSaveFlowCollector(collector))
    }
}
