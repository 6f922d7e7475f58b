/*
 * Maps a save intent to the flow of a fresh SubmitDemographicFlow, given the state provider and
 * presenter.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ClickSaveHandler(
    private val stateProvider: () -> AgeGenderContract.State,
    private val presenter: AgeGenderPresenter
) {
    /**
     * The provider itself is passed, not a snapshot of the state.
     */
    operator fun invoke(save: AgeGenderContract.Intent.ClickSave): Flow<Any?> =
        SubmitDemographicFlow(
            state = stateProvider,
            presenter = presenter
        )()
}
