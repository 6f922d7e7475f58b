/*
 * Narrows a tutorial intent stream to SaveGender intents by wrapping each downstream collector in
 * a SaveGenderFlowCollector that drops every other intent.
 */
package com.branodex.android.feature.tutorial_new

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SaveGenderFlow(
    private val upstream: Flow<TutorialContract.Intent>,
) : Flow<TutorialContract.Intent.SaveGender> {
    override suspend fun collect(
        collector: FlowCollector<TutorialContract.Intent.SaveGender>,
    ) {
        upstream.collect(SaveGenderFlowCollector(collector))
    }
}
