/*
 * Narrows a tutorial intent stream to ClickBack intents by wrapping each downstream collector in a
 * ClickBackFlowCollector that drops every other intent.
 */
package com.branodex.android.feature.tutorial_new

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ClickBackFlow(
    private val upstream: Flow<TutorialContract.Intent>,
) : Flow<TutorialContract.Intent.ClickBack> {
    override suspend fun collect(
        collector: FlowCollector<TutorialContract.Intent.ClickBack>,
    ) {
        upstream.collect(ClickBackFlowCollector(collector))
    }
}
