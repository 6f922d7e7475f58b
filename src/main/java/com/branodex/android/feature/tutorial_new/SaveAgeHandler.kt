/*
 * Turns a SaveAge intent into a one-element flow holding a ChangeAge state action with the same
 * age.
 */
package com.branodex.android.feature.tutorial_new

import kotlinx.coroutines.flow.flowOf

internal class SaveAgeHandler {
    suspend operator fun invoke(intent: TutorialContract.Intent.SaveAge) = flowOf(
        TutorialContract.Action.State.ChangeAge(intent.age),
    )
}
