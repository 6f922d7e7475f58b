/*
 * Forwards only Complete intents to the wrapped collector and silently drops all other intents,
 * which gives CompleteFlow its narrowed stream.
 */
package com.branodex.android.feature.tutorial_new

import kotlinx.coroutines.flow.FlowCollector

internal class CompleteFlowCollector(
    private val collector: FlowCollector<TutorialContract.Intent.Complete>,
) : FlowCollector<TutorialContract.Intent> {
    override suspend fun emit(value: TutorialContract.Intent) {
        if (value is TutorialContract.Intent.Complete) {
            collector.emit(value)
        }
    }
}
