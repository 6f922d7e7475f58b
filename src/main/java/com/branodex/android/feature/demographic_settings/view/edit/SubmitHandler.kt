package com.branodex.android.feature.demographic_settings.view.edit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Turns a save click into the put of the chosen age and gender. The state is read when the flow
 * runs, not when the handler is made.
 */
internal class SubmitHandler(
    private val state: () -> DemographicEditContract.State,
    private val presenter: DemographicEditPresenter,
) {
    operator fun invoke(save: DemographicEditContract.Intent.ClickSave): Flow<DemographicEditContract.Action> = flow {
        SubmitDemographicFlow(state, presenter)(this)
    }
}
