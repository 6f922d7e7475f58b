/*
 * Forwards only SaveGender intents to the wrapped collector and silently drops all other intents,
 * which gives SaveGenderFlow its narrowed, typed stream.
 */
package com.branodex.android.feature.tutorial_new

import kotlinx.coroutines.flow.FlowCollector

internal class SaveGenderFlowCollector(
    private val collector: FlowCollector<TutorialContract.Intent.SaveGender>,
) : FlowCollector<TutorialContract.Intent> {
    override suspend fun emit(value: TutorialContract.Intent) {
        if (value is TutorialContract.Intent.SaveGender) {
            collector.emit(value)
        }
    }
}
