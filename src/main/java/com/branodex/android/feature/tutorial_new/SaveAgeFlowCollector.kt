/*
 * Forwards only SaveAge intents to the wrapped collector and silently drops all other intents,
 * which gives SaveAgeFlow its narrowed stream.
 */
package com.branodex.android.feature.tutorial_new

import kotlinx.coroutines.flow.FlowCollector

internal class SaveAgeFlowCollector(
    private val collector: FlowCollector<TutorialContract.Intent.SaveAge>,
) : FlowCollector<TutorialContract.Intent> {
    override suspend fun emit(value: TutorialContract.Intent) {
        if (value is TutorialContract.Intent.SaveAge) {
            collector.emit(value)
        }
    }
}
