/*
 * Narrows a tutorial intent stream to SaveAge intents by wrapping each downstream collector in a
 * SaveAgeFlowCollector that drops every other intent.
 */
package com.branodex.android.feature.tutorial_new

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SaveAgeFlow(
    private val upstream: Flow<TutorialContract.Intent>,
) : Flow<TutorialContract.Intent.SaveAge> {
    override suspend fun collect(
        collector: FlowCollector<TutorialContract.Intent.SaveAge>,
    ) {
        upstream.collect(SaveAgeFlowCollector(collector))
    }
}
