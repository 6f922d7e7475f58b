/*
 * Turns a ClickMale intent into a ChangeGender state action, or into nothing while
 * puttingDemographic is true.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import com.branodex.android.entity.Gender
import com.branodex.android.extension.switch_
import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ClickMaleHandler(private val state: () -> DemographicEditContract.State) {

    operator fun invoke(intent: DemographicEditContract.Intent.ClickMale): Flow<FlowAction> = flow {
        if (!state().puttingDemographic) {
            // Reads the gender current at emit time, and switch_ chooses between null and
            // Gender.Male based on whether Male is already set.
            val gender = (state().gender == Gender.Male).switch_(null, Gender.Male)
            emit(DemographicEditContract.Action.State.ChangeGender(gender))
        }
    }
}
