/*
 * Forwards only ClickBack intents to the wrapped collector and silently drops all other intents,
 * which gives ClickBackFlow its narrowed stream.
 */
package com.branodex.android.feature.tutorial_new

import kotlinx.coroutines.flow.FlowCollector

internal class ClickBackFlowCollector(
    private val collector: FlowCollector<TutorialContract.Intent.ClickBack>,
) : FlowCollector<TutorialContract.Intent> {
    override suspend fun emit(value: TutorialContract.Intent) {
        if (value is TutorialContract.Intent.ClickBack) {
            collector.emit(value)
        }
    }
}
