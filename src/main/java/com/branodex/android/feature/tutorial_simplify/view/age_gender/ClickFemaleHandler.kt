/*
 * Turns a female-gender click into a flow that emits at most one gender change. The current state
 * is read through the supplied function only when the flow is collected.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender

import com.branodex.android.entity.Gender
import com.branodex.android.extension.switch_
import kotlinx.coroutines.flow.flow

class ClickFemaleHandler(
        private val state: () -> AgeGenderContract.State
) {
    suspend operator fun invoke(
            intent: AgeGenderContract.Intent.ClickFemale
    ) = flow<Any> {
        // Emits nothing while a demographic submission is running, so the selection cannot change
        // during the request.
        if (state().puttingDemographic) return@flow
        emit(
                AgeGenderContract.Action.State.ChangeGender(
                        // Clicking the already selected gender clears it
                        (state().gender == Gender.Female).switch_(null, Gender.Female)
                )
        )
    }
}
