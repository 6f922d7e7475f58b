/*
 * Submits the selected gender and age, skipping the call while a put is in progress or when
 * neither value is set. The put runs inside a flow so that onStart raises the in-progress flag,
 * catch clears it and shows an error, and success goes to PutSuccessCollector.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import com.branodex.android.extension.switch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

internal class SubmitDemographicFlow(
    private val state: () -> DemographicEditContract.State,
    private val presenter: DemographicEditPresenter
) {

    suspend operator fun invoke(collector: FlowCollector<DemographicEditContract.Action>) {
        if (state().puttingDemographic) {
            return
        }
        // An age of -1 means no age was selected
        val age = (state().age == -1).switch(null, state().age)
        val gender = state().gender
        if (age != null || gender != null) {
            // The !! turns a null response into an exception, which the catch below then handles
            // like a failed request.
            flow { emit(presenter.demographicSurveyRepository.putDemographic(gender, age)!!) }
                .onStart {
                    collector.emit(DemographicEditContract.Action.State.ChangePuttingDemographic(true))
                }
                .catch {
                    collector.emit(DemographicEditContract.Action.State.ChangePuttingDemographic(false))
                    collector.emit(DemographicEditContract.Action.View.ShowErrorMessage)
                }
                .collect(PutSuccessCollector(collector, gender, age))
        }
    }
}
