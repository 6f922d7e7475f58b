/*
 * Sends the selected age and gender through the presenter's repository and emits the resulting
 * state, view and event actions into one outer flow. Nothing is sent while a submission is
 * running, or when neither value is set.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender

import com.branodex.android.extension.switch_
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class SubmitDemographicFlow(
        private val state: () -> AgeGenderContract.State,
        private val presenter: AgeGenderPresenter
) {
    operator fun invoke() = flow<Any> {
        // Kept so the inner flow's operators emit into the outer flow instead of their own.
        val collector = this
        if (state().puttingDemographic) return@flow
        // An age of -1 means no age was selected
        val age = (state().age == -1).switch_(null, state().age)
        val gender = state().gender
        // When both values are unset, the flow completes without emitting anything.
        if (age != null || gender != null) {
            flow {
                emit(
                        presenter.demographicSurveyRepository.putDemographic(
                                gender = gender,
                                age = age
                        )
                )
            }.onStart {
                // Marks the submission busy before the repository call, so the guard above can
                // skip repeated submits once this state is applied.
                collector.emit(AgeGenderContract.Action.State.ChangePuttingDemographic(true))
            }.catch {
                // On failure the busy flag is cleared and an error is shown; no logging or
                // navigation follows.
                collector.emit(AgeGenderContract.Action.State.ChangePuttingDemographic(false))
                collector.emit(AgeGenderContract.Action.View.ShowErrorMessage)
            }.collect {
                collector.emit(AgeGenderContract.Action.State.ChangePuttingDemographic(false))
                collector.emit(
                        AgeGenderContract.Action.Event.LogSelectDemographic(
                                gender = gender,
                                age = age
                        )
                )
                collector.emit(AgeGenderContract.Action.Event.StartCustomize)
                collector.emit(AgeGenderContract.Action.View.TryNow)
            }
        }
    }
}
