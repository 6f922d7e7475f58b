/*
 * Narrows a tutorial intent stream to Complete intents by wrapping each downstream collector in a
 * CompleteFlowCollector that drops every other intent.
 */
package com.branodex.android.feature.tutorial_new

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CompleteFlow(
    private val upstream: Flow<TutorialContract.Intent>,
) : Flow<TutorialContract.Intent.Complete> {
    override suspend fun collect(
        collector: FlowCollector<TutorialContract.Intent.Complete>,
    ) {
        upstream.collect(CompleteFlowCollector(collector))
    }
}
