/*
 * Turns a SaveGender intent into a one-element flow holding a ChangeGender state action with that
 * gender.
 */
package com.branodex.android.feature.tutorial_new

import kotlinx.coroutines.flow.flowOf

internal class SaveGenderHandler {
    suspend operator fun invoke(intent: TutorialContract.Intent.SaveGender) = flowOf(
        TutorialContract.Action.State.ChangeGender(intent.gender),
    )
}
