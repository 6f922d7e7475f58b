/*
 * Turns a skip intent into a cold flow that emits a start-customize event, then a skip view
 * action.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ClickSkipHandler(
    private val stateProvider: () -> AgeGenderContract.State
) {
    operator fun invoke(skip: AgeGenderContract.Intent.ClickSkip): Flow<Any?> = flow {
        // State is read when the flow is collected, not when invoke is called.
        val state = stateProvider()
        // Skipping is ignored while the demographic data is being sent
        if (state.puttingDemographic) return@flow
        emit(AgeGenderContract.Action.Event.StartCustomize)
        emit(AgeGenderContract.Action.View.Skip)
    }
}
