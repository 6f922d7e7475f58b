/*
 * Maps a female-gender tap to a flow that emits one ChangeGender action, reading the state through
 * the lambda each time the flow is collected.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import com.branodex.android.entity.Gender
import com.branodex.android.extension.switch
import kotlinx.coroutines.flow.flow

internal class ClickFemaleHandler(private val state: () -> DemographicEditContract.State) {
    operator fun invoke(intent: DemographicEditContract.Intent.ClickFemale) = flow {
        // While a put is in progress, the flow completes without emitting anything.
        if (state().puttingDemographic) {
            return@flow
        }
        // Tapping the selected gender again clears it
        val gender = (state().gender == Gender.Female).switch(null, Gender.Female)
        emit(DemographicEditContract.Action.State.ChangeGender(gender))
    }
}
